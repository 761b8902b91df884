/*
 * Gives typed, final references to the views of the home_classroom_item layout. One of the two
 * inflate methods builds the view tree from that layout, attaches it to a parent only when asked,
 * and hands the root to bind; bind can also be called on a tree inflated elsewhere. bind looks up
 * twenty-two child views by id in a fixed order. It either returns a binding holding all of them
 * or throws, naming the first id it could not find. Once built, an instance never changes which
 * views it refers to.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.roundedimageview.RoundedImageView;

import com.velvodex.activity.R;

public final class HomeClassroomItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, unlike editPlaces, which is an EditText; each field's type is fixed by the
   * matching local variable in bind.
   */
  @NonNull
  public final TextView editCostName;

  @NonNull
  public final EditText editPlaces;

  /**
   * The numbered fields come in sets of three (images, containers, names, descriptions, play
   * counts). Each is bound to its own id and checked on its own; nothing in this class links the
   * members of a set.
   */
  @NonNull
  public final RoundedImageView ivHomeClassItemPic1;

  @NonNull
  public final RoundedImageView ivHomeClassItemPic2;

  @NonNull
  public final RoundedImageView ivHomeClassItemPic3;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llHomeClassItem1;

  @NonNull
  public final LinearLayout llHomeClassItem2;

  @NonNull
  public final LinearLayout llHomeClassItem3;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RelativeLayout rlChannelTitle;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvClassDesc1;

  @NonNull
  public final TextView tvClassDesc2;

  @NonNull
  public final TextView tvClassDesc3;

  @NonNull
  public final TextView tvClassName1;

  @NonNull
  public final TextView tvClassName2;

  @NonNull
  public final TextView tvClassName3;

  @NonNull
  public final TextView tvPlaces;

  @NonNull
  public final TextView tvPlayCounts1;

  @NonNull
  public final TextView tvPlayCounts2;

  @NonNull
  public final TextView tvPlayCounts3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores references and does no lookup or validation.
   */
  private HomeClassroomItemBinding(@NonNull LinearLayout rootView, @NonNull TextView editCostName,
      @NonNull EditText editPlaces, @NonNull RoundedImageView ivHomeClassItemPic1,
      @NonNull RoundedImageView ivHomeClassItemPic2, @NonNull RoundedImageView ivHomeClassItemPic3,
      @NonNull ImageView ivRightIcon, @NonNull LinearLayout llHomeClassItem1,
      @NonNull LinearLayout llHomeClassItem2, @NonNull LinearLayout llHomeClassItem3,
      @NonNull LinearLayout llItem, @NonNull RelativeLayout rlChannelTitle,
      @NonNull TextView tvChannelName, @NonNull TextView tvClassDesc1, @NonNull TextView tvClassDesc2,
      @NonNull TextView tvClassDesc3, @NonNull TextView tvClassName1, @NonNull TextView tvClassName2,
      @NonNull TextView tvClassName3, @NonNull TextView tvPlaces, @NonNull TextView tvPlayCounts1,
      @NonNull TextView tvPlayCounts2, @NonNull TextView tvPlayCounts3) {
    this.rootView = rootView;
    this.editCostName = editCostName;
    this.editPlaces = editPlaces;
    this.ivHomeClassItemPic1 = ivHomeClassItemPic1;
    this.ivHomeClassItemPic2 = ivHomeClassItemPic2;
    this.ivHomeClassItemPic3 = ivHomeClassItemPic3;
    this.ivRightIcon = ivRightIcon;
    this.llHomeClassItem1 = llHomeClassItem1;
    this.llHomeClassItem2 = llHomeClassItem2;
    this.llHomeClassItem3 = llHomeClassItem3;
    this.llItem = llItem;
    this.rlChannelTitle = rlChannelTitle;
    this.tvChannelName = tvChannelName;
    this.tvClassDesc1 = tvClassDesc1;
    this.tvClassDesc2 = tvClassDesc2;
    this.tvClassDesc3 = tvClassDesc3;
    this.tvClassName1 = tvClassName1;
    this.tvClassName2 = tvClassName2;
    this.tvClassName3 = tvClassName3;
    this.tvPlaces = tvPlaces;
    this.tvPlayCounts1 = tvPlayCounts1;
    this.tvPlayCounts2 = tvPlayCounts2;
    this.tvPlayCounts3 = tvPlayCounts3;
  }

  /**
   * Returns the exact view that bind received, cast to LinearLayout; this is the view to add to a
   * container when inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML are not resolved against
   * any container and the result is attached nowhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static HomeClassroomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static HomeClassroomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent's
    // type. LayoutInflater would otherwise return parent itself, and bind must receive the
    // layout's own root.
    View root = inflater.inflate(R.layout.home_classroom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeClassroomItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup skip the return and fall into the single error
    // path below. id is assigned before every lookup, so after a break it still holds the id that
    // was not found.
    missingId: {
      // Lookups run in alphabetical order of id name and stop at the first miss. If both
      // edit_cost_name and tv_places are absent, only edit_cost_name is reported.
      id = R.id.edit_cost_name;
      // findChildViewById searches the views beneath rootView. Its result is cast to the local's
      // type on assignment, so a view of another class under this id throws ClassCastException
      // here instead of breaking out.
      TextView editCostName = ViewBindings.findChildViewById(rootView, id);
      if (editCostName == null) {
        break missingId;
      }

      id = R.id.edit_places;
      EditText editPlaces = ViewBindings.findChildViewById(rootView, id);
      if (editPlaces == null) {
        break missingId;
      }

      id = R.id.iv_home_class_item_pic1;
      RoundedImageView ivHomeClassItemPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeClassItemPic1 == null) {
        break missingId;
      }

      id = R.id.iv_home_class_item_pic2;
      RoundedImageView ivHomeClassItemPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeClassItemPic2 == null) {
        break missingId;
      }

      id = R.id.iv_home_class_item_pic3;
      RoundedImageView ivHomeClassItemPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeClassItemPic3 == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_home_class_item1;
      LinearLayout llHomeClassItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llHomeClassItem1 == null) {
        break missingId;
      }

      id = R.id.ll_home_class_item2;
      LinearLayout llHomeClassItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llHomeClassItem2 == null) {
        break missingId;
      }

      id = R.id.ll_home_class_item3;
      LinearLayout llHomeClassItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llHomeClassItem3 == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.rl_channel_title;
      RelativeLayout rlChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelTitle == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_class_desc1;
      TextView tvClassDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_class_desc2;
      TextView tvClassDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_class_desc3;
      TextView tvClassDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_class_name1;
      TextView tvClassName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName1 == null) {
        break missingId;
      }

      id = R.id.tv_class_name2;
      TextView tvClassName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName2 == null) {
        break missingId;
      }

      id = R.id.tv_class_name3;
      TextView tvClassName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName3 == null) {
        break missingId;
      }

      id = R.id.tv_places;
      TextView tvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaces == null) {
        break missingId;
      }

      id = R.id.tv_play_counts1;
      TextView tvPlayCounts1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCounts1 == null) {
        break missingId;
      }

      id = R.id.tv_play_counts2;
      TextView tvPlayCounts2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCounts2 == null) {
        break missingId;
      }

      id = R.id.tv_play_counts3;
      TextView tvPlayCounts3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCounts3 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The root is not looked up by id, only
      // cast, so a root that is not a LinearLayout throws ClassCastException at this point.
      return new HomeClassroomItemBinding((LinearLayout) rootView, editCostName, editPlaces,
          ivHomeClassItemPic1, ivHomeClassItemPic2, ivHomeClassItemPic3, ivRightIcon, llHomeClassItem1,
          llHomeClassItem2, llHomeClassItem3, llItem, rlChannelTitle, tvChannelName, tvClassDesc1,
          tvClassDesc2, tvClassDesc3, tvClassName1, tvClassName2, tvClassName3, tvPlaces,
          tvPlayCounts1, tvPlayCounts2, tvPlayCounts3);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing tv_places
    // yields "com.velvodex.activity:id/tv_places".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised rather than returning null, so callers receive either a binding with
    // every field set or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
