/*
 * Exposes the back arrow, the toolbar and the title text of the snippet_top_title layout as
 * non-null fields. inflate attaches the layout's views to the given parent and then binds the
 * parent, so the binding's root is that parent rather than a new view. bind resolves the children
 * one by one and throws on the first missing one, so a binding exists only when all three were
 * found.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import java.util.Objects;

public final class SnippetTopTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final TextView titleActivity;

  private SnippetTopTitleBinding(@NonNull View rootView, @NonNull ImageView backArrow,
      @NonNull Toolbar profileToolBar, @NonNull TextView titleActivity) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.profileToolBar = profileToolBar;
    this.titleActivity = titleActivity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_top_title, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      id = R.id.titleActivity;
      // findChildViewById returns a generic type, so a view with this ID that is not a TextView
      // fails with a ClassCastException on this assignment rather than with the missing-ID error.
      TextView titleActivity = ViewBindings.findChildViewById(rootView, id);
      if (titleActivity == null) {
        break missingId;
      }

      // All three lookups succeeded by this point, so every view passed to the constructor is
      // non-null.
      return new SnippetTopTitleBinding(rootView, backArrow, profileToolBar, titleActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
