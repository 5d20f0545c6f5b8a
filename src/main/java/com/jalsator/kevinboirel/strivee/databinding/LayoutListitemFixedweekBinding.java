/*
 * Binds the list row built from layout_listitem_fixedweek, giving callers dayText, the nested
 * circleFocusedLayout and the root as parentLayout. inflate creates the view and hands it to bind.
 * bind checks the two children in order and throws a NullPointerException naming the first one
 * missing.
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

public final class LayoutListitemFixedweekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested RelativeLayout found by id, distinct from parentLayout, which is the root.
   */
  @NonNull
  public final RelativeLayout circleFocusedLayout;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final RelativeLayout parentLayout;

  private LayoutListitemFixedweekBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout circleFocusedLayout, @NonNull TextView dayText,
      @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.circleFocusedLayout = circleFocusedLayout;
    this.dayText = dayText;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemFixedweekBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row, as inflate is called with no parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemFixedweekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is what gets bound, not the parent, because this call always passes false
    // for attaching.
    View root = inflater.inflate(R.layout.layout_listitem_fixedweek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemFixedweekBinding bind(@NonNull View rootView) {
    int id;
    // If circleFocusedLayout is absent, dayText is never looked up, and the exception names
    // circleFocusedLayout.
    missingId: {
      id = R.id.circleFocusedLayout;
      RelativeLayout circleFocusedLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleFocusedLayout == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // Cast only after both children were found, so a missing child is reported before a wrong
      // root type.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new LayoutListitemFixedweekBinding((RelativeLayout) rootView, circleFocusedLayout,
          dayText, parentLayout);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
