/*
 * Binds the fragment_codebox layout to typed view references: an EditText with its title, a
 * button, a progress bar and three layout containers. inflate builds the tree and passes its root
 * to bind. bind finds all seven children by id and passes them with the root to the private
 * constructor. A missing child stops bind with a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class FragmentCodeboxBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout, so another root class fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText codeText;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar loginRequestLoadingProgressBar;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout relLayout2;

  @NonNull
  public final TextView titleCodeText;

  /**
   * Private; bind calls it only after all seven lookups are non-null.
   */
  private FragmentCodeboxBinding(@NonNull RelativeLayout rootView, @NonNull EditText codeText,
      @NonNull AppCompatButton continueButton, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar loginRequestLoadingProgressBar, @NonNull RelativeLayout relLayout1,
      @NonNull RelativeLayout relLayout2, @NonNull TextView titleCodeText) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.continueButton = continueButton;
    this.linearLayout = linearLayout;
    this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
    this.relLayout1 = relLayout1;
    this.relLayout2 = relLayout2;
    this.titleCodeText = titleCodeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root for bind. The parent only
    // shapes layout parameters, and addView attaches it afterwards. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_codebox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so after a break it still names the view that was not
    // found. Lookups run in field order, so only the first missing one is reported.
    missingId: {
      id = R.id.codeText;
      EditText codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loginRequestLoadingProgressBar;
      ProgressBar loginRequestLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginRequestLoadingProgressBar == null) {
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

      id = R.id.titleCodeText;
      TextView titleCodeText = ViewBindings.findChildViewById(rootView, id);
      if (titleCodeText == null) {
        break missingId;
      }

      return new FragmentCodeboxBinding((RelativeLayout) rootView, codeText, continueButton,
          linearLayout, loginRequestLoadingProgressBar, relLayout1, relLayout2, titleCodeText);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
