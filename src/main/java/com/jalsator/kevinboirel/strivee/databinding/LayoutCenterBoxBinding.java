/*
 * Binds a layout that is inflated directly into a required parent, and exposes its single
 * relLayout2 view. inflate adds the layout to the parent, then bind searches beneath the parent
 * for relLayout2, so getRoot yields the parent supplied by the caller. If relLayout2 is absent,
 * bind throws a NullPointerException carrying the id's resource name.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutCenterBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout relLayout2;

  private LayoutCenterBoxBinding(@NonNull View rootView, @NonNull RelativeLayout relLayout2) {
    this.rootView = rootView;
    this.relLayout2 = relLayout2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_center_box, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCenterBoxBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the throw with id still set to R.id.relLayout2.
    missingId: {
      id = R.id.relLayout2;
      RelativeLayout relLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout2 == null) {
        break missingId;
      }

      return new LayoutCenterBoxBinding(rootView, relLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
