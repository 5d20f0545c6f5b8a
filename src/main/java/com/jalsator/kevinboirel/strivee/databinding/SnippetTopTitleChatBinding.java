/*
 * Binds five views of the snippet_top_title_chat layout: a round avatar image (a CircleImageView),
 * a back arrow, a toolbar, a title text and a Material AppBarLayout. inflate places the layout's
 * views inside the given parent and binds that parent, so getRoot returns the caller's ViewGroup.
 * bind searches for the five children in a fixed order and builds the binding only when all of
 * them are present.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class SnippetTopTitleChatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final TextView titleActivity;

  @NonNull
  public final AppBarLayout topBarLayout;

  private SnippetTopTitleChatBinding(@NonNull View rootView,
      @NonNull CircleImageView avatarImageView, @NonNull ImageView backArrow,
      @NonNull Toolbar profileToolBar, @NonNull TextView titleActivity,
      @NonNull AppBarLayout topBarLayout) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.backArrow = backArrow;
    this.profileToolBar = profileToolBar;
    this.titleActivity = titleActivity;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetTopTitleChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflating, so a null parent never reaches the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_top_title_chat, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopTitleChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks on null. Falling out of the block therefore
    // means a required view was absent, and id tells which one.
    missingId: {
      id = R.id.avatarImageView;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      id = R.id.titleActivity;
      TextView titleActivity = ViewBindings.findChildViewById(rootView, id);
      if (titleActivity == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      AppBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      return new SnippetTopTitleChatBinding(rootView, avatarImageView, backArrow, profileToolBar,
          titleActivity, topBarLayout);
    }
    // If both avatarImageView and topBarLayout are missing, only avatarImageView is reported,
    // because the lookups stop at the first failure in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
