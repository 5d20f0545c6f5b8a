/*
 * Gives typed access to the chrono button, the random button and the toolbar of the
 * snippet_top_note layout. inflate adds that layout's views to the given parent and binds the
 * parent itself as root, so getRoot returns the caller's own ViewGroup. bind checks the three
 * required children in a fixed order and stops at the first one it cannot find.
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

public final class SnippetTopNoteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chronoButton;

  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final ImageView randomButton;

  private SnippetTopNoteBinding(@NonNull View rootView, @NonNull ImageView chronoButton,
      @NonNull Toolbar profileToolBar, @NonNull ImageView randomButton) {
    this.rootView = rootView;
    this.chronoButton = chronoButton;
    this.profileToolBar = profileToolBar;
    this.randomButton = randomButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetTopNoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent the inflater attaches the views to it, so the children are found
    // under parent and not under a separate inflated view.
    inflater.inflate(R.layout.snippet_top_note, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chronoButton;
      ImageView chronoButton = ViewBindings.findChildViewById(rootView, id);
      if (chronoButton == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      id = R.id.randomButton;
      ImageView randomButton = ViewBindings.findChildViewById(rootView, id);
      if (randomButton == null) {
        break missingId;
      }

      return new SnippetTopNoteBinding(rootView, chronoButton, profileToolBar, randomButton);
    }
    // For example, if chronoButton is found but profileToolBar is not, id still holds
    // R.id.profileToolBar and the message names that resource; randomButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
