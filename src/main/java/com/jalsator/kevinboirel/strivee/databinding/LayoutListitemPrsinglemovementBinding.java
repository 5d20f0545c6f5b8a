/*
 * Binds a single-movement row holding a thumbnail and a name label inside an inner RelativeLayout.
 * Calls flow from either inflate overload through an optional addView into bind. bind fetches the
 * three children in order and throws on the first one that is absent. The root RelativeLayout
 * serves as both getRoot and parentLayout.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutListitemPrsinglemovementBinding implements ViewBinding {
  /**
   * Shared with parentLayout; bind passes the one cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextView movementNameText;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView thumbImg;

  /**
   * Only bind calls this, after all three lookups have returned views.
   */
  private LayoutListitemPrsinglemovementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linearLayout, @NonNull TextView movementNameText,
      @NonNull RelativeLayout parentLayout, @NonNull ImageView thumbImg) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.movementNameText = movementNameText;
    this.parentLayout = parentLayout;
    this.thumbImg = thumbImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemPrsinglemovementBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemPrsinglemovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row, not the container, as the result. The parent, if any, affects only
    // layout parameters.
    View root = inflater.inflate(R.layout.layout_listitem_prsinglemovement, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemPrsinglemovementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id always equals the ID last searched for, so a missing movementNameText leaves id at
    // R.id.movementNameText for the message.
    missingId: {
      id = R.id.linearLayout;
      // The result is cast to RelativeLayout on assignment; a child of another type with this ID
      // throws ClassCastException.
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.movementNameText;
      TextView movementNameText = ViewBindings.findChildViewById(rootView, id);
      if (movementNameText == null) {
        break missingId;
      }

      // The root itself, cast without a lookup; a root of another type throws ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.thumbImg;
      ImageView thumbImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbImg == null) {
        break missingId;
      }

      return new LayoutListitemPrsinglemovementBinding((RelativeLayout) rootView, linearLayout,
          movementNameText, parentLayout, thumbImg);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
