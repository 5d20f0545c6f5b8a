/*
 * Binds the back arrow, edit button, toolbar, saveButton text and title text of the
 * snippet_top_title_coachesnotes layout to final fields. inflate adds the layout under the given
 * parent and binds the parent as root. bind walks the five required IDs in order and either
 * returns a complete binding or throws a NullPointerException naming the first absent ID. Callers
 * reach the views only through the fields set in the private constructor.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import java.util.Objects;

public final class SnippetTopTitleCoachesnotesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Toolbar profileToolBar;

  /**
   * This field is typed as TextView even though it is named saveButton, so callers get only
   * TextView methods on it.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView titleActivity;

  private SnippetTopTitleCoachesnotesBinding(@NonNull View rootView,
      @NonNull ImageView backArrow, @NonNull Button editButton,
      @NonNull Toolbar profileToolBar, @NonNull TextView saveButton,
      @NonNull TextView titleActivity) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.editButton = editButton;
    this.profileToolBar = profileToolBar;
    this.saveButton = saveButton;
    this.titleActivity = titleActivity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetTopTitleCoachesnotesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The inflate result is unused: with a parent given, the inflater adds the views to it, so
    // bind works on parent.
    inflater.inflate(R.layout.snippet_top_title_coachesnotes, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopTitleCoachesnotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      // The view behind this ID must be a TextView or a subclass of it, or this assignment throws
      // a ClassCastException.
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleActivity;
      TextView titleActivity = ViewBindings.findChildViewById(rootView, id);
      if (titleActivity == null) {
        break missingId;
      }

      return new SnippetTopTitleCoachesnotesBinding(rootView, backArrow, editButton,
          profileToolBar, saveButton, titleActivity);
    }
    // With the five lookups in this order, a layout lacking editButton produces a message naming
    // editButton, even if later IDs are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
