/*
 * Binds the hf_search_bar_with_btn layout, whose LinearLayout root holds a ClearEditText, a
 * TextView, an inner LinearLayout and a second TextView stored as searchBtn. inflate creates the
 * view tree, and bind resolves the four children by id in declaration order, returning a holder
 * only when all are present. The first absent view ends the lookups and becomes a
 * NullPointerException whose message ends with that view's resource name.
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

import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;

public final class HfSearchBarWithBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText hfSearchListFilterEdit;

  @NonNull
  public final TextView hfSearchListFilterTextA;

  @NonNull
  public final LinearLayout hfSearchListLin;

  @NonNull
  public final TextView searchBtn;

  private HfSearchBarWithBtnBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText hfSearchListFilterEdit, @NonNull TextView hfSearchListFilterTextA,
      @NonNull LinearLayout hfSearchListLin, @NonNull TextView searchBtn) {
    this.rootView = rootView;
    this.hfSearchListFilterEdit = hfSearchListFilterEdit;
    this.hfSearchListFilterTextA = hfSearchListFilterTextA;
    this.hfSearchListLin = hfSearchListLin;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HfSearchBarWithBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HfSearchBarWithBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view separately keeps the parent's layout params without
    // attaching by default. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hf_search_bar_with_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HfSearchBarWithBtnBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.hf_search_list_filter_edit;
      ClearEditText hfSearchListFilterEdit = ViewBindings.findChildViewById(rootView, id);
      if (hfSearchListFilterEdit == null) {
        break missingId;
      }

      id = R.id.hf_search_list_filter_textA;
      TextView hfSearchListFilterTextA = ViewBindings.findChildViewById(rootView, id);
      if (hfSearchListFilterTextA == null) {
        break missingId;
      }

      id = R.id.hf_search_list_lin;
      LinearLayout hfSearchListLin = ViewBindings.findChildViewById(rootView, id);
      if (hfSearchListLin == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; other root types throw a ClassCastException here even when
      // all four children were found.
      return new HfSearchBarWithBtnBinding((LinearLayout) rootView, hfSearchListFilterEdit,
          hfSearchListFilterTextA, hfSearchListLin, searchBtn);
    }
    // Reached only through a break, with id naming the failed lookup. For example, a missing
    // search_btn yields a message ending in id/search_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
