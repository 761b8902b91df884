/*
 * Declares the typed view fields for a data-bound notification-sending layout and the static entry
 * points that create a binding for it or attach one to a view. Every inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_send_notify, which
 * picks the concrete subclass for that layout and fills these fields. The shorter overloads only
 * add DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velvodex.widget.richctrl.RichEditText;

import com.velvodex.activity.R;

public abstract class FragmentSendNotifyBinding extends ViewDataBinding {
  @NonNull
  public final RichEditText etNotifyContent;

  @NonNull
  public final EditText etNotifyTopic;

  @NonNull
  public final LinearLayout llAddPic;

  @NonNull
  public final LinearLayout llReceiver;

  @NonNull
  public final TextView tvAddPic;

  @NonNull
  public final TextView tvReceiver;

  /**
   * The subclass calls this with views already found in the inflated tree; _localFieldCount is the
   * number of observable fields that subclass tracks.
   */
  protected FragmentSendNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RichEditText etNotifyContent, EditText etNotifyTopic, LinearLayout llAddPic,
      LinearLayout llReceiver, TextView tvAddPic, TextView tvReceiver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNotifyContent = etNotifyContent;
    this.etNotifyTopic = etNotifyTopic;
    this.llAddPic = llAddPic;
    this.llReceiver = llReceiver;
    this.tvAddPic = tvAddPic;
    this.tvReceiver = tvReceiver;
  }

  @NonNull
  public static FragmentSendNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendNotifyBinding>inflateInternal(inflater, R.layout.fragment_send_notify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without a container's layout params and is left
    // unattached.
    return ViewDataBinding.<FragmentSendNotifyBinding>inflateInternal(inflater, R.layout.fragment_send_notify, null, false, component);
  }

  public static FragmentSendNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for the view, and the result is then cast
    // to this type.
    return (FragmentSendNotifyBinding)bind(component, view, R.layout.fragment_send_notify);
  }
}
