package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

/**
 * Register Second Baby Info View Binding
 */
public final class RegisterSecondBabyInfoBinding implements ViewBinding {
  /**
   * bind requires a LinearLayout root and casts to it without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView registerBabyName;

  @NonNull
  public final TextView registerSecondClass;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the binding.
   */
  @NonNull
  public final View registerSecondLine;

  @NonNull
  public final TextView registerSecondRelations;

  private RegisterSecondBabyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView registerBabyName, @NonNull TextView registerSecondClass,
      @NonNull View registerSecondLine, @NonNull TextView registerSecondRelations) {
    this.rootView = rootView;
    this.registerBabyName = registerBabyName;
    this.registerSecondClass = registerSecondClass;
    this.registerSecondLine = registerSecondLine;
    this.registerSecondRelations = registerSecondRelations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate method to create RegisterSecondBabyInfoBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @return An instance of RegisterSecondBabyInfoBinding
   */
  @NonNull
  public static RegisterSecondBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method to create RegisterSecondBabyInfoBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @param parent The ViewGroup the inflated view may be added to
   * @param attachToRoot True to add the inflated view to parent
   * @return An instance of RegisterSecondBabyInfoBinding
   */
  @NonNull
  public static RegisterSecondBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attachment is never delegated to the inflater. It is done below, so the returned root is
    // always this layout's own top view.
    View root = inflater.inflate(R.layout.register_second_baby_info, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind method to create RegisterSecondBabyInfoBinding instance
   *
   * @param rootView The root view of the layout to bind
   * @return An instance of RegisterSecondBabyInfoBinding
   * @throws NullPointerException if a required child view is missing
   */
  @NonNull
  public static RegisterSecondBabyInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always names the view whose absence caused the break.
    int id;
    // The first missing id ends the search. Later ids are not checked and are not reported.
    missingId: {
      id = R.id.register_baby_name;
      TextView registerBabyName = ViewBindings.findChildViewById(rootView, id);
      if (registerBabyName == null) {
        break missingId;
      }

      id = R.id.register_second_class;
      TextView registerSecondClass = ViewBindings.findChildViewById(rootView, id);
      if (registerSecondClass == null) {
        break missingId;
      }

      id = R.id.register_second_line;
      View registerSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (registerSecondLine == null) {
        break missingId;
      }

      id = R.id.register_second_relations;
      TextView registerSecondRelations = ViewBindings.findChildViewById(rootView, id);
      if (registerSecondRelations == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, after all four children were
      // found.
      return new RegisterSecondBabyInfoBinding((LinearLayout) rootView, registerBabyName,
          registerSecondClass, registerSecondLine, registerSecondRelations);
    }
    // Only reached through a break, when id is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
