/*
 * Binds the baby_thum layout, whose root is a BounceScrollView rather than a plain layout. Below
 * that root sit two NoScrollGridViews and two TextViews, each exposed as a field. bind resolves
 * the four children in order, grids before texts, then wraps them with the cast root. A missing
 * child stops binding with a NullPointerException naming its resource.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.BounceScrollView;
import cn.velvodex.widget.NoScrollGridView;

import com.velvodex.activity.R;

public final class BabyThumBinding implements ViewBinding {
  /**
   * getRoot returns this as a BounceScrollView, so callers can use that class's methods without a
   * cast.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final NoScrollGridView babyThumGridDate;

  @NonNull
  public final NoScrollGridView babyThumGridLast;

  @NonNull
  public final TextView babyThumTvDate;

  @NonNull
  public final TextView babyThumTvLast;

  private BabyThumBinding(@NonNull BounceScrollView rootView,
      @NonNull NoScrollGridView babyThumGridDate, @NonNull NoScrollGridView babyThumGridLast,
      @NonNull TextView babyThumTvDate, @NonNull TextView babyThumTvLast) {
    this.rootView = rootView;
    this.babyThumGridDate = babyThumGridDate;
    this.babyThumGridLast = babyThumGridLast;
    this.babyThumTvDate = babyThumTvDate;
    this.babyThumTvLast = babyThumTvLast;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyThumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyThumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters during inflation, and addView does the attaching
    // when it is requested.
    View root = inflater.inflate(R.layout.baby_thum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyThumBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one exit. For example, if baby_thum_tv_date is missing, both grids are
    // found, id is set to baby_thum_tv_date, and the exception names it; baby_thum_tv_last is
    // never checked.
    missingId: {
      id = R.id.baby_thum_grid_date;
      NoScrollGridView babyThumGridDate = ViewBindings.findChildViewById(rootView, id);
      if (babyThumGridDate == null) {
        break missingId;
      }

      id = R.id.baby_thum_grid_last;
      NoScrollGridView babyThumGridLast = ViewBindings.findChildViewById(rootView, id);
      if (babyThumGridLast == null) {
        break missingId;
      }

      id = R.id.baby_thum_tv_date;
      TextView babyThumTvDate = ViewBindings.findChildViewById(rootView, id);
      if (babyThumTvDate == null) {
        break missingId;
      }

      id = R.id.baby_thum_tv_last;
      TextView babyThumTvLast = ViewBindings.findChildViewById(rootView, id);
      if (babyThumTvLast == null) {
        break missingId;
      }

      // The root must be a BounceScrollView, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new BabyThumBinding((BounceScrollView) rootView, babyThumGridDate, babyThumGridLast,
          babyThumTvDate, babyThumTvLast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
