/*
 * Wraps an inflated placeholder layout whose root is a RelativeLayout and exposes five of its
 * child views as final fields. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up the five children by id, one after another, and constructs the binding only
 * when all of them are found. If any lookup fails, bind throws a NullPointerException that names
 * the missing resource, so a caller gets either a complete binding or none at all.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutPlaceholderWodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View labelPlaceholder1;

  @NonNull
  public final View labelPlaceholder2;

  @NonNull
  public final View labelPlaceholder3;

  @NonNull
  public final View labelPlaceholder4;

  @NonNull
  public final View labelPlaceholder5;

  private LayoutPlaceholderWodBinding(@NonNull RelativeLayout rootView,
      @NonNull View labelPlaceholder1, @NonNull View labelPlaceholder2,
      @NonNull View labelPlaceholder3, @NonNull View labelPlaceholder4,
      @NonNull View labelPlaceholder5) {
    this.rootView = rootView;
    this.labelPlaceholder1 = labelPlaceholder1;
    this.labelPlaceholder2 = labelPlaceholder2;
    this.labelPlaceholder3 = labelPlaceholder3;
    this.labelPlaceholder4 = labelPlaceholder4;
    this.labelPlaceholder5 = labelPlaceholder5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderWodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderWodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root that fit that
    // parent; attachToRoot stays false because attaching is done below, as a separate step.
    View root = inflater.inflate(R.layout.layout_placeholder_wod, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderWodBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first failure; if both labelPlaceholder2
      // and labelPlaceholder4 are missing, id still holds labelPlaceholder2 at the break, and that
      // is the one reported.
      id = R.id.labelPlaceholder1;
      View labelPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.labelPlaceholder2;
      View labelPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.labelPlaceholder3;
      View labelPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder3 == null) {
        break missingId;
      }

      id = R.id.labelPlaceholder4;
      View labelPlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder4 == null) {
        break missingId;
      }

      id = R.id.labelPlaceholder5;
      View labelPlaceholder5 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new LayoutPlaceholderWodBinding((RelativeLayout) rootView, labelPlaceholder1,
          labelPlaceholder2, labelPlaceholder3, labelPlaceholder4, labelPlaceholder5);
    }
    // This line runs only after a break, so id always holds the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
