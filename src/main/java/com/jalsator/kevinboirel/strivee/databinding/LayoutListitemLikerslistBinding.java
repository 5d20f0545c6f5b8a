/*
 * Binds the liker-list row built from layout_listitem_likerslist, giving callers avaImg,
 * usernameText and the root as parentLayout. inflate builds the view and delegates to bind, which
 * requires both children and throws a NullPointerException naming the first one not found.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutListitemLikerslistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avaImg;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView usernameText;

  private LayoutListitemLikerslistBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avaImg, @NonNull RelativeLayout parentLayout,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.avaImg = avaImg;
    this.parentLayout = parentLayout;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemLikerslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the returned row has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemLikerslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is deferred to addView. attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_listitem_likerslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemLikerslistBinding bind(@NonNull View rootView) {
    int id;
    // avaImg is checked first. If it is absent, usernameText is never searched and the exception
    // names avaImg.
    missingId: {
      id = R.id.avaImg;
      CircleImageView avaImg = ViewBindings.findChildViewById(rootView, id);
      if (avaImg == null) {
        break missingId;
      }

      // No lookup is made for parentLayout. It is the root cast to RelativeLayout, so it and
      // getRoot() return the same view.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new LayoutListitemLikerslistBinding((RelativeLayout) rootView, avaImg, parentLayout,
          usernameText);
    }
    // id is the view that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
