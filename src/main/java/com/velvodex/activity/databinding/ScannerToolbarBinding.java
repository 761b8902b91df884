package com.velvodex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodex.activity.R;

/**
 * Scanner Toolbar View Binding
 */
public final class ScannerToolbarBinding implements ViewBinding {
  /**
   * This is the platform android.widget.Toolbar. A layout rooted in a different Toolbar class
   * fails the cast in bind.
   */
  @NonNull
  private final Toolbar rootView;

  /**
   * The single required child. bind throws if no view carries this id.
   */
  @NonNull
  public final ImageView scannerToolbarBack;

  private ScannerToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView scannerToolbarBack) {
    this.rootView = rootView;
    this.scannerToolbarBack = scannerToolbarBack;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Inflate method to create ScannerToolbarBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @return An instance of ScannerToolbarBinding
   */
  @NonNull
  public static ScannerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent. Root layout parameters from XML are not resolved.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method to create ScannerToolbarBinding instance
   *
   * @param inflater The LayoutInflater instance used to inflate the layout
   * @param parent The ViewGroup the inflated view may be added to
   * @param attachToRoot True to add the inflated view to parent
   * @return An instance of ScannerToolbarBinding
   */
  @NonNull
  public static ScannerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is told not to attach, so the returned view is the Toolbar itself and never the
    // parent.
    View root = inflater.inflate(R.layout.scanner_toolbar, parent, false);
    // A null parent with attachToRoot true throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind method to create ScannerToolbarBinding instance
   *
   * @param rootView The root view of the layout to bind
   * @return An instance of ScannerToolbarBinding
   * @throws NullPointerException if a required child view is missing
   */
  @NonNull
  public static ScannerToolbarBinding bind(@NonNull View rootView) {
    // Kept outside the block so the missing id is still available after the break.
    int id;
    missingId: {
      id = R.id.scanner_toolbar_back;
      ImageView scannerToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (scannerToolbarBack == null) {
        break missingId;
      }

      // ClassCastException if the root is not an android.widget.Toolbar.
      return new ScannerToolbarBinding((Toolbar) rootView, scannerToolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
