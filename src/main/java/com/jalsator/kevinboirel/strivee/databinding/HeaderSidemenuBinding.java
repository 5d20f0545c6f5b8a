/*
 * Holds typed references to the views of the header_sidemenu layout, whose RelativeLayout root is
 * exposed both through getRoot and as the parentLayout field. The inflate overloads build the view
 * tree and hand its root to bind. bind looks up four children by id in a fixed order and either
 * builds the instance or throws, naming the first one missing.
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

public final class HeaderSidemenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView boxName;

  @NonNull
  public final CircleImageView imageBox;

  /**
   * Same object as rootView; bind takes it from the root itself instead of looking it up.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView prog;

  @NonNull
  public final TextView title;

  private HeaderSidemenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView boxName,
      @NonNull CircleImageView imageBox, @NonNull RelativeLayout parentLayout,
      @NonNull TextView prog, @NonNull TextView title) {
    this.rootView = rootView;
    this.boxName = boxName;
    this.imageBox = imageBox;
    this.parentLayout = parentLayout;
    this.prog = prog;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached and without parent layout params.
   */
  @NonNull
  public static HeaderSidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout params. With it true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static HeaderSidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_sidemenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSidemenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.boxName;
      TextView boxName = ViewBindings.findChildViewById(rootView, id);
      if (boxName == null) {
        break missingId;
      }

      id = R.id.imageBox;
      CircleImageView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      // There is no lookup here because the child lookups search below the root, so this view is
      // the root cast directly. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.prog;
      TextView prog = ViewBindings.findChildViewById(rootView, id);
      if (prog == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HeaderSidemenuBinding((RelativeLayout) rootView, boxName, imageBox, parentLayout,
          prog, title);
    }
    // Reached only through a break, so id holds the id of the first missing view in lookup order:
    // boxName, imageBox, prog, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
