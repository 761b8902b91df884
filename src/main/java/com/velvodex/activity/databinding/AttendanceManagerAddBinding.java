/*
 * Binds the attendance_manager_add layout, rooted at a BounceScrollView, to final typed fields for
 * its required children. Both inflate overloads delegate to bind after inflation, and bind also
 * works on a view inflated elsewhere. The private constructor is reached only after every lookup
 * in bind succeeds, so a returned holder always carries all its views.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.BounceScrollView;

import com.velvodex.activity.R;

public final class AttendanceManagerAddBinding implements ViewBinding {
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final Button attendanceBindingButton;

  @NonNull
  public final ExpandableListView cardLabelExpendList;

  @NonNull
  public final LinearLayout cardUserInfo;

  @NonNull
  public final EditText cttenCardNumber;

  private AttendanceManagerAddBinding(@NonNull BounceScrollView rootView,
                                      @NonNull Button attendanceBindingButton,
                                      @NonNull ExpandableListView cardLabelExpendList,
                                      @NonNull LinearLayout cardUserInfo,
                                      @NonNull EditText cttenCardNumber) {
    this.rootView = rootView;
    this.attendanceBindingButton = attendanceBindingButton;
    this.cardLabelExpendList = cardLabelExpendList;
    this.cardUserInfo = cardUserInfo;
    this.cttenCardNumber = cttenCardNumber;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceManagerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceManagerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done explicitly below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.attendance_manager_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceManagerAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Example: if the button and list are found but card_user_info is not, id stays at
    // R.id.card_user_info, the edit-text lookup is skipped, and the message below names
    // card_user_info.
    missingId: {
      id = R.id.attendance_binding_button;
      // The generic result of findChildViewById is cast to the declared type on assignment, so a
      // view with this id but another class throws ClassCastException rather than the missing-view
      // error.
      Button attendanceBindingButton = ViewBindings.findChildViewById(rootView, id);
      if (attendanceBindingButton == null) {
        break missingId;
      }

      id = R.id.card_label_expendList;
      ExpandableListView cardLabelExpendList = ViewBindings.findChildViewById(rootView, id);
      if (cardLabelExpendList == null) {
        break missingId;
      }

      id = R.id.card_user_info;
      LinearLayout cardUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardUserInfo == null) {
        break missingId;
      }

      id = R.id.ctten_card_number;
      EditText cttenCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cttenCardNumber == null) {
        break missingId;
      }

      // The root must be a BounceScrollView; any other root type throws ClassCastException at this
      // cast.
      return new AttendanceManagerAddBinding((BounceScrollView) rootView, attendanceBindingButton,
          cardLabelExpendList, cardUserInfo, cttenCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
