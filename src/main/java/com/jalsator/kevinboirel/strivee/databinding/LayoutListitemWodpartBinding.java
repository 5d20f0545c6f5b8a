/*
 * Binds a workout-part row with a step label, a text body, a bottom border view and a LinearLayout
 * under a RelativeLayout root. The inflate overloads create the row unattached, add it to the
 * parent when requested, and finish in bind. bind resolves four children in order and throws on
 * the first one missing, naming its ID. The root is also stored as parentLayout.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutListitemWodpartBinding implements ViewBinding {
  /**
   * Same instance as parentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view type under this ID without a cast failure.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final TextView wodText;

  /**
   * Only bind constructs instances, passing views that are already non-null.
   */
  private LayoutListitemWodpartBinding(@NonNull RelativeLayout rootView, @NonNull View borderBottom,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout parentLayout,
      @NonNull TextView stepText, @NonNull TextView wodText) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.linearLayout = linearLayout;
    this.parentLayout = parentLayout;
    this.stepText = stepText;
    this.wodText = wodText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemWodpartBinding inflate(@NonNull LayoutInflater inflater) {
    // No container; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemWodpartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself; attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.layout_listitem_wodpart, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemWodpartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is updated before each lookup, so the break reports the exact failure. With borderBottom
    // and linearLayout present but stepText missing, the message names stepText.
    missingId: {
      id = R.id.borderBottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.stepText;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.wodText;
      TextView wodText = ViewBindings.findChildViewById(rootView, id);
      if (wodText == null) {
        break missingId;
      }

      return new LayoutListitemWodpartBinding((RelativeLayout) rootView, borderBottom, linearLayout,
          parentLayout, stepText, wodText);
    }
    // Turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
