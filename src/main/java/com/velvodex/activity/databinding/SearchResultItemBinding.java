/*
 * Inflates or wraps the search_result_item layout and exposes its root RelativeLayout plus two
 * child views as final fields. Callers either call inflate, which builds the view tree and passes
 * its root to bind, or call bind on an existing root. bind looks up each required child and builds
 * the instance only after all are found, so every public field is non-null once an object exists.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loginSchoolImgIconNext;

  @NonNull
  public final TextView searchResultTv;

  private SearchResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loginSchoolImgIconNext, @NonNull TextView searchResultTv) {
    this.rootView = rootView;
    this.loginSchoolImgIconNext = loginSchoolImgIconNext;
    this.searchResultTv = searchResultTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root, and passing false keeps
    // inflate returning the new root rather than the parent, which is what bind needs. Attaching
    // is then done by hand, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view just tried.
    // For example, if only search_result_tv is absent, the exception names that resource.
    missingId: {
      id = R.id.login_school_img_icon_next;
      ImageView loginSchoolImgIconNext = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolImgIconNext == null) {
        break missingId;
      }

      id = R.id.search_result_tv;
      TextView searchResultTv = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTv == null) {
        break missingId;
      }

      return new SearchResultItemBinding((RelativeLayout) rootView, loginSchoolImgIconNext,
          searchResultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
