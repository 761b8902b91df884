/*
 * Binds the class_social_home_fragment_listview_item layout, a LinearLayout with three text views,
 * to final public fields. The inflate methods inflate the layout and pass the root to bind, which
 * also accepts a root inflated elsewhere. An instance is made only once all three views are found.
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

public final class ClassSocialHomeFragmentListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classDiscussTextContent;

  @NonNull
  public final TextView classDiscussTextName;

  @NonNull
  public final TextView classDiscussTextTime;

  /**
   * Private: bind passes only views it has already found.
   */
  private ClassSocialHomeFragmentListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classDiscussTextContent, @NonNull TextView classDiscussTextName,
      @NonNull TextView classDiscussTextTime) {
    this.rootView = rootView;
    this.classDiscussTextContent = classDiscussTextContent;
    this.classDiscussTextName = classDiscussTextName;
    this.classDiscussTextTime = classDiscussTextTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSocialHomeFragmentListviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassSocialHomeFragmentListviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself for bind. parent just provides layout parameters and
    // has to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.class_social_home_fragment_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSocialHomeFragmentListviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id tracks the view being looked up, so a break leaves the first missing one in it.
      id = R.id.class_discuss_text_content;
      TextView classDiscussTextContent = ViewBindings.findChildViewById(rootView, id);
      if (classDiscussTextContent == null) {
        break missingId;
      }

      id = R.id.class_discuss_text_name;
      TextView classDiscussTextName = ViewBindings.findChildViewById(rootView, id);
      if (classDiscussTextName == null) {
        break missingId;
      }

      id = R.id.class_discuss_text_time;
      TextView classDiscussTextTime = ViewBindings.findChildViewById(rootView, id);
      if (classDiscussTextTime == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast.
      return new ClassSocialHomeFragmentListviewItemBinding((LinearLayout) rootView,
          classDiscussTextContent, classDiscussTextName, classDiscussTextTime);
    }
    // Example: if only class_discuss_text_time is missing, id is R.id.class_discuss_text_time and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
