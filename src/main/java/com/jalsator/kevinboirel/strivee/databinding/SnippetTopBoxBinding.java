/*
 * Binds the snippet_top_box layout's image, Toolbar and title text to typed fields. inflate adds
 * the layout into a parent and binds that parent. bind finds notifBox, profileToolBar and
 * titleActivity under the root in that order and throws on the first one that is absent.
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

import java.util.Objects;

public final class SnippetTopBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView notifBox;

  /**
   * Typed as the androidx.appcompat Toolbar. A platform android.widget.Toolbar under this id would
   * make bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final TextView titleActivity;

  private SnippetTopBoxBinding(@NonNull View rootView, @NonNull ImageView notifBox,
      @NonNull Toolbar profileToolBar, @NonNull TextView titleActivity) {
    this.rootView = rootView;
    this.notifBox = notifBox;
    this.profileToolBar = profileToolBar;
    this.titleActivity = titleActivity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Afterwards getRoot returns parent. A null parent is rejected with the message "parent" before
   * inflation.
   */
  @NonNull
  public static SnippetTopBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_top_box, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves id at the view that was not found.
    missingId: {
      id = R.id.notifBox;
      ImageView notifBox = ViewBindings.findChildViewById(rootView, id);
      if (notifBox == null) {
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

      return new SnippetTopBoxBinding(rootView, notifBox, profileToolBar, titleActivity);
    }
    // Resolves the id to a name like "com.jalsator.kevinboirel.strivee:id/titleActivity" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
