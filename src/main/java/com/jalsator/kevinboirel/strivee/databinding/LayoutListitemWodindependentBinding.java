/*
 * Binds a minimal row that holds one text view within a LinearLayout under a RelativeLayout root.
 * Either inflate overload produces the row, attaches it on request and calls bind. bind requires
 * linearLayout and then wodText, and throws naming the first one that is absent. The root is
 * exposed as parentLayout as well as through getRoot.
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

public final class LayoutListitemWodindependentBinding implements ViewBinding {
  /**
   * Same object as parentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView wodText;

  /**
   * Private; bind supplies arguments it has already null-checked.
   */
  private LayoutListitemWodindependentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout parentLayout,
      @NonNull TextView wodText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.parentLayout = parentLayout;
    this.wodText = wodText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemWodindependentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemWodindependentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row is returned; the parent only informs its layout parameters.
    View root = inflater.inflate(R.layout.layout_listitem_wodindependent, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemWodindependentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The label lets any failed lookup jump past the return to the throw, with id still holding
    // the failed ID. If linearLayout exists but wodText does not, the message names wodText.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Cast from the root without a check, so only a wrong root type can fail here, as
      // ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.wodText;
      TextView wodText = ViewBindings.findChildViewById(rootView, id);
      if (wodText == null) {
        break missingId;
      }

      return new LayoutListitemWodindependentBinding((RelativeLayout) rootView, linearLayout,
          parentLayout, wodText);
    }
    // Resource name of the missing ID, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
