/*
 * Gives typed access to the views of the leaderboard section header layout. inflate builds
 * R.layout.layout_leaderboard_section and delegates to bind. bind finds genderText and scaleText
 * under the root and exposes the root itself as parentLayout. A missing id ends bind with a
 * NullPointerException naming that id.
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

public final class LayoutLeaderboardSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView genderText;

  /**
   * Holds the same instance as rootView; bind casts the root instead of searching for an id.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView scaleText;

  private LayoutLeaderboardSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView genderText, @NonNull RelativeLayout parentLayout,
      @NonNull TextView scaleText) {
    this.rootView = rootView;
    this.genderText = genderText;
    this.parentLayout = parentLayout;
    this.scaleText = scaleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeaderboardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeaderboardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if requested, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_leaderboard_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeaderboardSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.genderText;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      // The cast runs between the two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when scaleText would also have been missing.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.scaleText;
      TextView scaleText = ViewBindings.findChildViewById(rootView, id);
      if (scaleText == null) {
        break missingId;
      }

      return new LayoutLeaderboardSectionBinding((RelativeLayout) rootView, genderText, parentLayout,
          scaleText);
    }
    // id keeps the value set just before the failing lookup, e.g. R.id.scaleText when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
