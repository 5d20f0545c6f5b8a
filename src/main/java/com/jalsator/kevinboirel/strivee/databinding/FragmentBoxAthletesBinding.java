/*
 * Gives typed access to the athletes list screen of fragment_box_athletes: a RecyclerView inside a
 * SwipeRefreshLayout context, a search bar and the layouts around them. Callers get an instance
 * from inflate, which inflates the layout and delegates to bind, or from bind on an existing view.
 * bind checks five required children in a fixed order and either returns a complete instance or
 * throws naming the first missing id.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class FragmentBoxAthletesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the RelativeLayout type here means the layout root must be a
   * RelativeLayout for bind to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Private, so every instance is built by bind after each argument was found.
   */
  private FragmentBoxAthletesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relLayout1,
      @NonNull SearchView searchBar, @NonNull RelativeLayout searchLayout,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.relLayout1 = relLayout1;
    this.searchBar = searchBar;
    this.searchLayout = searchLayout;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxAthletesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxAthletesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent only as a source of layout parameters, so the value passed to bind is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_box_athletes, parent, false);
    // Needs a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxAthletesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order only decides which id is reported: with recyclerView and swiperefresh both missing,
      // the exception names recyclerView.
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

      id = R.id.searchBar;
      // Typed as the AppCompat SearchView; a framework SearchView under this id would fail the
      // assignment with a ClassCastException.
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only after all five children
      // were found.
      return new FragmentBoxAthletesBinding((RelativeLayout) rootView, recyclerView, relLayout1,
          searchBar, searchLayout, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
