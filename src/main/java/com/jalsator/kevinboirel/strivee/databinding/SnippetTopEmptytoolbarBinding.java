/*
 * Ties the back arrow image and the toolbar of the snippet_top_emptytoolbar layout to final
 * fields, so callers reach them without repeated lookups. inflate puts the layout's views straight
 * into the given parent and passes that parent to bind, so the parent becomes the binding's root.
 * bind finds each required child by ID and either builds the binding or throws.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import java.util.Objects;

public final class SnippetTopEmptytoolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Toolbar profileToolBar;

  private SnippetTopEmptytoolbarBinding(@NonNull View rootView, @NonNull ImageView backArrow,
      @NonNull Toolbar profileToolBar) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.profileToolBar = profileToolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetTopEmptytoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_top_emptytoolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopEmptytoolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out of this block leaves id naming the
    // view that was missing.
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

      return new SnippetTopEmptytoolbarBinding(rootView, backArrow, profileToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
