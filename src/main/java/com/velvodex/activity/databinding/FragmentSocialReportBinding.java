/*
 * Declares the typed view references for the fragment_social_report layout as a data-binding
 * class, along with the static methods that create it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_social_report, and both bind overloads go
 * through ViewDataBinding.bind with the same layout id. The library picks the concrete subclass,
 * and that subclass passes each mapped view to the protected constructor. Overloads that take no
 * component use DataBindingUtil.getDefaultComponent(). Besides plain widgets, the class holds
 * three nested WidgetExpandableTextviewBinding objects that are built from child views.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.xui.widget.textview.supertextview.SuperTextView;

import com.velvodex.activity.R;

/**
 * Abstract so that callers see only the field set. Instances come from inflate or bind, which
 * return the concrete class the library maps to this layout.
 */
public abstract class FragmentSocialReportBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final SuperTextView className;

  /**
   * In the concrete class this field takes slot 0 of the mapped view array, a slot that has no
   * entry in that class's id table.
   */
  @NonNull
  public final LinearLayout classPublishRel;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final SuperTextView courseAchievement;

  @NonNull
  public final SuperTextView courseContent;

  @NonNull
  public final SuperTextView courseDuringTime;

  @NonNull
  public final SuperTextView courseEndTime;

  @NonNull
  public final SuperTextView courseName;

  @NonNull
  public final SuperTextView courseStartTime;

  @NonNull
  public final SuperTextView courseTask;

  @NonNull
  public final SuperTextView eventId;

  @NonNull
  public final SuperTextView eventName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout jsonLabel;

  @NonNull
  public final LinearLayout llBasicInfo;

  @NonNull
  public final LinearLayout llCourseInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout reportPicture;

  @NonNull
  public final SuperTextView schoolName;

  @NonNull
  public final SuperTextView schoolTerm;

  @NonNull
  public final SuperTextView schoolYear;

  @NonNull
  public final SuperTextView scope;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final SuperTextView sponsorName;

  @NonNull
  public final SuperTextView studentName;

  @NonNull
  public final Button submit;

  @NonNull
  public final SuperTextView teacherName;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ConstraintLayout tipOne;

  /**
   * The concrete class builds this by calling WidgetExpandableTextviewBinding.bind on the child
   * with id tv_course_achievement, and passes null if that child was not mapped.
   */
  @NonNull
  public final WidgetExpandableTextviewBinding tvCourseAchievement;

  /**
   * Built the same way from the child with id tv_course_content.
   */
  @NonNull
  public final WidgetExpandableTextviewBinding tvCourseContent;

  /**
   * Built the same way from the child with id tv_course_task.
   */
  @NonNull
  public final WidgetExpandableTextviewBinding tvCourseTask;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the concrete class
   * passes 0. The view arguments are positional and sorted by field name, so the subclass call
   * must list its array slots in exactly this order. A swapped pair of same-typed views would
   * compile but bind the wrong widgets.
   */
  protected FragmentSocialReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, SuperTextView className, LinearLayout classPublishRel,
      ConstraintLayout constraintLayout2, SuperTextView courseAchievement,
      SuperTextView courseContent, SuperTextView courseDuringTime, SuperTextView courseEndTime,
      SuperTextView courseName, SuperTextView courseStartTime, SuperTextView courseTask,
      SuperTextView eventId, SuperTextView eventName, Guideline guideline, Guideline guideline4,
      ImageView imageView4, ImageView imageView6, ImageView imageView7, LinearLayout jsonLabel,
      LinearLayout llBasicInfo, LinearLayout llCourseInfo, RecyclerView recyclerView,
      LinearLayout reportPicture, SuperTextView schoolName, SuperTextView schoolTerm,
      SuperTextView schoolYear, SuperTextView scope, ScrollView scrollView2,
      SuperTextView sponsorName, SuperTextView studentName, Button submit,
      SuperTextView teacherName, TextView textView10, TextView textView7, TextView textView9,
      ConstraintLayout tipOne, WidgetExpandableTextviewBinding tvCourseAchievement,
      WidgetExpandableTextviewBinding tvCourseContent,
      WidgetExpandableTextviewBinding tvCourseTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.className = className;
    this.classPublishRel = classPublishRel;
    this.constraintLayout2 = constraintLayout2;
    this.courseAchievement = courseAchievement;
    this.courseContent = courseContent;
    this.courseDuringTime = courseDuringTime;
    this.courseEndTime = courseEndTime;
    this.courseName = courseName;
    this.courseStartTime = courseStartTime;
    this.courseTask = courseTask;
    this.eventId = eventId;
    this.eventName = eventName;
    this.guideline = guideline;
    this.guideline4 = guideline4;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.jsonLabel = jsonLabel;
    this.llBasicInfo = llBasicInfo;
    this.llCourseInfo = llCourseInfo;
    this.recyclerView = recyclerView;
    this.reportPicture = reportPicture;
    this.schoolName = schoolName;
    this.schoolTerm = schoolTerm;
    this.schoolYear = schoolYear;
    this.scope = scope;
    this.scrollView2 = scrollView2;
    this.sponsorName = sponsorName;
    this.studentName = studentName;
    this.submit = submit;
    this.teacherName = teacherName;
    this.textView10 = textView10;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.tipOne = tipOne;
    this.tvCourseAchievement = tvCourseAchievement;
    this.tvCourseContent = tvCourseContent;
    this.tvCourseTask = tvCourseTask;
  }

  @NonNull
  public static FragmentSocialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil currently holds as the default, which is null
    // unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_social_report into root, attaching it only when
    // attachToRoot is true, and returns the binding for that layout. The explicit type argument
    // lets the result be returned without a cast.
    return ViewDataBinding.<FragmentSocialReportBinding>inflateInternal(inflater, R.layout.fragment_social_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the tree is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag mean the returned binding's root belongs to no parent
    // until the caller adds it.
    return ViewDataBinding.<FragmentSocialReportBinding>inflateInternal(inflater, R.layout.fragment_social_report, null, false, component);
  }

  public static FragmentSocialReportBinding bind(@NonNull View view) {
    // Used for a view that was inflated elsewhere. The view's tree must have come from
    // fragment_social_report.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind for R.layout.fragment_social_report. The cast narrows the
    // general ViewDataBinding it returns to this type.
    return (FragmentSocialReportBinding)bind(component, view, R.layout.fragment_social_report);
  }
}
