/*
 * Binds the workouts list row: a RelativeLayout root with an arrow ImageView, a CircleImageView
 * and four TextViews. inflate builds the row and calls bind, which looks up the six children by id
 * in field order and throws on the first absent one, naming it. The root itself is also exposed as
 * parentLayout. The constructor is private and only bind calls it, so every public field of a
 * binding holds a view that was found.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutListitemWorkoutsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library. The view under avaImg must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avaImg;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView infoSupText;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView workoutText;

  private LayoutListitemWorkoutsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImage, @NonNull CircleImageView avaImg, @NonNull TextView dateText,
      @NonNull TextView infoSupText, @NonNull RelativeLayout parentLayout,
      @NonNull TextView titleText, @NonNull TextView workoutText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.avaImg = avaImg;
    this.dateText = dateText;
    this.infoSupText = infoSupText;
    this.parentLayout = parentLayout;
    this.titleText = titleText;
    this.workoutText = workoutText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row itself, and parent only lends layout params.
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_listitem_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemWorkoutsBinding bind(@NonNull View rootView) {
    int id;
    // Early-exit block: each failed lookup breaks out with id still set to that lookup, so the
    // throw after the block reports it.
    missingId: {
      View view = rootView;
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(view, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.avaImg;
      CircleImageView avaImg = ViewBindings.findChildViewById(view, id);
      if (avaImg == null) {
        break missingId;
      }

      // Example: if dateText is absent, arrowImage and avaImg are found, id is left at
      // R.id.dateText, and infoSupText and the later views are never searched.
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(view, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.infoSupText;
      TextView infoSupText = ViewBindings.findChildViewById(view, id);
      if (infoSupText == null) {
        break missingId;
      }

      // The root, not a lookup, so nothing can be missing here; it is the same object as rootView.
      RelativeLayout parentLayout = (RelativeLayout) view;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.workoutText;
      TextView workoutText = ViewBindings.findChildViewById(view, id);
      if (workoutText == null) {
        break missingId;
      }

      return new LayoutListitemWorkoutsBinding((RelativeLayout) view, arrowImage, avaImg, dateText,
          infoSupText, parentLayout, titleText, workoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
