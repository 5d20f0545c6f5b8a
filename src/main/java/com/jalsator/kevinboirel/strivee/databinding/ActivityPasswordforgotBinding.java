/*
 * Holds typed references to the views of R.layout.activity_passwordforgot: an email input with its
 * title, an explanation text, a send button, a loading progress bar and two inner RelativeLayouts
 * under a RelativeLayout root. inflate builds the tree and delegates to bind. bind looks up the
 * eight children in field order and either returns an instance with every field set or throws,
 * naming the first id it could not find.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class ActivityPasswordforgotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final TextView explication;

  @NonNull
  public final ProgressBar loginRequestLoadingProgressBar;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout relLayout2;

  /**
   * Typed AppCompatButton rather than Button; the view at R.id.sendButton must be an
   * AppCompatButton or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final TextView titleEmailText;

  @NonNull
  public final TextView titleView;

  /**
   * Private; only bind calls it, after each argument has been found non-null.
   */
  private ActivityPasswordforgotBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText emailText, @NonNull TextView explication,
      @NonNull ProgressBar loginRequestLoadingProgressBar, @NonNull RelativeLayout relLayout1,
      @NonNull RelativeLayout relLayout2, @NonNull AppCompatButton sendButton,
      @NonNull TextView titleEmailText, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.explication = explication;
    this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
    this.relLayout1 = relLayout1;
    this.relLayout2 = relLayout2;
    this.sendButton = sendButton;
    this.titleEmailText = titleEmailText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordforgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordforgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the layout's own root reaches bind; parent still
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_passwordforgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordforgotBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Example: if emailText and explication exist but loginRequestLoadingProgressBar does not, the
    // break leaves id at R.id.loginRequestLoadingProgressBar, the message names it, and the
    // remaining five lookups are skipped.
    missingId: {
      id = R.id.emailText;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.explication;
      TextView explication = ViewBindings.findChildViewById(rootView, id);
      if (explication == null) {
        break missingId;
      }

      id = R.id.loginRequestLoadingProgressBar;
      ProgressBar loginRequestLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginRequestLoadingProgressBar == null) {
        break missingId;
      }

      // findViewById searches the whole subtree below rootView, so these containers are found at
      // any nesting depth as long as they are descendants.
      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.relLayout2;
      RelativeLayout relLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout2 == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.titleEmailText;
      TextView titleEmailText = ViewBindings.findChildViewById(rootView, id);
      if (titleEmailText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a RelativeLayout.
      return new ActivityPasswordforgotBinding((RelativeLayout) rootView, emailText, explication,
          loginRequestLoadingProgressBar, relLayout1, relLayout2, sendButton, titleEmailText,
          titleView);
    }
    // Resolves the int id to its resource name for a readable message; an id unknown to these
    // resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
