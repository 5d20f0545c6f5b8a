/*
 * Wraps the history row layout so that its date, value, name and two image views are reachable as
 * typed fields. Both inflate methods inflate the row without attaching it, optionally add it to
 * the parent, and then hand it to bind. bind resolves six children in declaration order, stopping
 * at the first one that is missing. The root, cast to RelativeLayout, serves both as getRoot and
 * as parentLayout.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutListitemPrhistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconRxImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView namePRText;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView rowClickImageView1;

  @NonNull
  public final TextView valuePRText;

  /**
   * Reached only through bind, after all six child lookups have succeeded.
   */
  private LayoutListitemPrhistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateText, @NonNull ImageView iconRxImage,
      @NonNull LinearLayout linearLayout, @NonNull TextView namePRText,
      @NonNull RelativeLayout parentLayout, @NonNull ImageView rowClickImageView1,
      @NonNull TextView valuePRText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.iconRxImage = iconRxImage;
    this.linearLayout = linearLayout;
    this.namePRText = namePRText;
    this.parentLayout = parentLayout;
    this.rowClickImageView1 = rowClickImageView1;
    this.valuePRText = valuePRText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemPrhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a row that has no container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemPrhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; passing false keeps the return value as the
    // row and not the container.
    View root = inflater.inflate(R.layout.layout_listitem_prhistory, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemPrhistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break leaves id set to the lookup that failed. If dateText and iconRxImage resolve but
    // linearLayout does not, the message names linearLayout's ID.
    missingId: {
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.iconRxImage;
      ImageView iconRxImage = ViewBindings.findChildViewById(rootView, id);
      if (iconRxImage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.namePRText;
      TextView namePRText = ViewBindings.findChildViewById(rootView, id);
      if (namePRText == null) {
        break missingId;
      }

      // The root itself, not a child, so no lookup or missing check applies. A non-RelativeLayout
      // root throws ClassCastException here.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      // The resource ID uses underscores while the field does not, so the error message shows
      // row_click_imageView1.
      id = R.id.row_click_imageView1;
      ImageView rowClickImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (rowClickImageView1 == null) {
        break missingId;
      }

      id = R.id.valuePRText;
      TextView valuePRText = ViewBindings.findChildViewById(rootView, id);
      if (valuePRText == null) {
        break missingId;
      }

      return new LayoutListitemPrhistoryBinding((RelativeLayout) rootView, dateText, iconRxImage,
          linearLayout, namePRText, parentLayout, rowClickImageView1, valuePRText);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
