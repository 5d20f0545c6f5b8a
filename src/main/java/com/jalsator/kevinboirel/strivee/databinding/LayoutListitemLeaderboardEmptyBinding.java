/*
 * Binds the empty leaderboard row, whose only required child is usernameText under a
 * RelativeLayout root. inflate builds the view from layout_listitem_leaderboard_empty and hands it
 * to bind. With one lookup, bind checks the child directly instead of using an id variable and
 * labeled block.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutListitemLeaderboardEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView usernameText;

  private LayoutListitemLeaderboardEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemLeaderboardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemLeaderboardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView adds the row only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_listitem_leaderboard_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemLeaderboardEmptyBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a RelativeLayout raises
    // ClassCastException even when usernameText is also missing.
    RelativeLayout parentLayout = (RelativeLayout) rootView;

    TextView usernameText = ViewBindings.findChildViewById(rootView, R.id.usernameText);
    if (usernameText == null) {
      // The resource name is resolved only on failure, so a successful bind does no string work.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.usernameText)));
    }

    return new LayoutListitemLeaderboardEmptyBinding((RelativeLayout) rootView, parentLayout,
        usernameText);
  }
}
