/*
 * Binds the layout_placeholder_prlist layout, exposing only its RelativeLayout root and no child
 * views by id. inflate builds it and calls bind, which just checks and casts the root.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsator.kevinboirel.strivee.R;

import java.util.Objects;

public final class LayoutPlaceholderPrlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutPlaceholderPrlistBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderPrlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderPrlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the root itself. If attachToParent is true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_placeholder_prlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderPrlistBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A null root throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new LayoutPlaceholderPrlistBinding((RelativeLayout) rootView);
  }
}
