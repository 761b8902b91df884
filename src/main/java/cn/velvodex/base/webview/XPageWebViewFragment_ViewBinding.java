/*
 * Binds XPageWebViewFragment's views with Butter Knife. The constructor finds the back icon,
 * divider line and title in the source view and assigns them to the target's fields. Clicks on the
 * back, finish and more icons go to target.onViewClicked through debouncing listeners. unbind
 * clears the fields and detaches those listeners.
 */
package cn.velvodex.base.webview;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class XPageWebViewFragment_ViewBinding implements Unbinder {
  private XPageWebViewFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0902bf;

  private View view7f0902db;

  private View view7f0902ea;

  public XPageWebViewFragment_ViewBinding(final XPageWebViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description names the field and method for
    // its error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider stays a plain View, while the title is cast to TextView.
    target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    // iv_finish and iv_more only get click handlers and are assigned to no field of the target.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    XPageWebViewFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mLineView = null;
    target.mTvTitle = null;

    // Removing the listeners stops the views from holding a reference to the target.
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
  }
}
