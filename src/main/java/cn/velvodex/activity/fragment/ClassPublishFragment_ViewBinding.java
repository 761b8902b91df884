/*
 * Binds the recycler view, the description EditText and the school selector into
 * ClassPublishFragment's fields, and routes taps on the selector to OnSelectSchool. Unbind nulls
 * those three fields and detaches the listener. Every lookup is required, so a missing id or a
 * wrong view type throws while the binding is built.
 */
package cn.velvodex.activity.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ClassPublishFragment_ViewBinding implements Unbinder {
  private ClassPublishFragment target;

  private View view2131296873;

  public ClassPublishFragment_ViewBinding(final ClassPublishFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mContentEtx = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'mContentEtx'", EditText.class);
    // A single lookup serves both the mSelectSchool field and the click handler, so the same view
    // object is stored in both places.
    view = Utils.findRequiredView(source, R.id.tv_select_school, "field 'mSelectSchool' and method 'OnSelectSchool'");
    // castView throws if the view under tv_select_school is not a SuperTextView, so the layout
    // must keep that type.
    target.mSelectSchool = Utils.castView(view, R.id.tv_select_school, "field 'mSelectSchool'", SuperTextView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSelectSchool(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable, so its fields can still be nulled after
    // this.target is cleared.
    ClassPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mContentEtx = null;
    target.mSelectSchool = null;

    view2131296873.setOnClickListener(null);
    view2131296873 = null;
  }
}
