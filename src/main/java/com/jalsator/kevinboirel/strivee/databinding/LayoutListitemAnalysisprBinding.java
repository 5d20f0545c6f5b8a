/*
 * Binds the views of the layout_listitem_analysispr list item: a bottom border, two nested
 * layouts, and the name and value text views. inflate creates R.layout.layout_listitem_analysispr
 * and calls bind, which looks up five ids in order and uses the root itself as parentLayout. The
 * first id not found ends bind with a NullPointerException carrying its resource name. A returned
 * instance therefore always has every field set.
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

public final class LayoutListitemAnalysisprBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final RelativeLayout checkRelativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView namePRText;

  /**
   * Same object as rootView; filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView valuePRText;

  private LayoutListitemAnalysisprBinding(@NonNull RelativeLayout rootView,
      @NonNull View borderBottom, @NonNull RelativeLayout checkRelativeLayout,
      @NonNull LinearLayout linearLayout, @NonNull TextView namePRText,
      @NonNull RelativeLayout parentLayout, @NonNull TextView valuePRText) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.checkRelativeLayout = checkRelativeLayout;
    this.linearLayout = linearLayout;
    this.namePRText = namePRText;
    this.parentLayout = parentLayout;
    this.valuePRText = valuePRText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemAnalysisprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemAnalysisprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params only; adding the root to it happens
    // below and requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_listitem_analysispr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemAnalysisprBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookup order is borderBottom, checkRelativeLayout, linearLayout, namePRText, valuePRText;
    // e.g. if both linearLayout and valuePRText are absent, the error names linearLayout because
    // the break happens there first.
    missingId: {
      id = R.id.borderBottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.checkRelativeLayout;
      RelativeLayout checkRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkRelativeLayout == null) {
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

      // The cast sits after namePRText; a root of another type fails here with ClassCastException
      // before valuePRText is checked.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.valuePRText;
      TextView valuePRText = ViewBindings.findChildViewById(rootView, id);
      if (valuePRText == null) {
        break missingId;
      }

      return new LayoutListitemAnalysisprBinding((RelativeLayout) rootView, borderBottom,
          checkRelativeLayout, linearLayout, namePRText, parentLayout, valuePRText);
    }
    // Runs only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
