/*
 * Binds a layout whose views are inflated directly into a parent supplied by the caller, and
 * exposes an app bar, a bottom border view, a tab layout and a ViewPager2. inflate requires that
 * parent, inflates the layout into it, and then binds the parent itself, so getRoot returns that
 * parent. bind looks up the four children in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalsator.kevinboirel.strivee.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class LayoutTopTabsBinding implements ViewBinding {
  /**
   * Kept as a plain View rather than a specific layout type, because the root is whatever view was
   * bound, for example the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View borderBottom;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private LayoutTopTabsBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull View borderBottom, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.borderBottom = borderBottom;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopTabsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both where the views are placed and what becomes the root, so a null parent is
    // rejected before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so no
    // addView call follows.
    inflater.inflate(R.layout.layout_top_tabs, parent);
    // The children are then looked up within parent, which now contains the inflated views.
    return bind(parent);
  }

  @NonNull
  public static LayoutTopTabsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked in field order: appbar, borderBottom, tabLayout, viewpager; the first one missing
      // decides the reported id.
      id = R.id.appbar;
      // The generic result is cast to AppBarLayout on assignment; a different view type with this
      // id throws ClassCastException.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.borderBottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // No cast is made on rootView, so any view type can serve as the root here.
      return new LayoutTopTabsBinding(rootView, appbar, borderBottom, tabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
