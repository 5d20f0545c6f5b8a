/*
 * Binds the back arrow, two images named goToHistory and goToVideo, the toolbar and the title text
 * of the snippet_top_title_history layout. inflate places the layout's views inside the given
 * parent and then binds that parent as root. bind checks the five IDs one after another. It
 * returns a binding with all fields set when every lookup succeeds, and otherwise throws naming
 * the first missing ID.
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

public final class SnippetTopTitleHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView goToHistory;

  @NonNull
  public final ImageView goToVideo;

  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final TextView titleActivity;

  private SnippetTopTitleHistoryBinding(@NonNull View rootView, @NonNull ImageView backArrow,
      @NonNull ImageView goToHistory, @NonNull ImageView goToVideo,
      @NonNull Toolbar profileToolBar, @NonNull TextView titleActivity) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.goToHistory = goToHistory;
    this.goToVideo = goToVideo;
    this.profileToolBar = profileToolBar;
    this.titleActivity = titleActivity;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view passed to bind, not a view created by this
    // class.
    return rootView;
  }

  @NonNull
  public static SnippetTopTitleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_top_title_history, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopTitleHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, so when several views are missing, this sequence decides
    // which ID appears in the error.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.goToHistory;
      ImageView goToHistory = ViewBindings.findChildViewById(rootView, id);
      if (goToHistory == null) {
        break missingId;
      }

      id = R.id.goToVideo;
      ImageView goToVideo = ViewBindings.findChildViewById(rootView, id);
      if (goToVideo == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      id = R.id.titleActivity;
      TextView titleActivity = ViewBindings.findChildViewById(rootView, id);
      if (titleActivity == null) {
        break missingId;
      }

      return new SnippetTopTitleHistoryBinding(rootView, backArrow, goToHistory, goToVideo,
          profileToolBar, titleActivity);
    }
    // Reaching this line means one of the five lookups returned null. For example, a layout
    // without goToVideo stops the search there, and profileToolBar and titleActivity are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
