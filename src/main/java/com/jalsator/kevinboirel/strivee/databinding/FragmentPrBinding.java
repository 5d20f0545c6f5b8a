/*
 * Binds the views of the fragment_pr layout, whose root must itself be a RelativeLayout, to typed,
 * non-null fields. inflate creates the tree and hands it to bind, which checks the four required
 * child ids in order and throws, naming the first missing one. Otherwise bind builds the object
 * around the root.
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

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentPrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout relLayout3;

  @NonNull
  public final RelativeLayout relLayout4;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView titleView;

  private FragmentPrBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainContainer, @NonNull RelativeLayout relLayout1,
      @NonNull RelativeLayout relLayout3, @NonNull RelativeLayout relLayout4,
      @NonNull ShimmerLayout shimmerLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.relLayout1 = relLayout1;
    this.relLayout3 = relLayout3;
    this.relLayout4 = relLayout4;
    this.shimmerLayout = shimmerLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the view passed on is always the layout root
    // that bind expects, never the parent.
    View root = inflater.inflate(R.layout.fragment_pr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first required view that was not found.
    int id;
    missingId: {
      // Casting before any lookup means a root of another class fails with ClassCastException at
      // once, before any child id is checked. The cast at construction then repeats a cast that
      // has already succeeded.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      // Example: if relLayout3 and titleView are both absent, id is set to R.id.relLayout3 here,
      // that lookup fails, and the exception names relLayout3 only.
      id = R.id.relLayout3;
      RelativeLayout relLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout3 == null) {
        break missingId;
      }

      id = R.id.relLayout4;
      RelativeLayout relLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout4 == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentPrBinding((RelativeLayout) rootView, mainContainer, relLayout1, relLayout3,
          relLayout4, shimmerLayout, titleView);
    }
    // Resolves the failed id to its package:type/entry name, so the message names the view rather
    // than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
