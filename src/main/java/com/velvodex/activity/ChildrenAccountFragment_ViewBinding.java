/*
 * Attaches the fragment's two click handlers to the relationship row and the submit button in its
 * layout, wrapping each in ButterKnife's debouncing listener. unbind detaches both listeners and
 * clears the references.
 */
package com.velvodex.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChildrenAccountFragment_ViewBinding implements Unbinder {
  private ChildrenAccountFragment target;

  private View relationShipView;
  private View submitView;

  public ChildrenAccountFragment_ViewBinding(final ChildrenAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.expendList_relationShip, "method 'OnClickRelationShip'");
    relationShipView = view;
    // The debouncing listener ignores quick repeat taps, so a double tap does not open two pickers
    // or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickRelationShip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'OnSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding is one-shot: a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the fragment after unbind.
    relationShipView.setOnClickListener(null);
    relationShipView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
