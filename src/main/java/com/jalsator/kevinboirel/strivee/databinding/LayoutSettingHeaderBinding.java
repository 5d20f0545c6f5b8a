/*
 * Binds a settings header layout and exposes its label text view along with the root layout.
 * inflate builds the tree and passes the root to bind. bind resolves the label by id and reuses
 * the root view itself for parentLayout. If the label cannot be found, bind throws a
 * NullPointerException that carries the resource name of the label.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutSettingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerLabel;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  private LayoutSettingHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerLabel, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_setting_header, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed, because addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The label is the only child that is looked up, so it is the only id that can appear in the
      // error below.
      id = R.id.headerLabel;
      // findChildViewById is generic, so the result is cast to TextView on assignment; a view of
      // another type under this id throws ClassCastException.
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      // parentLayout is the root itself, not a child, so it needs no lookup and cannot be missing.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new LayoutSettingHeaderBinding((RelativeLayout) rootView, headerLabel, parentLayout);
    }
    // Reached only through the break, so id is the id of headerLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
