/*
 * Binds the media list row, a RelativeLayout root that holds one ImageView. inflate builds the row
 * from its layout resource and calls bind. bind does a single id lookup and throws at once if it
 * fails, so no labeled early-exit block is needed.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutListitemWorkoutmediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mediaImage;

  /**
   * Not a child view: bind passes the root again, so this is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  private LayoutListitemWorkoutmediaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mediaImage, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.mediaImage = mediaImage;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemWorkoutmediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemWorkoutmediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row itself. Attaching is left to addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_listitem_workoutmedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemWorkoutmediaBinding bind(@NonNull View rootView) {
    View view = rootView;

    int id = R.id.mediaImage;
    ImageView mediaImage;
    mediaImage = ViewBindings.findChildViewById(view, id);
    if (mediaImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root to RelativeLayout throws ClassCastException if the layout's root is any
    // other type.
    return new LayoutListitemWorkoutmediaBinding((RelativeLayout) view, mediaImage,
        (RelativeLayout) view);
  }
}
