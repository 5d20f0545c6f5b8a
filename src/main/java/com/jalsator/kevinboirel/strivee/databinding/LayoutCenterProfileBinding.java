/*
 * Binds layout_center_profile, which is inflated into a caller's parent, to six typed fields: a
 * LinearLayout, a CircleImageView, three RelativeLayouts and a TextView. inflate demands a
 * non-null parent, attaches the layout's content to it and binds that parent, so getRoot gives
 * back the caller's view. bind looks the six views up by id in field order and throws on the first
 * missing one, naming it. The private constructor is reached only when all six are found.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutCenterProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout linLayout1;

  /**
   * Typed as CircleImageView from an external library, so the layout must declare that class or a
   * subclass for profileImage, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout relLayout2;

  @NonNull
  public final RelativeLayout relLayout3;

  @NonNull
  public final RelativeLayout relLayout4;

  @NonNull
  public final TextView usernameText;

  private LayoutCenterProfileBinding(@NonNull View rootView, @NonNull LinearLayout linLayout1,
      @NonNull CircleImageView profileImage, @NonNull RelativeLayout relLayout2,
      @NonNull RelativeLayout relLayout3, @NonNull RelativeLayout relLayout4,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.linLayout1 = linLayout1;
    this.profileImage = profileImage;
    this.relLayout2 = relLayout2;
    this.relLayout3 = relLayout3;
    this.relLayout4 = relLayout4;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches whenever the parent is non-null, so bind must then search
    // from parent.
    inflater.inflate(R.layout.layout_center_profile, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCenterProfileBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id set to the view just tried; for example, with
    // relLayout3 and usernameText both absent, relLayout3 is reported because it is checked first.
    missingId: {
      id = R.id.linLayout1;
      LinearLayout linLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout1 == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.relLayout2;
      RelativeLayout relLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout2 == null) {
        break missingId;
      }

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

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new LayoutCenterProfileBinding(rootView, linLayout1, profileImage, relLayout2,
          relLayout3, relLayout4, usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
