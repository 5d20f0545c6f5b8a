/*
 * Binds a placeholder layout that has a RelativeLayout root and no children referenced by id, so
 * the binding holds only the root view. Both inflate overloads hand the inflated root to bind,
 * which rejects null and casts the view.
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

public final class LayoutPlaceholderWodbgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutPlaceholderWodbgBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderWodbgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderWodbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot is false, so adding the view to parent
    // happens only through the check below.
    View root = inflater.inflate(R.layout.layout_placeholder_wodbg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderWodbgBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only point where a null view is stopped before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException.
    return new LayoutPlaceholderWodbgBinding((RelativeLayout) rootView);
  }
}
