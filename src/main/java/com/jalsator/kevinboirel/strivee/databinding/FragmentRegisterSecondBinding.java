/*
 * Binds the fragment_register_second layout to its RelativeLayout root and fourteen child views,
 * among them two EditText fields, a ProgressBar and a SwitchCompat. inflate builds the tree and
 * hands the root to bind. bind looks the children up one by one and records each id before
 * searching. It then either builds the holder with all of them or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class FragmentRegisterSecondBinding implements ViewBinding {
  /**
   * Private root reference; only getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout logRepsLayout;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout relLayout2;

  @NonNull
  public final RelativeLayout relLayout3;

  @NonNull
  public final SwitchCompat switchTerms;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView titleEmailText;

  @NonNull
  public final TextView titlePassword;

  @NonNull
  public final TextView titleView;

  /**
   * Reachable only from bind, which calls it once every child view has been found.
   */
  private FragmentRegisterSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull EditText emailText,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout logRepsLayout,
      @NonNull EditText passwordText, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relLayout1, @NonNull RelativeLayout relLayout2,
      @NonNull RelativeLayout relLayout3, @NonNull SwitchCompat switchTerms,
      @NonNull TextView textTerms, @NonNull TextView titleEmailText,
      @NonNull TextView titlePassword, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.emailText = emailText;
    this.linearLayout = linearLayout;
    this.logRepsLayout = logRepsLayout;
    this.passwordText = passwordText;
    this.progressBar = progressBar;
    this.relLayout1 = relLayout1;
    this.relLayout2 = relLayout2;
    this.relLayout3 = relLayout3;
    this.switchTerms = switchTerms;
    this.textTerms = textTerms;
    this.titleEmailText = titleEmailText;
    this.titlePassword = titlePassword;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentRegisterSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never forwarded to the inflater; the root is attached separately with
   * addView, so true requires a non-null parent.
   */
  @NonNull
  public static FragmentRegisterSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSecondBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that failed: with
    // continueButton and emailText present but linearLayout absent, the error names linearLayout.
    missingId: {
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emailText;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logRepsLayout;
      LinearLayout logRepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (logRepsLayout == null) {
        break missingId;
      }

      id = R.id.passwordText;
      EditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Typed lookups rely on the found view matching the local type, so a view with this id that
      // is not a ProgressBar throws ClassCastException on assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.relLayout3;
      RelativeLayout relLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout3 == null) {
        break missingId;
      }

      id = R.id.switchTerms;
      // switchTerms must be an androidx SwitchCompat or subclass; the platform Switch does not
      // extend it and would fail the same cast.
      SwitchCompat switchTerms = ViewBindings.findChildViewById(rootView, id);
      if (switchTerms == null) {
        break missingId;
      }

      id = R.id.textTerms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      // titleEmailText and titlePassword are looked up after textTerms, matching field order,
      // which decides which id is reported when several are missing.
      id = R.id.titleEmailText;
      TextView titleEmailText = ViewBindings.findChildViewById(rootView, id);
      if (titleEmailText == null) {
        break missingId;
      }

      id = R.id.titlePassword;
      TextView titlePassword = ViewBindings.findChildViewById(rootView, id);
      if (titlePassword == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast follows every lookup, so for a wrongly typed root the missing-view checks
      // still run first.
      return new FragmentRegisterSecondBinding((RelativeLayout) rootView, continueButton, emailText,
          linearLayout, logRepsLayout, passwordText, progressBar, relLayout1, relLayout2, relLayout3,
          switchTerms, textTerms, titleEmailText, titlePassword, titleView);
    }
    // getResourceName converts the numeric id to the package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
