/*
 * Binds labelPlaceholder1 and profileImagePlaceholder from the leaderboardopen placeholder layout.
 * inflate creates R.layout.layout_leaderboardopen_placeholder and passes it to bind. bind checks
 * each id in turn and returns an instance only when both views exist under the root; otherwise it
 * throws NullPointerException naming the first id that is missing.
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

public final class LayoutLeaderboardopenPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View labelPlaceholder1;

  @NonNull
  public final View profileImagePlaceholder;

  private LayoutLeaderboardopenPlaceholderBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutLeaderboardopenPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the layout params declared on the root
    // in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeaderboardopenPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to addView below; passing attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_leaderboardopen_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeaderboardopenPlaceholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break carries the last assigned id out of the block; the success path returns from inside
    // it, so the code after the block runs only on failure.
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

      return new LayoutLeaderboardopenPlaceholderBinding((RelativeLayout) rootView, labelPlaceholder1,
          profileImagePlaceholder);
    }
    // Resolves the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
