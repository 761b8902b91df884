/*
 * Gives typed access to the notify_type_item layout. Its LinearLayout root also serves as
 * notifyTypeLl, so bind looks up only the notify_type_tv text. The inflate overloads create the
 * view and defer to bind, which throws naming that text view if it is absent.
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

public final class NotifyTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notifyTypeLl;

  @NonNull
  public final TextView notifyTypeTv;

  private NotifyTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notifyTypeLl, @NonNull TextView notifyTypeTv) {
    this.rootView = rootView;
    this.notifyTypeLl = notifyTypeLl;
    this.notifyTypeTv = notifyTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.notify_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyTypeItemBinding bind(@NonNull View rootView) {
    // The root layout itself is the notifyTypeLl view.
    LinearLayout notifyTypeLl = (LinearLayout) rootView;

    // Only one lookup can fail, so a missing-view exception from this method names notify_type_tv.
    int id;
    missingId: {
      id = R.id.notify_type_tv;
      TextView notifyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTypeTv == null) {
        break missingId;
      }

      // rootView and notifyTypeLl hold the same object. A root that is not a LinearLayout already
      // failed the cast above, before the lookup.
      return new NotifyTypeItemBinding((LinearLayout) rootView, notifyTypeLl, notifyTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
