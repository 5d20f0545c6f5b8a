/*
 * Holds typed references to the views of the leaderboard list item layout, so callers read them as
 * fields instead of looking each one up. inflate builds the tree from
 * R.layout.layout_leaderboard_listitem and hands it to bind. bind resolves eleven child ids in a
 * fixed order and either returns a fully populated instance or throws NullPointerException naming
 * the first id it could not find. bind can also be called on a row that is already inflated. The
 * root must be a RelativeLayout, and it is stored both as rootView and as parentLayout.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutLeaderboardListitemBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; parentLayout refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avaImg;

  @NonNull
  public final TextView countCommentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconCommentImage;

  @NonNull
  public final ImageView iconLikeImage;

  @NonNull
  public final ImageView iconRxImage;

  @NonNull
  public final TextView leaderText;

  @NonNull
  public final RelativeLayout leaderView;

  /**
   * Not looked up by id: bind fills it with the root itself cast to RelativeLayout, so it is
   * always the same instance as rootView.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView usernameText;

  /**
   * Private so that instances come only from bind, which has checked that every argument was found
   * before construction.
   */
  private LayoutLeaderboardListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avaImg, @NonNull TextView countCommentText,
      @NonNull TextView countText, @NonNull ImageView iconCommentImage,
      @NonNull ImageView iconLikeImage, @NonNull ImageView iconRxImage,
      @NonNull TextView leaderText, @NonNull RelativeLayout leaderView,
      @NonNull RelativeLayout parentLayout, @NonNull TextView positionText,
      @NonNull TextView resultText, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.avaImg = avaImg;
    this.countCommentText = countCommentText;
    this.countText = countText;
    this.iconCommentImage = iconCommentImage;
    this.iconLikeImage = iconLikeImage;
    this.iconRxImage = iconRxImage;
    this.leaderText = leaderText;
    this.leaderView = leaderView;
    this.parentLayout = parentLayout;
    this.positionText = positionText;
    this.resultText = resultText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout params declared on the root in XML are not applied;
   * the caller places the returned view itself.
   */
  @NonNull
  public static LayoutLeaderboardListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeaderboardListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so attaching happens below, after inflation; parent is
    // still used to build the root's layout params. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_leaderboard_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeaderboardListitemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the one that failed;
    // e.g. if iconRxImage is absent, the five earlier lookups succeed and the exception names
    // iconRxImage's resource.
    missingId: {
      id = R.id.avaImg;
      CircleImageView avaImg = ViewBindings.findChildViewById(rootView, id);
      if (avaImg == null) {
        break missingId;
      }

      id = R.id.countCommentText;
      TextView countCommentText = ViewBindings.findChildViewById(rootView, id);
      if (countCommentText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.iconCommentImage;
      ImageView iconCommentImage = ViewBindings.findChildViewById(rootView, id);
      if (iconCommentImage == null) {
        break missingId;
      }

      id = R.id.iconLikeImage;
      ImageView iconLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (iconLikeImage == null) {
        break missingId;
      }

      id = R.id.iconRxImage;
      ImageView iconRxImage = ViewBindings.findChildViewById(rootView, id);
      if (iconRxImage == null) {
        break missingId;
      }

      id = R.id.leaderText;
      TextView leaderText = ViewBindings.findChildViewById(rootView, id);
      if (leaderText == null) {
        break missingId;
      }

      id = R.id.leaderView;
      RelativeLayout leaderView = ViewBindings.findChildViewById(rootView, id);
      if (leaderView == null) {
        break missingId;
      }

      // Cast rather than looked up; it throws ClassCastException if the root is not a
      // RelativeLayout, before positionText, resultText and usernameText are checked.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new LayoutLeaderboardListitemBinding((RelativeLayout) rootView, avaImg, countCommentText,
          countText, iconCommentImage, iconLikeImage, iconRxImage, leaderText, leaderView,
          parentLayout, positionText, resultText, usernameText);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
