/*
 * Wraps one inflated contants_fragment_v2 layout, whose root is a RelativeLayout, and exposes
 * fourteen of its child views as final fields so callers need no repeated id lookups. Both inflate
 * overloads create the layout and end in bind, and bind also accepts a root that was inflated
 * elsewhere. bind resolves every required id in a fixed order and builds the object only when all
 * are found; otherwise it throws, naming the first absent id. The load-fail and loading areas are
 * held as nested binding objects rather than raw views.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.MyListView;
import cn.velvodex.view.PullToRefresh.SwipeMenuListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ContantsFragmentV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Guideline centerline;

  @NonNull
  public final ConstraintLayout channelRl;

  @NonNull
  public final SwipeMenuListView classList;

  @NonNull
  public final LinearLayout contactLl;

  @NonNull
  public final ImageView contactsChannelIconIv;

  @NonNull
  public final TextView contactsClassNameTv;

  @NonNull
  public final MyListView contantsList;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final LayoutLoadFailBinding layoutLoadFail;

  @NonNull
  public final View layoutNoData;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which reaches this call only after every argument
   * has been found non-null.
   */
  private ContantsFragmentV2Binding(@NonNull RelativeLayout rootView,
      @NonNull Guideline centerline, @NonNull ConstraintLayout channelRl,
      @NonNull SwipeMenuListView classList, @NonNull LinearLayout contactLl,
      @NonNull ImageView contactsChannelIconIv, @NonNull TextView contactsClassNameTv,
      @NonNull MyListView contantsList, @NonNull ImageView imageView2,
      @NonNull View itemDivider, @NonNull LayoutLoadFailBinding layoutLoadFail,
      @NonNull View layoutNoData, @NonNull LayoutLoadingBinding llLoading,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View view) {
    this.rootView = rootView;
    this.centerline = centerline;
    this.channelRl = channelRl;
    this.classList = classList;
    this.contactLl = contactLl;
    this.contactsChannelIconIv = contactsChannelIconIv;
    this.contactsClassNameTv = contactsClassNameTv;
    this.contantsList = contantsList;
    this.imageView2 = imageView2;
    this.itemDivider = itemDivider;
    this.layoutLoadFail = layoutLoadFail;
    this.layoutNoData = layoutNoData;
    this.llLoading = llLoading;
    this.refreshLayout = refreshLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container, and
   * nothing is attached; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ContantsFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContantsFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false stops the inflater
    // from attaching; with true it would return the parent, and bind would then search the wrong
    // root.
    View root = inflater.inflate(R.layout.contants_fragment_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in the order the fields are declared, and id is reassigned before each lookup.
   * For example, if centerline and channel_rl are present but class_list is absent, id equals
   * R.id.class_list at the break, none of the later ids is looked up, and the exception names
   * class_list. A view of the wrong class under a looked-up id fails with a ClassCastException at
   * its assignment, not with this message.
   */
  @NonNull
  public static ContantsFragmentV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.centerline;
      Guideline centerline = ViewBindings.findChildViewById(rootView, id);
      if (centerline == null) {
        break missingId;
      }

      id = R.id.channel_rl;
      ConstraintLayout channelRl = ViewBindings.findChildViewById(rootView, id);
      if (channelRl == null) {
        break missingId;
      }

      id = R.id.class_list;
      SwipeMenuListView classList = ViewBindings.findChildViewById(rootView, id);
      if (classList == null) {
        break missingId;
      }

      id = R.id.contact_ll;
      LinearLayout contactLl = ViewBindings.findChildViewById(rootView, id);
      if (contactLl == null) {
        break missingId;
      }

      id = R.id.contacts_channel_icon_iv;
      ImageView contactsChannelIconIv = ViewBindings.findChildViewById(rootView, id);
      if (contactsChannelIconIv == null) {
        break missingId;
      }

      id = R.id.contacts_class_name_tv;
      TextView contactsClassNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactsClassNameTv == null) {
        break missingId;
      }

      id = R.id.contants_list;
      MyListView contantsList = ViewBindings.findChildViewById(rootView, id);
      if (contantsList == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.layout_load_fail;
      View layoutLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadFail == null) {
        break missingId;
      }
      // This nested bind runs before layout_no_data is looked up, so anything it throws surfaces
      // ahead of any later missing id.
      LayoutLoadFailBinding binding_layoutLoadFail = LayoutLoadFailBinding.bind(layoutLoadFail);

      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_llLoading = LayoutLoadingBinding.bind(llLoading);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the two nested binding objects in place of
      // the raw views found at their ids.
      return new ContantsFragmentV2Binding((RelativeLayout) rootView, centerline, channelRl,
          classList, contactLl, contactsChannelIconIv, contactsClassNameTv, contantsList,
          imageView2, itemDivider, binding_layoutLoadFail, layoutNoData, binding_llLoading,
          refreshLayout, view);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull promise, and both inflate
    // overloads pass the exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
