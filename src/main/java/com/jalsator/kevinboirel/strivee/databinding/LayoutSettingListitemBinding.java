/*
 * Binds a settings list row and exposes an arrow image, a badge image, the setting name text, and
 * the root layout. inflate builds the row and passes its root to bind. bind looks up the three
 * children in order and uses the root view itself as parentLayout. The first child that cannot be
 * found ends binding with a NullPointerException that names it.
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

public final class LayoutSettingListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowList;

  /**
   * The same object as the root; it is not a separate child.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final TextView settingName;

  private LayoutSettingListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowList, @NonNull RelativeLayout parentLayout,
      @NonNull ImageView premiumBadge, @NonNull TextView settingName) {
    this.rootView = rootView;
    this.arrowList = arrowList;
    this.parentLayout = parentLayout;
    this.premiumBadge = premiumBadge;
    this.settingName = settingName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the row is added to parent only when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.layout_setting_listitem, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingListitemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Order matters for the error: arrowList is checked first, so a row missing both arrowList
      // and settingName reports arrowList.
      id = R.id.arrowList;
      // The generic lookup is cast to ImageView on assignment, so a view of another type with this
      // id throws ClassCastException.
      ImageView arrowList = ViewBindings.findChildViewById(rootView, id);
      if (arrowList == null) {
        break missingId;
      }

      // Taken from the root directly, with no lookup, so this step cannot break out of the block;
      // the cast fails if the root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.settingName;
      // The cast to TextView happens here, on assignment.
      TextView settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and parentLayout end up as the
      // same object.
      return new LayoutSettingListitemBinding((RelativeLayout) rootView, arrowList, parentLayout,
          premiumBadge, settingName);
    }
    // Example: a missing premiumBadge gives "Missing required view with ID:
    // com.jalsator.kevinboirel.strivee:id/premiumBadge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
