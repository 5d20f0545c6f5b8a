/*
 * Gives typed access to the fragment_box_social layout, which holds a chat RecyclerView and a
 * ShimmerLayout from the io.supercharge library. inflate inflates the layout and delegates to
 * bind, and bind can also wrap a view that is already inflated. bind resolves both children in
 * order and returns an instance only when both exist, otherwise it throws naming the first missing
 * id.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentBoxSocialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Private, so instances only come from bind, after both children were found.
   */
  private FragmentBoxSocialBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatRecyclerView, @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; attaching is done separately below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_box_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxSocialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so when both children are missing the exception names chatRecyclerView.
      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; the cast here fails with a ClassCastException
      // otherwise, but only after both lookups succeeded.
      return new FragmentBoxSocialBinding((RelativeLayout) rootView, chatRecyclerView,
          shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
