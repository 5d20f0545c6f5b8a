/*
 * Gives typed access to the back arrow, the toolbar, the sort button and the title text of the
 * snippet_top_title_leaderboard layout. inflate attaches the layout to the caller's parent and
 * binds that parent, so getRoot returns it. bind finds the four children by ID, builds the binding
 * only when all are present, and otherwise throws with the name of the first missing ID.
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

public final class SnippetTopTitleLeaderboardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final Button sortButton;

  @NonNull
  public final TextView titleActivity;

  private SnippetTopTitleLeaderboardBinding(@NonNull View rootView, @NonNull ImageView backArrow,
      @NonNull Toolbar profileToolBar, @NonNull Button sortButton,
      @NonNull TextView titleActivity) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.profileToolBar = profileToolBar;
    this.sortButton = sortButton;
    this.titleActivity = titleActivity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetTopTitleLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since bind searches the parent for the inflated views.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_top_title_leaderboard, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopTitleLeaderboardBinding bind(@NonNull View rootView) {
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

      id = R.id.sortButton;
      // A view with this ID that is not a Button makes this assignment throw a ClassCastException
      // instead of taking the missing-ID path.
      Button sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.titleActivity;
      TextView titleActivity = ViewBindings.findChildViewById(rootView, id);
      if (titleActivity == null) {
        break missingId;
      }

      return new SnippetTopTitleLeaderboardBinding(rootView, backArrow, profileToolBar, sortButton,
          titleActivity);
    }
    // A missing sortButton, for instance, gives a NullPointerException whose message ends in that
    // resource name; by then backArrow and profileToolBar have already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
