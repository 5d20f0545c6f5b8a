/*
 * Binds the likers row built from layout_listitem_likers, exposing countText, profileImage, the
 * nested relLayout1 and the root as parentLayout. inflate creates the view and calls bind. bind
 * looks up the three children by id and returns a binding only when each exists. Otherwise it
 * throws a NullPointerException naming the first absent one.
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

public final class LayoutListitemLikersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * A nested RelativeLayout found by id, separate from the root that parentLayout refers to.
   */
  @NonNull
  public final RelativeLayout relLayout1;

  private LayoutListitemLikersBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countText, @NonNull RelativeLayout parentLayout,
      @NonNull CircleImageView profileImage, @NonNull RelativeLayout relLayout1) {
    this.rootView = rootView;
    this.countText = countText;
    this.parentLayout = parentLayout;
    this.profileImage = profileImage;
    this.relLayout1 = relLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemLikersBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row. The caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemLikersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When requested, addView attaches instead, and that
    // call fails if parent is null.
    View root = inflater.inflate(R.layout.layout_listitem_likers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemLikersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow countText, profileImage, relLayout1, and the first null breaks out with id
    // naming that view.
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Cast between the first and second lookups. A non-RelativeLayout root that has countText
      // fails here, before profileImage is checked.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      return new LayoutListitemLikersBinding((RelativeLayout) rootView, countText, parentLayout,
          profileImage, relLayout1);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
