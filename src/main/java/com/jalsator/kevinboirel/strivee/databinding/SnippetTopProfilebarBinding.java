/*
 * Binds the profile menu image and the toolbar of the snippet_top_profilebar layout to public
 * final fields. The usual entry is inflate, which attaches the layout under the given parent and
 * binds that parent. bind can also be called on any view that already contains both children.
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

public final class SnippetTopProfilebarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView profileMenu;

  @NonNull
  public final Toolbar profileToolBar;

  private SnippetTopProfilebarBinding(@NonNull View rootView, @NonNull ImageView profileMenu,
      @NonNull Toolbar profileToolBar) {
    this.rootView = rootView;
    this.profileMenu = profileMenu;
    this.profileToolBar = profileToolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetTopProfilebarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The return value of inflate is not kept: when a parent is given and the views are attached,
    // the inflater returns the parent itself, which bind then searches.
    inflater.inflate(R.layout.snippet_top_profilebar, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopProfilebarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profileMenu;
      ImageView profileMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileMenu == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      return new SnippetTopProfilebarBinding(rootView, profileMenu, profileToolBar);
    }
    // This is reached only through a break; getResourceName turns the numeric ID into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
