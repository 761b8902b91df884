/*
 * Wraps dialog_campaign_sign_up_time, a RelativeLayout root holding yes and no areas, five
 * NumberPickerView columns for year, month, day, hour and minute, a LinearLayout and three
 * TextViews. Both inflate overloads end in bind, which looks up the eleven children one after
 * another. The binding is built only if each child is found. The first lookup that returns null
 * stops the sequence, and a NullPointerException reports that id by its resource name.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.NumberPickerView;

import com.velvodex.activity.R;

public final class DialogCampaignSignUpTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNo;

  @NonNull
  public final RelativeLayout layoutYes;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final NumberPickerView pickerDay;

  @NonNull
  public final NumberPickerView pickerHour;

  @NonNull
  public final NumberPickerView pickerMinute;

  @NonNull
  public final NumberPickerView pickerMonth;

  @NonNull
  public final NumberPickerView pickerYear;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Parameters follow the order of the lookups in bind, with the pickers as day, hour, minute,
   * month, year rather than date order, so positional calls must keep that sequence.
   */
  private DialogCampaignSignUpTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNo, @NonNull RelativeLayout layoutYes,
      @NonNull LinearLayout linearLayout1, @NonNull NumberPickerView pickerDay,
      @NonNull NumberPickerView pickerHour, @NonNull NumberPickerView pickerMinute,
      @NonNull NumberPickerView pickerMonth, @NonNull NumberPickerView pickerYear,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.layoutNo = layoutNo;
    this.layoutYes = layoutYes;
    this.linearLayout1 = linearLayout1;
    this.pickerDay = pickerDay;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCampaignSignUpTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCampaignSignUpTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params;
    // attaching is left to addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_campaign_sign_up_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCampaignSignUpTimeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_no;
      RelativeLayout layoutNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNo == null) {
        break missingId;
      }

      id = R.id.layout_yes;
      RelativeLayout layoutYes = ViewBindings.findChildViewById(rootView, id);
      if (layoutYes == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // On the error path, if picker_day and picker_year are both absent, the break happens here
      // with id set to picker_day, and picker_year is never looked up.
      id = R.id.picker_day;
      NumberPickerView pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPickerView pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPickerView pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPickerView pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPickerView pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      // The TextViews are checked last, so a missing text id is reported only when every layout
      // and picker above it was found.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups succeed; the root is cast to
      // RelativeLayout to match the return type of getRoot.
      return new DialogCampaignSignUpTimeBinding((RelativeLayout) rootView, layoutNo, layoutYes,
          linearLayout1, pickerDay, pickerHour, pickerMinute, pickerMonth, pickerYear, textView1,
          textView2, textView3);
    }
    // id still holds the value from the failed step, and getResourceName turns it into a name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
