/*
 * Binds the baby_thum2 layout, a LinearLayout root holding one MyListView. inflate hands the root
 * to bind, which requires lv_babythum2 to be present and otherwise throws with the resource name
 * in the message.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class BabyThum2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyListView lvBabythum2;

  private BabyThum2Binding(@NonNull LinearLayout rootView, @NonNull MyListView lvBabythum2) {
    this.rootView = rootView;
    this.lvBabythum2 = lvBabythum2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyThum2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyThum2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterward keeps the parent's layout
    // parameters without attaching twice.
    View root = inflater.inflate(R.layout.baby_thum2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyThum2Binding bind(@NonNull View rootView) {
    int id;
    // A single lookup sits inside the block, so breaking out always reports lv_babythum2.
    missingId: {
      id = R.id.lv_babythum2;
      MyListView lvBabythum2 = ViewBindings.findChildViewById(rootView, id);
      if (lvBabythum2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BabyThum2Binding((LinearLayout) rootView, lvBabythum2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
