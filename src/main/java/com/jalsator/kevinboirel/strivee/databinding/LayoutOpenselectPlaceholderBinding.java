/*
 * Binds a placeholder layout whose RelativeLayout root holds one required child, typed as a plain
 * View. inflate builds it from its layout resource and calls bind, which finds that child by id
 * and throws if it is absent.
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

public final class LayoutOpenselectPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so any widget under this id is accepted.
   */
  @NonNull
  public final View labelPlaceholder1;

  private LayoutOpenselectPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull View labelPlaceholder1) {
    this.rootView = rootView;
    this.labelPlaceholder1 = labelPlaceholder1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenselectPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenselectPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the placeholder root itself, which bind needs. addView below
    // does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_openselect_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenselectPlaceholderBinding bind(@NonNull View rootView) {
    View view = rootView;

    int id = R.id.labelPlaceholder1;
    View labelPlaceholder1;
    labelPlaceholder1 = ViewBindings.findChildViewById(view, id);
    if (labelPlaceholder1 == null) {
      // getResourceName turns the int id into its package:type/entry name so the message is
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutOpenselectPlaceholderBinding((RelativeLayout) view, labelPlaceholder1);
  }
}
