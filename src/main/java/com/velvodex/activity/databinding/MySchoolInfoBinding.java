/*
 * Binds the my_school_info layout, a LinearLayout root with one TextView, schoolSynopsis. The
 * inflate overloads produce the view and call bind, which finds that one child or throws naming
 * its id.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class MySchoolInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView schoolSynopsis;

  private MySchoolInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView schoolSynopsis) {
    this.rootView = rootView;
    this.schoolSynopsis = schoolSynopsis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params. Attachment is left to the addView below, which
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.my_school_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySchoolInfoBinding bind(@NonNull View rootView) {
    // id holds the first missing view for the error message.
    int id;
    // With a single lookup, the labeled block either returns the binding or breaks with id equal
    // to R.id.school_synopsis. That is the only id that can be reported.
    missingId: {
      id = R.id.school_synopsis;
      TextView schoolSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (schoolSynopsis == null) {
        break missingId;
      }

      return new MySchoolInfoBinding((LinearLayout) rootView, schoolSynopsis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
