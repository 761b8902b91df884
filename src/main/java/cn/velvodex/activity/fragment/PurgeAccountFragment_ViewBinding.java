/*
 * Binds the verification-code button, mobile, code and password inputs of PurgeAccountFragment
 * into its fields, and routes clicks to OnGetVcode and OnPurgeAccount. Unbind nulls the four
 * fields and detaches both listeners. Every lookup is required, so a missing id or a wrong view
 * type throws while binding.
 */
package cn.velvodex.activity.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class PurgeAccountFragment_ViewBinding implements Unbinder {
  private PurgeAccountFragment target;

  private View view2131296502;

  private View view2131296470;

  public PurgeAccountFragment_ViewBinding(final PurgeAccountFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnGetVcode field and the OnGetVcode handler.
    view = Utils.findRequiredView(source, R.id.btn_get_vcode, "field 'btnGetVcode' and method 'OnGetVcode'");
    // castView throws unless the view found under btn_get_vcode is a Button.
    target.btnGetVcode = Utils.castView(view, R.id.btn_get_vcode, "field 'btnGetVcode'", Button.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnGetVcode(p0);
      }
    });
    // The three inputs must be MaterialEditText, otherwise findRequiredViewAsType throws.
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'editMobile'", MaterialEditText.class);
    target.editVcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'editVcode'", MaterialEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", MaterialEditText.class);
    // btnPurgeAccount only gets a click handler and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.btnPurgeAccount, "method 'OnPurgeAccount'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPurgeAccount(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target has already been set
    // to null.
    PurgeAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetVcode = null;
    target.editMobile = null;
    target.editVcode = null;
    target.editPassword = null;

    // Both listeners are removed so the views no longer call back into the fragment after
    // unbinding.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
