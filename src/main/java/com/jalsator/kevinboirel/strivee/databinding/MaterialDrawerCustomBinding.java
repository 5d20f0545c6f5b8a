/*
 * Binds a layout whose root is a DrawerLayout, and exposes that root a second time under a field
 * of its own. inflate builds the tree, optionally adds it to a parent, and passes the root to
 * bind. bind rejects null and casts the view.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.jalsator.kevinboirel.strivee.R;

public final class MaterialDrawerCustomBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final DrawerLayout materialDrawerCustom;

  private MaterialDrawerCustomBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout materialDrawerCustom) {
    this.rootView = rootView;
    this.materialDrawerCustom = materialDrawerCustom;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialDrawerCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialDrawerCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.material_drawer_custom, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialDrawerCustomBinding bind(@NonNull View rootView) {
    // Nothing is looked up by id, so this check is the only guard against a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DrawerLayout throws ClassCastException here; both fields are then set
    // from this same cast view.
    DrawerLayout materialDrawerCustom = (DrawerLayout) rootView;

    return new MaterialDrawerCustomBinding((DrawerLayout) rootView, materialDrawerCustom);
  }
}
