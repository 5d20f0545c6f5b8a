/*
 * Binds a history placeholder layout whose only bound view is its RelativeLayout root. inflate
 * builds the tree, optionally adds it to the given parent, and passes the root to bind. bind
 * refuses null and casts the view to RelativeLayout.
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

public final class LayoutPrhistoryPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutPrhistoryPlaceholderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrhistoryPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrhistoryPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matched to parent
    // without adding it to parent yet.
    View root = inflater.inflate(R.layout.layout_prhistory_placeholder, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrhistoryPlaceholderBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null view would otherwise only surface as a failed cast or a
    // later call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be a RelativeLayout, or this cast throws ClassCastException.
    return new LayoutPrhistoryPlaceholderBinding((RelativeLayout) rootView);
  }
}
