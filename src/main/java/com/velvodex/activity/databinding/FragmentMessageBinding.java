/*
 * Defines the typed handle for the fragment_message layout. It has 49 public final view fields,
 * filled once by the constructor, plus static factories that inflate the layout or attach to an
 * inflated view. Overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * forward to the variant that calls ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_message. Most fields form six parallel groups (acs, activity, broadcast,
 * homeWork, kq, news). Each group has a LinearLayout, a FrameLayout, a name TextView, and count,
 * time and title TextViews, and every group except acs also has a line View. Being abstract, the
 * class is created only through a subclass that supplies the mapped views.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.view.sortlistview.ClearEditText;
import cn.velvodex.view.swipelistview.SwipeMenuListView;

import com.velvodex.activity.R;

/**
 * A new id'd view in the layout needs a field here, a constructor parameter, and a matching slot
 * and argument in the subclass, since final fields can only be assigned in the constructor.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  /**
   * First field of the acs group; its siblings are acsFrameLayout, acsLl, tvAcsCount, tvAcsTime
   * and tvAcsTitle. Unlike the other five groups, acs has no line View.
   */
  @NonNull
  public final TextView acsConstantsName;

  @NonNull
  public final FrameLayout acsFrameLayout;

  @NonNull
  public final LinearLayout acsLl;

  @NonNull
  public final TextView activityConstantsName;

  @NonNull
  public final FrameLayout activityFrameLayout;

  /**
   * Declared as plain View, so only View methods such as setVisibility are reachable without a
   * cast. The same holds for broadcastLine, homeWorkLine, kqLine and newsLine.
   */
  @NonNull
  public final View activityLine;

  @NonNull
  public final LinearLayout activityLl;

  @NonNull
  public final TextView broadcastConstantsName;

  @NonNull
  public final FrameLayout broadcastFrameLayout;

  @NonNull
  public final View broadcastLine;

  @NonNull
  public final LinearLayout broadcastLl;

  /**
   * Typed as the ClearEditText from cn.velvodex.view.sortlistview. A layout that uses another
   * class for this id fails the cast at bind time.
   */
  @NonNull
  public final ClearEditText hfSearchListFilterEdit;

  @NonNull
  public final TextView homeWorkConstantsName;

  @NonNull
  public final FrameLayout homeWorkFrameLayout;

  @NonNull
  public final View homeWorkLine;

  @NonNull
  public final LinearLayout homeWorkLl;

  @NonNull
  public final TextView kqConstantsName;

  @NonNull
  public final FrameLayout kqFrameLayout;

  @NonNull
  public final View kqLine;

  @NonNull
  public final LinearLayout kqLl;

  /**
   * Typed as plain View, not as a layout class, so callers can change its visibility but need a
   * cast for anything container-specific.
   */
  @NonNull
  public final View llLoading;

  @NonNull
  public final LinearLayout llMusicPlay;

  /**
   * Typed as the SwipeMenuListView from cn.velvodex.view.swipelistview. The subclass casts its
   * slot to this class at bind time, so the layout must use that class for this id.
   */
  @NonNull
  public final SwipeMenuListView messageListListView;

  /**
   * Plain View like llLoading, so only View methods are available without a cast.
   */
  @NonNull
  public final View messageListNetErrorLayout;

  /**
   * The only ScrollView field; the group rows are separate fields, not reached through it.
   */
  @NonNull
  public final ScrollView messageListSv;

  @NonNull
  public final TextView newsConstantsName;

  @NonNull
  public final FrameLayout newsFrameLayout;

  @NonNull
  public final View newsLine;

  @NonNull
  public final LinearLayout newsLl;

  /**
   * Typed LinearLayout, unlike the other row containers, which follow the name pattern of their
   * groups.
   */
  @NonNull
  public final LinearLayout tocontact;

  @NonNull
  public final TextView tvAcsCount;

  @NonNull
  public final TextView tvAcsTime;

  @NonNull
  public final TextView tvAcsTitle;

  @NonNull
  public final TextView tvActivityCount;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvBroadcastCount;

  @NonNull
  public final TextView tvBroadcastTime;

  @NonNull
  public final TextView tvBroadcastTitle;

  @NonNull
  public final TextView tvHomeWorkCount;

  @NonNull
  public final TextView tvHomeWorkTime;

  @NonNull
  public final TextView tvHomeWorkTitle;

  @NonNull
  public final TextView tvKqCount;

  @NonNull
  public final TextView tvKqTime;

  @NonNull
  public final TextView tvKqTitle;

  /**
   * The only TextView that belongs to none of the six groups.
   */
  @NonNull
  public final TextView tvMusicname;

  @NonNull
  public final TextView tvNewsCount;

  @NonNull
  public final TextView tvNewsTime;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Parameters are sorted by field name rather than grouped by row. Of the 49 parameters, 25 are
   * TextView, so swapping two still compiles but binds the wrong view. The subclass must pass its
   * arguments in exactly this order.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acsConstantsName, FrameLayout acsFrameLayout, LinearLayout acsLl,
      TextView activityConstantsName, FrameLayout activityFrameLayout, View activityLine,
      LinearLayout activityLl, TextView broadcastConstantsName, FrameLayout broadcastFrameLayout,
      View broadcastLine, LinearLayout broadcastLl, ClearEditText hfSearchListFilterEdit,
      TextView homeWorkConstantsName, FrameLayout homeWorkFrameLayout, View homeWorkLine,
      LinearLayout homeWorkLl, TextView kqConstantsName, FrameLayout kqFrameLayout, View kqLine,
      LinearLayout kqLl, View llLoading, LinearLayout llMusicPlay,
      SwipeMenuListView messageListListView, View messageListNetErrorLayout, ScrollView messageListSv,
      TextView newsConstantsName, FrameLayout newsFrameLayout, View newsLine, LinearLayout newsLl,
      LinearLayout tocontact, TextView tvAcsCount, TextView tvAcsTime, TextView tvAcsTitle,
      TextView tvActivityCount, TextView tvActivityTime, TextView tvActivityTitle,
      TextView tvBroadcastCount, TextView tvBroadcastTime, TextView tvBroadcastTitle,
      TextView tvHomeWorkCount, TextView tvHomeWorkTime, TextView tvHomeWorkTitle,
      TextView tvKqCount, TextView tvKqTime, TextView tvKqTitle, TextView tvMusicname,
      TextView tvNewsCount, TextView tvNewsTime, TextView tvNewsTitle) {
    // Must precede the field assignments. It records the component and root, and _localFieldCount
    // sizes the base class's table of observed fields (0 from the subclass).
    super(_bindingComponent, _root, _localFieldCount);
    this.acsConstantsName = acsConstantsName;
    this.acsFrameLayout = acsFrameLayout;
    this.acsLl = acsLl;
    this.activityConstantsName = activityConstantsName;
    this.activityFrameLayout = activityFrameLayout;
    this.activityLine = activityLine;
    this.activityLl = activityLl;
    this.broadcastConstantsName = broadcastConstantsName;
    this.broadcastFrameLayout = broadcastFrameLayout;
    this.broadcastLine = broadcastLine;
    this.broadcastLl = broadcastLl;
    this.hfSearchListFilterEdit = hfSearchListFilterEdit;
    this.homeWorkConstantsName = homeWorkConstantsName;
    this.homeWorkFrameLayout = homeWorkFrameLayout;
    this.homeWorkLine = homeWorkLine;
    this.homeWorkLl = homeWorkLl;
    this.kqConstantsName = kqConstantsName;
    this.kqFrameLayout = kqFrameLayout;
    this.kqLine = kqLine;
    this.kqLl = kqLl;
    this.llLoading = llLoading;
    this.llMusicPlay = llMusicPlay;
    this.messageListListView = messageListListView;
    this.messageListNetErrorLayout = messageListNetErrorLayout;
    this.messageListSv = messageListSv;
    this.newsConstantsName = newsConstantsName;
    this.newsFrameLayout = newsFrameLayout;
    this.newsLine = newsLine;
    this.newsLl = newsLl;
    this.tocontact = tocontact;
    this.tvAcsCount = tvAcsCount;
    this.tvAcsTime = tvAcsTime;
    this.tvAcsTitle = tvAcsTitle;
    this.tvActivityCount = tvActivityCount;
    this.tvActivityTime = tvActivityTime;
    this.tvActivityTitle = tvActivityTitle;
    this.tvBroadcastCount = tvBroadcastCount;
    this.tvBroadcastTime = tvBroadcastTime;
    this.tvBroadcastTitle = tvBroadcastTitle;
    this.tvHomeWorkCount = tvHomeWorkCount;
    this.tvHomeWorkTime = tvHomeWorkTime;
    this.tvHomeWorkTitle = tvHomeWorkTitle;
    this.tvKqCount = tvKqCount;
    this.tvKqTime = tvKqTime;
    this.tvKqTitle = tvKqTitle;
    this.tvMusicname = tvMusicname;
    this.tvNewsCount = tvNewsCount;
    this.tvNewsTime = tvNewsTime;
    this.tvNewsTitle = tvNewsTitle;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_message, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.fragment_message and returns the binding registered for
    // that layout id. When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_message, null, false, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and false, the caller must add getRoot() to a hierarchy; the root's
    // layout params are not resolved against any parent.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, bindingComponent);
  }

  public static FragmentMessageBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_message; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the lookup for R.layout.fragment_message returning this layout's binding
    // subclass for the given view.
    return (FragmentMessageBinding)bind(bindingComponent, view, R.layout.fragment_message);
  }
}
