/*
 * Wraps the fragment_updatepr layout so callers can reach its named views through typed final
 * fields instead of repeated findViewById calls. Both inflate methods build the view tree and pass
 * its root to bind. bind looks up every child by id in a fixed order and calls the private
 * constructor only when all of them were found, so an instance never exists with a view missing.
 * If any lookup comes back null, bind throws a NullPointerException naming that id. mainContainer
 * is the only field that is not looked up: it is the root itself, cast to RelativeLayout.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import androidx.viewpager.widget.ViewPager;

import com.jalsator.kevinboirel.strivee.R;

/**
 * Instances hold their references without change: every field is final and set once by the
 * constructor, and bind is the constructor's only caller, so none of the public view references
 * can be null after construction.
 */
public final class FragmentUpdateprBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind passes the same object as mainContainer,
   * so both references point at one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundModalView;

  /**
   * Typed only as View, so callers get just the base View API on it unless they cast.
   */
  @NonNull
  public final View barbellView;

  @NonNull
  public final TextView barbellWeightText;

  @NonNull
  public final RelativeLayout benchmarkLayout;

  @NonNull
  public final ImageView cogImage;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final RelativeLayout containerBarbellLayout;

  @NonNull
  public final RelativeLayout continueModal;

  @NonNull
  public final TextView continueModalButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionBenchmarkText;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final LinearLayout doubleEdit;

  @NonNull
  public final ImageView iconEditDate;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar loginRequestLoadingProgressBar;

  /**
   * Not found by id like its neighbours. It is the root view cast to RelativeLayout, so changing
   * its layout state also changes rootView.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final EditText minutesEditText;

  @NonNull
  public final RelativeLayout modalLayout;

  @NonNull
  public final EditText normalEditText;

  @NonNull
  public final LinearLayout page1Layout;

  @NonNull
  public final TextView parameter1Text;

  @NonNull
  public final TextView parameter2Text;

  @NonNull
  public final TextView parameter3Text;

  @NonNull
  public final TextView parameter4Text;

  @NonNull
  public final RelativeLayout parametersBarbellLayout;

  @NonNull
  public final LinearLayout platesLayout;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final EditText secondsEditText;

  /**
   * Like barbellView, this is declared as a plain View, so no subclass methods are available on it
   * without a cast.
   */
  @NonNull
  public final View separatorButton;

  @NonNull
  public final SwitchCompat switchParameter1;

  @NonNull
  public final SwitchCompat switchParameter2;

  @NonNull
  public final SwitchCompat switchParameter3;

  @NonNull
  public final SwitchCompat switchParameter4;

  @NonNull
  public final AppCompatButton tab1Button;

  @NonNull
  public final AppCompatButton tab2Button;

  @NonNull
  public final TextView titleBenchmarkText;

  @NonNull
  public final TextView titlePopupText;

  @NonNull
  public final AppCompatButton updateButton;

  @NonNull
  public final LinearLayout updateLine;

  @NonNull
  public final LinearLayout workoutAnalysisLayout;

  /**
   * Private, so bind is the only way to create an instance. The constructor only stores references
   * and does no checks of its own, relying on bind having rejected nulls. Many parameters share a
   * type, such as the several TextView, RelativeLayout and LinearLayout ones. If the argument
   * order in bind drifts from this list, it would still compile but wire the wrong views.
   */
  private FragmentUpdateprBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundModalView, @NonNull View barbellView,
      @NonNull TextView barbellWeightText, @NonNull RelativeLayout benchmarkLayout,
      @NonNull ImageView cogImage, @NonNull ViewPager container,
      @NonNull RelativeLayout containerBarbellLayout, @NonNull RelativeLayout continueModal,
      @NonNull TextView continueModalButton, @NonNull TextView dateText,
      @NonNull TextView descriptionBenchmarkText, @NonNull LinearLayout dotsLayout,
      @NonNull LinearLayout doubleEdit, @NonNull ImageView iconEditDate,
      @NonNull LinearLayout layoutTabs, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar loginRequestLoadingProgressBar,
      @NonNull RelativeLayout mainContainer, @NonNull EditText minutesEditText,
      @NonNull RelativeLayout modalLayout, @NonNull EditText normalEditText,
      @NonNull LinearLayout page1Layout, @NonNull TextView parameter1Text,
      @NonNull TextView parameter2Text, @NonNull TextView parameter3Text,
      @NonNull TextView parameter4Text, @NonNull RelativeLayout parametersBarbellLayout,
      @NonNull LinearLayout platesLayout, @NonNull RelativeLayout relLayout1,
      @NonNull LinearLayout resultView, @NonNull AppCompatButton saveButton,
      @NonNull EditText secondsEditText, @NonNull View separatorButton,
      @NonNull SwitchCompat switchParameter1, @NonNull SwitchCompat switchParameter2,
      @NonNull SwitchCompat switchParameter3, @NonNull SwitchCompat switchParameter4,
      @NonNull AppCompatButton tab1Button, @NonNull AppCompatButton tab2Button,
      @NonNull TextView titleBenchmarkText, @NonNull TextView titlePopupText,
      @NonNull AppCompatButton updateButton, @NonNull LinearLayout updateLine,
      @NonNull LinearLayout workoutAnalysisLayout) {
    // Only assignments happen here, so construction has no effect on the view tree itself.
    this.rootView = rootView;
    this.backgroundModalView = backgroundModalView;
    this.barbellView = barbellView;
    this.barbellWeightText = barbellWeightText;
    this.benchmarkLayout = benchmarkLayout;
    this.cogImage = cogImage;
    this.container = container;
    this.containerBarbellLayout = containerBarbellLayout;
    this.continueModal = continueModal;
    this.continueModalButton = continueModalButton;
    this.dateText = dateText;
    this.descriptionBenchmarkText = descriptionBenchmarkText;
    this.dotsLayout = dotsLayout;
    this.doubleEdit = doubleEdit;
    this.iconEditDate = iconEditDate;
    this.layoutTabs = layoutTabs;
    this.linearLayout = linearLayout;
    this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
    this.mainContainer = mainContainer;
    this.minutesEditText = minutesEditText;
    this.modalLayout = modalLayout;
    this.normalEditText = normalEditText;
    this.page1Layout = page1Layout;
    this.parameter1Text = parameter1Text;
    this.parameter2Text = parameter2Text;
    this.parameter3Text = parameter3Text;
    this.parameter4Text = parameter4Text;
    this.parametersBarbellLayout = parametersBarbellLayout;
    this.platesLayout = platesLayout;
    this.relLayout1 = relLayout1;
    this.resultView = resultView;
    this.saveButton = saveButton;
    this.secondsEditText = secondsEditText;
    this.separatorButton = separatorButton;
    this.switchParameter1 = switchParameter1;
    this.switchParameter2 = switchParameter2;
    this.switchParameter3 = switchParameter3;
    this.switchParameter4 = switchParameter4;
    this.tab1Button = tab1Button;
    this.tab2Button = tab2Button;
    this.titleBenchmarkText = titleBenchmarkText;
    this.titlePopupText = titlePopupText;
    this.updateButton = updateButton;
    this.updateLine = updateLine;
    this.workoutAnalysisLayout = workoutAnalysisLayout;
  }

  /**
   * Returns the narrower RelativeLayout rather than View, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's XML layout parameters are therefore
   * not resolved against any container.
   */
  @NonNull
  public static FragmentUpdateprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the parent serves only to build layout
   * parameters. The root is then added by hand when asked, and bind runs on it either way. Passing
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentUpdateprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create LayoutParams of the parent's type for the root
    // even though it is not attached here.
    View root = inflater.inflate(R.layout.fragment_updatepr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the root of a fragment_updatepr tree and must be a RelativeLayout,
   * since it is cast both for mainContainer and in the constructor call. Lookups run in
   * declaration order and stop at the first failure. When several views are absent, only the first
   * one in this order is reported.
   */
  @NonNull
  public static FragmentUpdateprBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed null check breaks out of this labeled block, skipping the constructor call and
    // landing at the throw below while id still holds the failed lookup's resource id. The block
    // ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.backgroundModalView;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is assigned straight to the declared type, so a view with this id but
      // another class raises ClassCastException rather than the missing-view exception.
      RelativeLayout backgroundModalView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundModalView == null) {
        break missingId;
      }

      id = R.id.barbellView;
      View barbellView = ViewBindings.findChildViewById(rootView, id);
      if (barbellView == null) {
        break missingId;
      }

      id = R.id.barbellWeightText;
      TextView barbellWeightText = ViewBindings.findChildViewById(rootView, id);
      if (barbellWeightText == null) {
        break missingId;
      }

      id = R.id.benchmarkLayout;
      RelativeLayout benchmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (benchmarkLayout == null) {
        break missingId;
      }

      id = R.id.cogImage;
      ImageView cogImage = ViewBindings.findChildViewById(rootView, id);
      if (cogImage == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerBarbellLayout;
      RelativeLayout containerBarbellLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerBarbellLayout == null) {
        break missingId;
      }

      id = R.id.continueModal;
      RelativeLayout continueModal = ViewBindings.findChildViewById(rootView, id);
      if (continueModal == null) {
        break missingId;
      }

      id = R.id.continueModalButton;
      TextView continueModalButton = ViewBindings.findChildViewById(rootView, id);
      if (continueModalButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.descriptionBenchmarkText;
      TextView descriptionBenchmarkText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBenchmarkText == null) {
        break missingId;
      }

      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.doubleEdit;
      LinearLayout doubleEdit = ViewBindings.findChildViewById(rootView, id);
      if (doubleEdit == null) {
        break missingId;
      }

      id = R.id.iconEditDate;
      ImageView iconEditDate = ViewBindings.findChildViewById(rootView, id);
      if (iconEditDate == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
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

      // The root becomes mainContainer here. Because this cast comes after the lookups above, a
      // root that is not a RelativeLayout gets through all of them and only then fails with
      // ClassCastException.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.minutesEditText;
      EditText minutesEditText = ViewBindings.findChildViewById(rootView, id);
      if (minutesEditText == null) {
        break missingId;
      }

      id = R.id.modalLayout;
      RelativeLayout modalLayout = ViewBindings.findChildViewById(rootView, id);
      if (modalLayout == null) {
        break missingId;
      }

      id = R.id.normalEditText;
      EditText normalEditText = ViewBindings.findChildViewById(rootView, id);
      if (normalEditText == null) {
        break missingId;
      }

      id = R.id.page1Layout;
      LinearLayout page1Layout = ViewBindings.findChildViewById(rootView, id);
      if (page1Layout == null) {
        break missingId;
      }

      id = R.id.parameter1Text;
      TextView parameter1Text = ViewBindings.findChildViewById(rootView, id);
      if (parameter1Text == null) {
        break missingId;
      }

      id = R.id.parameter2Text;
      TextView parameter2Text = ViewBindings.findChildViewById(rootView, id);
      if (parameter2Text == null) {
        break missingId;
      }

      id = R.id.parameter3Text;
      TextView parameter3Text = ViewBindings.findChildViewById(rootView, id);
      if (parameter3Text == null) {
        break missingId;
      }

      id = R.id.parameter4Text;
      TextView parameter4Text = ViewBindings.findChildViewById(rootView, id);
      if (parameter4Text == null) {
        break missingId;
      }

      id = R.id.parametersBarbellLayout;
      RelativeLayout parametersBarbellLayout = ViewBindings.findChildViewById(rootView, id);
      if (parametersBarbellLayout == null) {
        break missingId;
      }

      id = R.id.platesLayout;
      LinearLayout platesLayout = ViewBindings.findChildViewById(rootView, id);
      if (platesLayout == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.resultView;
      LinearLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      // Worked case: if the layout has no saveButton, every lookup before it succeeds, id is set
      // to R.id.saveButton, the null check breaks out, and the exception message ends with that
      // id's resource name.
      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.secondsEditText;
      EditText secondsEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondsEditText == null) {
        break missingId;
      }

      id = R.id.separatorButton;
      View separatorButton = ViewBindings.findChildViewById(rootView, id);
      if (separatorButton == null) {
        break missingId;
      }

      // The four switch lookups are independent. A layout that lacks any one of them fails the
      // whole bind, even if the other three are present.
      id = R.id.switchParameter1;
      SwitchCompat switchParameter1 = ViewBindings.findChildViewById(rootView, id);
      if (switchParameter1 == null) {
        break missingId;
      }

      id = R.id.switchParameter2;
      SwitchCompat switchParameter2 = ViewBindings.findChildViewById(rootView, id);
      if (switchParameter2 == null) {
        break missingId;
      }

      id = R.id.switchParameter3;
      SwitchCompat switchParameter3 = ViewBindings.findChildViewById(rootView, id);
      if (switchParameter3 == null) {
        break missingId;
      }

      id = R.id.switchParameter4;
      SwitchCompat switchParameter4 = ViewBindings.findChildViewById(rootView, id);
      if (switchParameter4 == null) {
        break missingId;
      }

      id = R.id.tab1Button;
      AppCompatButton tab1Button = ViewBindings.findChildViewById(rootView, id);
      if (tab1Button == null) {
        break missingId;
      }

      id = R.id.tab2Button;
      AppCompatButton tab2Button = ViewBindings.findChildViewById(rootView, id);
      if (tab2Button == null) {
        break missingId;
      }

      id = R.id.titleBenchmarkText;
      TextView titleBenchmarkText = ViewBindings.findChildViewById(rootView, id);
      if (titleBenchmarkText == null) {
        break missingId;
      }

      id = R.id.titlePopupText;
      TextView titlePopupText = ViewBindings.findChildViewById(rootView, id);
      if (titlePopupText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      AppCompatButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateLine;
      LinearLayout updateLine = ViewBindings.findChildViewById(rootView, id);
      if (updateLine == null) {
        break missingId;
      }

      id = R.id.workoutAnalysisLayout;
      LinearLayout workoutAnalysisLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutAnalysisLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root goes in twice, once as rootView and
      // once as mainContainer, and the remaining arguments must follow the constructor's parameter
      // order exactly.
      return new FragmentUpdateprBinding((RelativeLayout) rootView, backgroundModalView, barbellView,
          barbellWeightText, benchmarkLayout, cogImage, container, containerBarbellLayout,
          continueModal, continueModalButton, dateText, descriptionBenchmarkText, dotsLayout,
          doubleEdit, iconEditDate, layoutTabs, linearLayout, loginRequestLoadingProgressBar,
          mainContainer, minutesEditText, modalLayout, normalEditText, page1Layout, parameter1Text,
          parameter2Text, parameter3Text, parameter4Text, parametersBarbellLayout, platesLayout,
          relLayout1, resultView, saveButton, secondsEditText, separatorButton, switchParameter1,
          switchParameter2, switchParameter3, switchParameter4, tab1Button, tab2Button,
          titleBenchmarkText, titlePopupText, updateButton, updateLine, workoutAnalysisLayout);
    }
    // Only a break reaches this point, so id is the resource id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type honest. Code that must
    // tolerate a layout without one of these views has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
