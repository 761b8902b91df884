package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

/**
 * Search Result View Binding
 */
public final class SearchResultBinding implements ViewBinding {
  /**
   * bind casts the supplied root to RelativeLayout without checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only required child. bind throws if it is missing or is not a MyListView.
   */
  @NonNull
  public final MyListView searchList;

  private SearchResultBinding(@NonNull RelativeLayout rootView, @NonNull MyListView searchList) {
    this.rootView = rootView;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate method to create SearchResultBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @return An instance of SearchResultBinding
   */
  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so root layout parameters are unresolved and the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method to create SearchResultBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @param parent The ViewGroup the inflated view may be added to
   * @param attachToRoot True to add the inflated view to parent
   * @return An instance of SearchResultBinding
   */
  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches. The view is added below, so bind receives the inflated root.
    View root = inflater.inflate(R.layout.search_result, parent, false);
    // A null parent with attachToRoot true throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind method to create SearchResultBinding instance
   *
   * @param rootView The root view of the layout to bind
   * @return An instance of SearchResultBinding
   * @throws NullPointerException if a required child view is missing
   */
  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Holds the id so the exception can name it after the break.
    int id;
    missingId: {
      id = R.id.search_list;
      MyListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a RelativeLayout.
      return new SearchResultBinding((RelativeLayout) rootView, searchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
