/*
 * Binds the empty-workout list row. The inflate overloads build the row from its layout resource
 * and hand the root to bind, which finds the one TextView by id and wraps it with the root in one
 * object. If the TextView is absent, bind throws instead of returning a partly filled binding.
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

public final class LayoutListitemWorkoutEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root itself cast to RelativeLayout, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView usernameText;

  private LayoutListitemWorkoutEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemWorkoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemWorkoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new row rather than the parent, and bind needs the row.
    // The parent, when given, still supplies layout params. If attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_listitem_workout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemWorkoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View view = rootView;

      RelativeLayout parentLayout = (RelativeLayout) view;

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(view, id);
      if (usernameText == null) {
        break missingId;
      }
      return new LayoutListitemWorkoutEmptyBinding((RelativeLayout) view, parentLayout,
          usernameText);
    }
    // id still holds the lookup that failed, so the message names that view by its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
