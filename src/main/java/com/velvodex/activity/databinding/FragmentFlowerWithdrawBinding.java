/*
 * Binds the views of the fragment_flower_withdraw layout to typed fields. inflate builds the view
 * tree from that layout without attaching it, adds it to the parent only when asked, then hands
 * the root to bind. bind looks up each required child by id and either returns a binding holding
 * the root LinearLayout and five child views, or throws naming the first id it could not find.
 * Callers reach the views only through the public final fields and getRoot.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class FragmentFlowerWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editWithdrawalsFlower;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSure;

  @NonNull
  public final TextView tvFlowerPrice;

  @NonNull
  public final TextView tvWithdrawals;

  /**
   * Private, so instances come only from bind, which has already found every view passed in here.
   */
  private FragmentFlowerWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editWithdrawalsFlower, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llSure, @NonNull TextView tvFlowerPrice,
      @NonNull TextView tvWithdrawals) {
    this.rootView = rootView;
    this.editWithdrawalsFlower = editWithdrawalsFlower;
    this.llParent = llParent;
    this.llSure = llSure;
    this.tvFlowerPrice = tvFlowerPrice;
    this.tvWithdrawals = tvWithdrawals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowerWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attach false, so the inflated root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowerWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // top view rather than the parent; the optional addView then attaches that view.
    View root = inflater.inflate(R.layout.fragment_flower_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowerWithdrawBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so after a break the variable holds exactly the id that
    // failed. For example, if ll_sure is absent, the first two lookups succeed and the exception
    // names ll_sure.
    missingId: {
      id = R.id.edit_withdrawals_flower;
      EditText editWithdrawalsFlower = ViewBindings.findChildViewById(rootView, id);
      if (editWithdrawalsFlower == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_sure;
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.tv_flower_price;
      TextView tvFlowerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerPrice == null) {
        break missingId;
      }

      id = R.id.tv_withdrawals;
      TextView tvWithdrawals = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawals == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five children were found; a root of
      // another type fails with ClassCastException at this point.
      return new FragmentFlowerWithdrawBinding((LinearLayout) rootView, editWithdrawalsFlower,
          llParent, llSure, tvFlowerPrice, tvWithdrawals);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
