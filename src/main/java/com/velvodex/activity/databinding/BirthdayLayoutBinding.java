/*
 * Inflates or wraps the birthday_layout view tree and holds a typed reference to the root and to
 * each of its nine required child views. Both inflate overloads end in bind, and bind is the only
 * way to get an instance because the constructor is private. bind looks up every child id in a
 * fixed order and either returns a fully populated binding or throws. Callers therefore never see
 * a binding with a null field, and the root must be a RelativeLayout because bind casts it to one.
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

public final class BirthdayLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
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
   * Only bind calls this, after it has checked that each argument is non-null, so the constructor
   * stores the references without further checks.
   */
  private BirthdayLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutNo,
      @NonNull RelativeLayout layoutYes, @NonNull LinearLayout linearLayout1,
      @NonNull NumberPickerView pickerDay, @NonNull NumberPickerView pickerMonth,
      @NonNull NumberPickerView pickerYear, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.layoutNo = layoutNo;
    this.layoutYes = layoutYes;
    this.linearLayout1 = linearLayout1;
    this.pickerDay = pickerDay;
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
  public static BirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the view detached, so the XML root's layout
    // attributes are not turned into layout params until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs, while parent, if given, still supplies layout params. Attaching happens
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.birthday_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break out of this block id names the
    // first view that was not found, and later ids are not checked. For example, if picker_month
    // and textView2 are both absent, the message names picker_month.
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

      id = R.id.picker_day;
      NumberPickerView pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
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

      return new BirthdayLayoutBinding((RelativeLayout) rootView, layoutNo, layoutYes,
          linearLayout1, pickerDay, pickerMonth, pickerYear, textView1, textView2, textView3);
    }
    // getResourceName gives the id in package:type/entry form, so in that example the exception
    // text ends in id/picker_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
