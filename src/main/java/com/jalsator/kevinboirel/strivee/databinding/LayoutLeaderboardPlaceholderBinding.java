/*
 * Binds the two placeholder views of the leaderboard placeholder layout to fields. inflate creates
 * the tree from R.layout.layout_leaderboard_placeholder and passes it to bind. bind looks up
 * labelPlaceholder1 and then profileImagePlaceholder, and throws NullPointerException naming the
 * first one that is absent.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutLeaderboardPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View labelPlaceholder1;

  @NonNull
  public final View profileImagePlaceholder;

  /**
   * Private; only bind constructs instances, after both lookups succeed.
   */
  private LayoutLeaderboardPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull View labelPlaceholder1, @NonNull View profileImagePlaceholder) {
    this.rootView = rootView;
    this.labelPlaceholder1 = labelPlaceholder1;
    this.profileImagePlaceholder = profileImagePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeaderboardPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeaderboardPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root to parent by hand; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_leaderboard_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeaderboardPlaceholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If labelPlaceholder1 is missing, id still holds its value at the break, so the message names
    // it and profileImagePlaceholder is never searched.
    missingId: {
      id = R.id.labelPlaceholder1;
      View labelPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.profileImagePlaceholder;
      View profileImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (profileImagePlaceholder == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a root of another type throws ClassCastException
      // even though both lookups passed.
      return new LayoutLeaderboardPlaceholderBinding((RelativeLayout) rootView, labelPlaceholder1,
          profileImagePlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
