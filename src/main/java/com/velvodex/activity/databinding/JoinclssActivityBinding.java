/*
 * Binds the joinclss_activity layout to typed fields: a root LinearLayout holding three
 * CheckBoxes, an EditText, a nested LinearLayout, an ImageButton and three TextViews. inflate
 * creates the tree and passes it to bind. bind resolves the nine children in a fixed order and
 * builds the binding through the private constructor. The binding is returned only when all nine
 * are found; the first absent id ends bind with an exception.
 */
package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

public final class JoinclssActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  /**
   * The field names are camel-cased forms of the layout ids. bind looks this view up as input_name
   * and seclectResult as seclect_result.
   */
  @NonNull
  public final EditText inputName;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ImageButton saoma;

  @NonNull
  public final TextView seclectResult;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  /**
   * Called only from bind, with arguments in the same order as the fields. Several share a type,
   * so swapping two of them would still compile but would bind the wrong view.
   */
  private JoinclssActivityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox1,
      @NonNull CheckBox checkbox2, @NonNull CheckBox checkbox3, @NonNull EditText inputName,
      @NonNull LinearLayout line, @NonNull ImageButton saoma, @NonNull TextView seclectResult,
      @NonNull TextView tv, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.inputName = inputName;
    this.line = line;
    this.saoma = saoma;
    this.seclectResult = seclectResult;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinclssActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the root without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinclssActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and returns this layout's root rather than the parent. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.joinclss_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinclssActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.checkbox1;
      // The generic lookup casts to the local's type. If an element with id checkbox1 exists but
      // is not a CheckBox, this line throws ClassCastException rather than reaching the
      // missing-view error.
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox3;
      CheckBox checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.line;
      // This lookup expects a LinearLayout, so an element named line of any other container type
      // fails here with ClassCastException.
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.saoma;
      ImageButton saoma = ViewBindings.findChildViewById(rootView, id);
      if (saoma == null) {
        break missingId;
      }

      id = R.id.seclect_result;
      TextView seclectResult = ViewBindings.findChildViewById(rootView, id);
      if (seclectResult == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast then requires the layout's top
      // element to be a LinearLayout.
      return new JoinclssActivityBinding((LinearLayout) rootView, checkbox1, checkbox2, checkbox3,
          inputName, line, saoma, seclectResult, tv, tv1);
    }
    // The message uses the id name as written in the layout, e.g.
    // "com.velvodex.activity:id/input_name", not the field name inputName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
