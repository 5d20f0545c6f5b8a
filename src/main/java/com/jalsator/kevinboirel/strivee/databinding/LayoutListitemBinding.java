/*
 * Binds the box list item layout: location and name text views, a circular image, and the root as
 * parentLayout. inflate builds R.layout.layout_listitem and calls bind. bind finds boxLocation,
 * boxName and imageBox in that order and throws NullPointerException naming the first one that is
 * absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView boxLocation;

  @NonNull
  public final TextView boxName;

  @NonNull
  public final CircleImageView imageBox;

  /**
   * Always the same instance as rootView.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Private; bind passes the root twice, once as rootView and once as parentLayout.
   */
  private LayoutListitemBinding(@NonNull RelativeLayout rootView, @NonNull TextView boxLocation,
      @NonNull TextView boxName, @NonNull CircleImageView imageBox,
      @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.boxLocation = boxLocation;
    this.boxName = boxName;
    this.imageBox = imageBox;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; attaching is done below and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // E.g. if boxName is missing, boxLocation has already been found, the break leaves id as
    // R.id.boxName, and imageBox is never searched.
    missingId: {
      id = R.id.boxLocation;
      TextView boxLocation = ViewBindings.findChildViewById(rootView, id);
      if (boxLocation == null) {
        break missingId;
      }

      id = R.id.boxName;
      TextView boxName = ViewBindings.findChildViewById(rootView, id);
      if (boxName == null) {
        break missingId;
      }

      id = R.id.imageBox;
      CircleImageView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      // This cast comes after all lookups, so a wrong root type is reported only once every child
      // was found.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new LayoutListitemBinding((RelativeLayout) rootView, boxLocation, boxName, imageBox,
          parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
