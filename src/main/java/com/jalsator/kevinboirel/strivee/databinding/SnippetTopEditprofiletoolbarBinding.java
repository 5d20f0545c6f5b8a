/*
 * Holds typed references to the snippet_top_editprofiletoolbar layout's Toolbar, its two
 * ImageViews and a TextView. inflate places the layout into a parent and binds that parent, while
 * bind can wrap any root whose descendants carry the four ids. The first id found missing,
 * checking in the order backArrow, profileName, profileToolBar, saveChanges, becomes a
 * NullPointerException naming it.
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

public final class SnippetTopEditprofiletoolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView profileName;

  /**
   * Must be the androidx.appcompat Toolbar or a subclass. A view of another class under this id
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final ImageView saveChanges;

  private SnippetTopEditprofiletoolbarBinding(@NonNull View rootView,
      @NonNull ImageView backArrow, @NonNull TextView profileName,
      @NonNull Toolbar profileToolBar, @NonNull ImageView saveChanges) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.profileName = profileName;
    this.profileToolBar = profileToolBar;
    this.saveChanges = saveChanges;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * After this call, parent holds the layout's views and is the binding's root. A null parent
   * stops at requireNonNull before anything is inflated.
   */
  @NonNull
  public static SnippetTopEditprofiletoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_top_editprofiletoolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopEditprofiletoolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      id = R.id.saveChanges;
      ImageView saveChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      return new SnippetTopEditprofiletoolbarBinding(rootView, backArrow, profileName,
          profileToolBar, saveChanges);
    }
    // Reached only through a break. id is the failed lookup's id, for example saveChanges when the
    // other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
