/*
 * Binds the fragment_box_wods layout to typed view references. Either inflate overload builds the
 * view tree from that layout and hands its root to bind. bind looks up each required child by id
 * and, once all eleven are found, passes them with the root to the private constructor. A missing
 * child makes bind throw a NullPointerException naming that id, so a caller gets every reference
 * or none.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentBoxWodsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to RelativeLayout, so a layout whose top
   * element is another class fails with a ClassCastException before any object is made.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout athletesLayout;

  @NonNull
  public final RelativeLayout boxInfoLayout;

  @NonNull
  public final TextView counterAthletes;

  @NonNull
  public final TextView counterWods;

  @NonNull
  public final RelativeLayout gradientLayout;

  @NonNull
  public final TextView gymText;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final RelativeLayout shimmerLayoutBackground;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Private, so bind is the only way to build one. bind calls it only after every lookup has
   * returned non-null, which is what the NonNull marks on the fields rely on.
   */
  private FragmentBoxWodsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout athletesLayout, @NonNull RelativeLayout boxInfoLayout,
      @NonNull TextView counterAthletes, @NonNull TextView counterWods,
      @NonNull RelativeLayout gradientLayout, @NonNull TextView gymText,
      @NonNull CircleImageView profileImage, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerLayout shimmerLayout, @NonNull RelativeLayout shimmerLayoutBackground,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.athletesLayout = athletesLayout;
    this.boxInfoLayout = boxInfoLayout;
    this.counterAthletes = counterAthletes;
    this.counterWods = counterWods;
    this.gradientLayout = gradientLayout;
    this.gymText = gymText;
    this.profileImage = profileImage;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.shimmerLayoutBackground = shimmerLayoutBackground;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxWodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxWodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container.
    // attachToRoot is false, so inflate returns the new root rather than the parent, and attaching
    // is done by addView below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_box_wods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxWodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id before its lookup, so after a break, id names the first view not
    // found. Lookups run in field order: with athletesLayout present but boxInfoLayout absent, the
    // message names boxInfoLayout.
    missingId: {
      id = R.id.athletesLayout;
      RelativeLayout athletesLayout = ViewBindings.findChildViewById(rootView, id);
      if (athletesLayout == null) {
        break missingId;
      }

      id = R.id.boxInfoLayout;
      RelativeLayout boxInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxInfoLayout == null) {
        break missingId;
      }

      id = R.id.counterAthletes;
      TextView counterAthletes = ViewBindings.findChildViewById(rootView, id);
      if (counterAthletes == null) {
        break missingId;
      }

      id = R.id.counterWods;
      TextView counterWods = ViewBindings.findChildViewById(rootView, id);
      if (counterWods == null) {
        break missingId;
      }

      id = R.id.gradientLayout;
      RelativeLayout gradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayout == null) {
        break missingId;
      }

      id = R.id.gymText;
      TextView gymText = ViewBindings.findChildViewById(rootView, id);
      if (gymText == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is checked against the declared local type when it is assigned. A layout
      // element of another class under this id therefore throws ClassCastException instead of
      // taking the break.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutBackground;
      RelativeLayout shimmerLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutBackground == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      return new FragmentBoxWodsBinding((RelativeLayout) rootView, athletesLayout, boxInfoLayout,
          counterAthletes, counterWods, gradientLayout, gymText, profileImage, recyclerView,
          shimmerLayout, shimmerLayoutBackground, swiperefresh);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
