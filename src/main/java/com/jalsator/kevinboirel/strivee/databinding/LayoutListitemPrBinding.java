/*
 * Holds typed references to every view of the row layout so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated row straight to bind. bind looks up
 * each required child in a fixed order, and the first one that is absent aborts construction with
 * an exception naming its ID. The root RelativeLayout is exposed twice: through getRoot and as
 * parentLayout.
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

public final class LayoutListitemPrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View borderBottom;

  @NonNull
  public final View borderBottomSection;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearSectionLayout;

  @NonNull
  public final TextView nameCategoryText;

  @NonNull
  public final TextView namePRText;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView pointColor;

  @NonNull
  public final TextView valuePRText;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling this.
   */
  private LayoutListitemPrBinding(@NonNull RelativeLayout rootView, @NonNull View borderBottom,
      @NonNull View borderBottomSection, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearSectionLayout, @NonNull TextView nameCategoryText,
      @NonNull TextView namePRText, @NonNull RelativeLayout parentLayout,
      @NonNull TextView pointColor, @NonNull TextView valuePRText) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.borderBottomSection = borderBottomSection;
    this.linearLayout = linearLayout;
    this.linearSectionLayout = linearSectionLayout;
    this.nameCategoryText = nameCategoryText;
    this.namePRText = namePRText;
    this.parentLayout = parentLayout;
    this.pointColor = pointColor;
    this.valuePRText = valuePRText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's layout parameters are not resolved against any
   * parent and nothing is attached.
   */
  @NonNull
  public static LayoutListitemPrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemPrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated row itself is returned rather than the
    // parent. A non-null parent only supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_listitem_pr, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemPrBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id always holds the ID of the most recent lookup, so after a break it names exactly the
    // child that came back null. For example, if borderBottom is found but borderBottomSection is
    // not, the block exits with id equal to R.id.borderBottomSection.
    missingId: {
      id = R.id.borderBottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.borderBottomSection;
      View borderBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (borderBottomSection == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // The generic result is cast to LinearLayout on assignment, so a child with this ID of
      // another view type throws ClassCastException rather than the missing-view exception.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearSectionLayout;
      LinearLayout linearSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearSectionLayout == null) {
        break missingId;
      }

      id = R.id.nameCategoryText;
      TextView nameCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (nameCategoryText == null) {
        break missingId;
      }

      id = R.id.namePRText;
      TextView namePRText = ViewBindings.findChildViewById(rootView, id);
      if (namePRText == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so no ID check applies. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.pointColor;
      TextView pointColor = ViewBindings.findChildViewById(rootView, id);
      if (pointColor == null) {
        break missingId;
      }

      id = R.id.valuePRText;
      TextView valuePRText = ViewBindings.findChildViewById(rootView, id);
      if (valuePRText == null) {
        break missingId;
      }

      return new LayoutListitemPrBinding((RelativeLayout) rootView, borderBottom,
          borderBottomSection, linearLayout, linearSectionLayout, nameCategoryText, namePRText,
          parentLayout, pointColor, valuePRText);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
