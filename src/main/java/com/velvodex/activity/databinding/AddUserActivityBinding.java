/*
 * Binds the user-picking screen, whose layout holds a search field, a RadioGroup, a RecyclerView
 * and several ImageView and LinearLayout views, into one object of final typed references. bind
 * visits the fifteen child IDs in the order written and stops at the first lookup that returns
 * null, so the message names exactly one ID even when several are absent. Only when all fifteen
 * resolve does it cast the root to LinearLayout and call the private constructor, so a caller
 * never receives a partly filled binding.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;

public final class AddUserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactMember;

  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivAllParent;

  @NonNull
  public final ImageView ivAllTeacher;

  @NonNull
  public final ImageView ivAllstudent;

  @NonNull
  public final LinearLayout lvAllParent;

  @NonNull
  public final LinearLayout lvAllstudent;

  @NonNull
  public final LinearLayout lvAllteacher;

  @NonNull
  public final LinearLayout lvQuanbu;

  @NonNull
  public final ClearEditText searchBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvSerch;

  /**
   * Typed only as View, so a widget of any class may carry view_line in the layout without
   * breaking this binding.
   */
  @NonNull
  public final View viewLine;

  /**
   * Argument order must match the call at the end of bind. Neighbouring parameters share types
   * (four ImageView, five LinearLayout, two TextView), so a swapped pair would still compile.
   */
  private AddUserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contactMember, @NonNull LinearLayout contentList,
      @NonNull RadioGroup group, @NonNull ImageView ivAll, @NonNull ImageView ivAllParent,
      @NonNull ImageView ivAllTeacher, @NonNull ImageView ivAllstudent,
      @NonNull LinearLayout lvAllParent, @NonNull LinearLayout lvAllstudent,
      @NonNull LinearLayout lvAllteacher, @NonNull LinearLayout lvQuanbu,
      @NonNull ClearEditText searchBar, @NonNull TextView tv, @NonNull TextView tvSerch,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.contactMember = contactMember;
    this.contentList = contentList;
    this.group = group;
    this.ivAll = ivAll;
    this.ivAllParent = ivAllParent;
    this.ivAllTeacher = ivAllTeacher;
    this.ivAllstudent = ivAllstudent;
    this.lvAllParent = lvAllParent;
    this.lvAllstudent = lvAllstudent;
    this.lvAllteacher = lvAllteacher;
    this.lvQuanbu = lvQuanbu;
    this.searchBar = searchBar;
    this.tv = tv;
    this.tvSerch = tvSerch;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflater does not turn the root's own XML layout attributes
    // into layout params, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Inflating with true would make the inflater return parent
    // instead of the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.add_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddUserActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step below first stores the ID into id and then looks it up, so a break always leaves
    // id set to the failed lookup. For example, if search_bar is absent, eleven lookups pass and
    // the message names search_bar.
    missingId: {
      id = R.id.contact_member;
      RecyclerView contactMember = ViewBindings.findChildViewById(rootView, id);
      if (contactMember == null) {
        break missingId;
      }

      id = R.id.content_list;
      LinearLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_all;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_all_parent;
      ImageView ivAllParent = ViewBindings.findChildViewById(rootView, id);
      if (ivAllParent == null) {
        break missingId;
      }

      id = R.id.iv_all_teacher;
      ImageView ivAllTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTeacher == null) {
        break missingId;
      }

      id = R.id.iv_allstudent;
      ImageView ivAllstudent = ViewBindings.findChildViewById(rootView, id);
      if (ivAllstudent == null) {
        break missingId;
      }

      id = R.id.lv_all_parent;
      LinearLayout lvAllParent = ViewBindings.findChildViewById(rootView, id);
      if (lvAllParent == null) {
        break missingId;
      }

      id = R.id.lv_allstudent;
      LinearLayout lvAllstudent = ViewBindings.findChildViewById(rootView, id);
      if (lvAllstudent == null) {
        break missingId;
      }

      id = R.id.lv_allteacher;
      LinearLayout lvAllteacher = ViewBindings.findChildViewById(rootView, id);
      if (lvAllteacher == null) {
        break missingId;
      }

      id = R.id.lv_quanbu;
      LinearLayout lvQuanbu = ViewBindings.findChildViewById(rootView, id);
      if (lvQuanbu == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // The lookup checks only that a view exists. A view of another class under this ID fails
      // with a ClassCastException at this assignment.
      ClearEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_serch;
      TextView tvSerch = ViewBindings.findChildViewById(rootView, id);
      if (tvSerch == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new AddUserActivityBinding((LinearLayout) rootView, contactMember, contentList, group,
          ivAll, ivAllParent, ivAllTeacher, ivAllstudent, lvAllParent, lvAllstudent, lvAllteacher,
          lvQuanbu, searchBar, tv, tvSerch, viewLine);
    }
    // getResourceName gives the full package:type/entry form. It throws
    // Resources.NotFoundException if the ID is not among the resources of the view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
