/*
 * Binds the views of the fragment_independentinfo layout to typed final fields, so callers can
 * reach them without their own lookups. A caller either goes through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up each required child by id in a fixed order and throws at the first one it cannot find, so a
 * returned binding always holds non-null references. The root and mainContainer refer to the same
 * RelativeLayout object.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

/**
 * Holds one reference per required view. Every field is final and set once in the private
 * constructor, so bind is the only way to get an instance.
 */
public final class FragmentIndependentinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView daysTrial;

  @NonNull
  public final ProgressBar loginRequestLoadingProgressBar;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView notPossibleDescriptionText;

  @NonNull
  public final TextView notPossibleText;

  @NonNull
  public final TextView possibleDescriptionText;

  @NonNull
  public final TextView possibleText;

  private FragmentIndependentinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton continueButton,
      @NonNull TextView daysTrial, @NonNull ProgressBar loginRequestLoadingProgressBar,
      @NonNull RelativeLayout mainContainer, @NonNull TextView notPossibleDescriptionText,
      @NonNull TextView notPossibleText, @NonNull TextView possibleDescriptionText,
      @NonNull TextView possibleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.daysTrial = daysTrial;
    this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
    this.mainContainer = mainContainer;
    this.notPossibleDescriptionText = notPossibleDescriptionText;
    this.notPossibleText = notPossibleText;
    this.possibleDescriptionText = possibleDescriptionText;
    this.possibleText = possibleText;
  }

  /**
   * Returns the view the binding was built from, typed as RelativeLayout because bind cast it; it
   * is the same object as mainContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root's layout params are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static FragmentIndependentinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndependentinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // and not the parent. parent is still passed so that it can supply the root's layout params.
    View root = inflater.inflate(R.layout.fragment_independentinfo, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so parent must be non-null whenever
      // attachToParent is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndependentinfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below it. Because id is
    // reassigned before each lookup, it always holds the id just tried, so the error names the
    // first view that was not found.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when nothing matches. The result is cast to the variable's type, so a
      // view of an unrelated class with this id fails with ClassCastException instead.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.days_trial;
      TextView daysTrial = ViewBindings.findChildViewById(rootView, id);
      if (daysTrial == null) {
        break missingId;
      }

      id = R.id.loginRequestLoadingProgressBar;
      ProgressBar loginRequestLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginRequestLoadingProgressBar == null) {
        break missingId;
      }

      // mainContainer is the root itself rather than a child, so it needs no lookup and cannot
      // trigger the break. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.notPossibleDescriptionText;
      TextView notPossibleDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (notPossibleDescriptionText == null) {
        break missingId;
      }

      id = R.id.notPossibleText;
      TextView notPossibleText = ViewBindings.findChildViewById(rootView, id);
      if (notPossibleText == null) {
        break missingId;
      }

      id = R.id.possibleDescriptionText;
      TextView possibleDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (possibleDescriptionText == null) {
        break missingId;
      }

      id = R.id.possibleText;
      TextView possibleText = ViewBindings.findChildViewById(rootView, id);
      if (possibleText == null) {
        break missingId;
      }

      return new FragmentIndependentinfoBinding((RelativeLayout) rootView, cancelButton,
          continueButton, daysTrial, loginRequestLoadingProgressBar, mainContainer,
          notPossibleDescriptionText, notPossibleText, possibleDescriptionText, possibleText);
    }
    // This line is reached only through a break. getResourceName returns the full
    // "package:id/name" form, so if days_trial is not found the message ends with
    // ":id/days_trial".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
