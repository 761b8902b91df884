/*
 * Wires a ClassFragment to its layout: the constructor finds the required filter view and forwards
 * its debounced clicks to onSelectClass, while unbind detaches that listener and drops both
 * references.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  private View classFilterView;

  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    View view;
    // Fails fast if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.class_flter, "method 'onSelectClass'");
    classFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectClass(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ClassFragment target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    classFilterView.setOnClickListener(null);
    classFilterView = null;
  }
}
