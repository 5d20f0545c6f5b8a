/*
 * Gives typed access to a movement row made of a CardView, a thumbnail, a video icon and two text
 * views under a RelativeLayout root. inflate creates the row unattached, adds it to the parent on
 * request and passes it to bind. bind resolves each child in declaration order and throws as soon
 * as one is absent, with the message naming the absent ID. The root doubles as parentLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutListitemPrmovementBinding implements ViewBinding {
  /**
   * Identical to parentLayout; both come from the same cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconVideoImg;

  /**
   * Declared as a RelativeLayout, and bind casts the looked-up view to that type.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextView numberMovementText;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView thumbImg;

  @NonNull
  public final TextView titleMovementText;

  /**
   * Only bind constructs this, passing views it has already checked for null.
   */
  private LayoutListitemPrmovementBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView iconVideoImg,
      @NonNull RelativeLayout linearLayout, @NonNull TextView numberMovementText,
      @NonNull RelativeLayout parentLayout, @NonNull ImageView thumbImg,
      @NonNull TextView titleMovementText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconVideoImg = iconVideoImg;
    this.linearLayout = linearLayout;
    this.numberMovementText = numberMovementText;
    this.parentLayout = parentLayout;
    this.thumbImg = thumbImg;
    this.titleMovementText = titleMovementText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemPrmovementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemPrmovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the return is the row view. Any attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_listitem_prmovement, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemPrmovementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id tracks the last attempted lookup. If cardView and iconVideoImg resolve but linearLayout
    // does not, the break leaves id at R.id.linearLayout, and that is the name reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconVideoImg;
      ImageView iconVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoImg == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Assignment casts the result to RelativeLayout, so a LinearLayout carrying this ID would
      // throw ClassCastException instead.
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.numberMovementText;
      TextView numberMovementText = ViewBindings.findChildViewById(rootView, id);
      if (numberMovementText == null) {
        break missingId;
      }

      // Taken from the root directly, with no ID lookup; a root of another type throws
      // ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.thumbImg;
      ImageView thumbImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbImg == null) {
        break missingId;
      }

      id = R.id.titleMovementText;
      TextView titleMovementText = ViewBindings.findChildViewById(rootView, id);
      if (titleMovementText == null) {
        break missingId;
      }

      return new LayoutListitemPrmovementBinding((RelativeLayout) rootView, cardView, iconVideoImg,
          linearLayout, numberMovementText, parentLayout, thumbImg, titleMovementText);
    }
    // getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
