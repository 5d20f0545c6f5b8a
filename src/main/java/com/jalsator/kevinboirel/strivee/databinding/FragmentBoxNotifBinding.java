/*
 * Gives typed access to the fragment_box_notif layout: a RecyclerView, a SwipeRefreshLayout, a
 * progress bar, a ShimmerLayout from the io.supercharge library and the layouts around them.
 * inflate inflates the layout and hands the root to bind, which callers may also call on an
 * existing view. bind treats the root as the main container, looks up the remaining five children
 * in order, and returns a complete instance or throws naming the first missing id.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentBoxNotifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root instead of an id lookup,
   * so it can never be the cause of the missing-view exception.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Private; rootView and mainContainer receive the same instance from bind, so getRoot and
   * mainContainer refer to the same view.
   */
  private FragmentBoxNotifBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relLayout1,
      @NonNull ShimmerLayout shimmerLayout, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relLayout1 = relLayout1;
    this.shimmerLayout = shimmerLayout;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only, keeping the returned view the layout's own root
    // so the casts in bind apply to it.
    View root = inflater.inflate(R.layout.fragment_box_notif, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxNotifBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The root is cast before any lookup, so a root that is not a RelativeLayout fails with a
    // ClassCastException before any id is checked.
    missingId: {
      // The root view itself is the main container.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      // Lookups run in this order, so if progressBar and shimmerLayout are both absent, the
      // exception names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // The view under this id must be the library's ShimmerLayout class, or the assignment throws
      // a ClassCastException.
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside mainContainer, which came from the same
      // cast, so both fields hold one object.
      return new FragmentBoxNotifBinding((RelativeLayout) rootView, mainContainer, progressBar,
          recyclerView, relLayout1, shimmerLayout, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
