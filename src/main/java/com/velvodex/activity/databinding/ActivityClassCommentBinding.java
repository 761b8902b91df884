/*
 * Binds a layout whose RelativeLayout root holds a MyListView, an EditText and a Button. inflate
 * loads the layout and passes its root to bind. bind finds those three children in order and
 * throws a NullPointerException naming the first missing id. Otherwise it returns a binding whose
 * fields are fixed at construction.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class ActivityClassCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSendComment;

  @NonNull
  public final MyListView classHomeFramentPullToZoomListView;

  @NonNull
  public final EditText etComment;

  /**
   * Not a separate child: bind stores the root view here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlComent;

  private ActivityClassCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSendComment, @NonNull MyListView classHomeFramentPullToZoomListView,
      @NonNull EditText etComment, @NonNull RelativeLayout rlComent) {
    this.rootView = rootView;
    this.btSendComment = btSendComment;
    this.classHomeFramentPullToZoomListView = classHomeFramentPullToZoomListView;
    this.etComment = etComment;
    this.rlComent = rlComent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and calls addView only when attachToParent is true, which needs a non-null
   * parent. In both cases bind receives the layout root itself.
   */
  @NonNull
  public static ActivityClassCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only three lookups can fail here; the fourth field needs no lookup.
    missingId: {
      id = R.id.bt_send_comment;
      Button btSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btSendComment == null) {
        break missingId;
      }

      id = R.id.class_home_frament_pullToZoomListView;
      MyListView classHomeFramentPullToZoomListView = ViewBindings.findChildViewById(rootView, id);
      if (classHomeFramentPullToZoomListView == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // rlComent is taken from the root instead of being searched for, so it can never be reported
      // missing. This cast runs before the constructor's, so a root of another type fails here
      // with ClassCastException.
      RelativeLayout rlComent = (RelativeLayout) rootView;

      return new ActivityClassCommentBinding((RelativeLayout) rootView, btSendComment,
          classHomeFramentPullToZoomListView, etComment, rlComent);
    }
    // Reached only through a break, where id holds the last id assigned, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
