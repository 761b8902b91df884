/*
 * Wraps one cp_view_history_city layout, whose root is a LinearLayout, and exposes an inner
 * LinearLayout and a text view as final fields. inflate creates the layout and hands its root to
 * bind, and bind also accepts an existing root. bind requires both ids and throws, naming the
 * first one missing, instead of returning a partial binding.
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

public final class CpViewHistoryCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found under layout_history, distinct from the root even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final TextView tvHistoryCity;

  private CpViewHistoryCityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutHistory, @NonNull TextView tvHistoryCity) {
    this.rootView = rootView;
    this.layoutHistory = layoutHistory;
    this.tvHistoryCity = tvHistoryCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpViewHistoryCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpViewHistoryCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cp_view_history_city, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * layout_history is checked before tv_history_city. If both are absent, only layout_history is
   * reported, because the first break ends the search.
   */
  @NonNull
  public static CpViewHistoryCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_history;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_city;
      TextView tvHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCity == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both lookups succeed.
      return new CpViewHistoryCityBinding((LinearLayout) rootView, layoutHistory, tvHistoryCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
