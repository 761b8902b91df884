/*
 * Wraps the login_school_brief layout, whose LinearLayout root holds image views, text views, a
 * RelativeLayout, a MyListView, a LoginMyScrollView and two views that are bound as
 * LoginSchoolBriefToLoginBinding. bind resolves eleven child ids in a fixed order and binds each
 * of the two nested views as soon as it is found. loginBriefParentLayout is taken from the root
 * itself rather than looked up. The resulting object only stores these references. Callers reach
 * each nested button and text view through loginBriefLoginLayout or topBriefLoginLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velvodex.view.LoginMyScrollView;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

public final class LoginSchoolBriefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginBriefIconNext;

  /**
   * Built by LoginSchoolBriefToLoginBinding.bind from the view at login_brief_login_layout.
   * topBriefLoginLayout is built the same way from a different view, so the two hold separate
   * button and text view references.
   */
  @NonNull
  public final LoginSchoolBriefToLoginBinding loginBriefLoginLayout;

  /**
   * This is the same object as the root, typed as a LinearLayout. It is not looked up by id, so it
   * can never be the reported missing view.
   */
  @NonNull
  public final LinearLayout loginBriefParentLayout;

  @NonNull
  public final RelativeLayout loginBriefRl;

  @NonNull
  public final TextView loginBriefSchoolAdress;

  @NonNull
  public final ImageView loginBriefSchoolImg;

  @NonNull
  public final TextView loginBriefSchoolPhone;

  @NonNull
  public final TextView loginBriefTextBrief;

  @NonNull
  public final MyListView loginNewsStateListView;

  @NonNull
  public final TextView loginPhoneName;

  @NonNull
  public final LoginMyScrollView loginScrollView;

  @NonNull
  public final LoginSchoolBriefToLoginBinding topBriefLoginLayout;

  private LoginSchoolBriefBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginBriefIconNext,
      @NonNull LoginSchoolBriefToLoginBinding loginBriefLoginLayout,
      @NonNull LinearLayout loginBriefParentLayout, @NonNull RelativeLayout loginBriefRl,
      @NonNull TextView loginBriefSchoolAdress, @NonNull ImageView loginBriefSchoolImg,
      @NonNull TextView loginBriefSchoolPhone, @NonNull TextView loginBriefTextBrief,
      @NonNull MyListView loginNewsStateListView, @NonNull TextView loginPhoneName,
      @NonNull LoginMyScrollView loginScrollView,
      @NonNull LoginSchoolBriefToLoginBinding topBriefLoginLayout) {
    this.rootView = rootView;
    this.loginBriefIconNext = loginBriefIconNext;
    this.loginBriefLoginLayout = loginBriefLoginLayout;
    this.loginBriefParentLayout = loginBriefParentLayout;
    this.loginBriefRl = loginBriefRl;
    this.loginBriefSchoolAdress = loginBriefSchoolAdress;
    this.loginBriefSchoolImg = loginBriefSchoolImg;
    this.loginBriefSchoolPhone = loginBriefSchoolPhone;
    this.loginBriefTextBrief = loginBriefTextBrief;
    this.loginNewsStateListView = loginNewsStateListView;
    this.loginPhoneName = loginPhoneName;
    this.loginScrollView = loginScrollView;
    this.topBriefLoginLayout = topBriefLoginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSchoolBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSchoolBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_school_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSchoolBriefBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.login_brief_icon_next;
      ImageView loginBriefIconNext = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefIconNext == null) {
        break missingId;
      }

      id = R.id.login_brief_login_layout;
      View loginBriefLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefLoginLayout == null) {
        break missingId;
      }
      // The nested bind searches only inside the view found here. Its button and text view ids
      // must also exist under top_brief_login_layout, yet here they resolve to this view's own
      // children. If either is absent, the exception names that inner id, not
      // login_brief_login_layout.
      LoginSchoolBriefToLoginBinding binding_loginBriefLoginLayout = LoginSchoolBriefToLoginBinding.bind(loginBriefLoginLayout);

      // The root is reused rather than found by id. A root that is not a LinearLayout fails with
      // ClassCastException at this cast, before any later lookup runs.
      LinearLayout loginBriefParentLayout = (LinearLayout) rootView;

      id = R.id.login_brief_rl;
      RelativeLayout loginBriefRl = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefRl == null) {
        break missingId;
      }

      id = R.id.login_brief_school_adress;
      TextView loginBriefSchoolAdress = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefSchoolAdress == null) {
        break missingId;
      }

      id = R.id.login_brief_school_img;
      ImageView loginBriefSchoolImg = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefSchoolImg == null) {
        break missingId;
      }

      id = R.id.login_brief_school_phone;
      TextView loginBriefSchoolPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefSchoolPhone == null) {
        break missingId;
      }

      id = R.id.login_brief_text_brief;
      TextView loginBriefTextBrief = ViewBindings.findChildViewById(rootView, id);
      if (loginBriefTextBrief == null) {
        break missingId;
      }

      id = R.id.login_news_state_listView;
      MyListView loginNewsStateListView = ViewBindings.findChildViewById(rootView, id);
      if (loginNewsStateListView == null) {
        break missingId;
      }

      id = R.id.login__phone_name;
      TextView loginPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneName == null) {
        break missingId;
      }

      id = R.id.login_scroll_view;
      LoginMyScrollView loginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollView == null) {
        break missingId;
      }

      // This lookup comes last, so it is reported as missing only when all ten earlier lookups
      // succeeded.
      id = R.id.top_brief_login_layout;
      View topBriefLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBriefLoginLayout == null) {
        break missingId;
      }
      // This view is bound the same way as login_brief_login_layout, giving a second, independent
      // pair of button and text view references.
      LoginSchoolBriefToLoginBinding binding_topBriefLoginLayout = LoginSchoolBriefToLoginBinding.bind(topBriefLoginLayout);

      return new LoginSchoolBriefBinding((LinearLayout) rootView, loginBriefIconNext,
          binding_loginBriefLoginLayout, loginBriefParentLayout, loginBriefRl,
          loginBriefSchoolAdress, loginBriefSchoolImg, loginBriefSchoolPhone, loginBriefTextBrief,
          loginNewsStateListView, loginPhoneName, loginScrollView, binding_topBriefLoginLayout);
    }
    // For example, if login_brief_school_phone is absent, id was last set to
    // R.id.login_brief_school_phone. The message names it even when later views such as
    // login_scroll_view are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
