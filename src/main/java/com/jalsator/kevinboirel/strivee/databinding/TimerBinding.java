/*
 * Gives typed access to the widgets of the timer layout, so callers use fields instead of repeated
 * id lookups. An instance comes only from inflate or bind. Inflate builds R.layout.timer and
 * passes its root to bind. Bind finds each required descendant by id, in a fixed order, and calls
 * the private constructor only when every lookup has succeeded. If any view is absent, bind throws
 * instead of returning, so no instance is ever built from some of the views. All references are
 * final and set once, and getRoot returns the RelativeLayout that every other field lives under.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds one reference per id in the timer layout, plus the layout root, so screen code can reach
 * widgets directly after a single bind.
 */
public final class TimerBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot. Bind casts the view it receives to
   * RelativeLayout, so binding a view of any other type fails with ClassCastException before this
   * field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * None of the public fields below can be null, because bind returns an instance only after every
   * lookup found its view.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button launchButton;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView lessBtn1;

  @NonNull
  public final ImageView lessBtn2;

  @NonNull
  public final ImageView lessBtn3;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mainText;

  /**
   * Found among the descendants of the root rather than being the root, so this is a separate
   * RelativeLayout from rootView even though both share a type.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final ImageView plusBtn1;

  @NonNull
  public final ImageView plusBtn2;

  @NonNull
  public final ImageView plusBtn3;

  @NonNull
  public final Button resumeBtn;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout settingLeft;

  @NonNull
  public final LinearLayout settingMain;

  @NonNull
  public final LinearLayout settingRight;

  @NonNull
  public final LinearLayout settingsTimerStack;

  @NonNull
  public final LinearLayout stackSettings;

  @NonNull
  public final Button stopBtn;

  @NonNull
  public final Switch switchCap;

  @NonNull
  public final RelativeLayout teto;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final TextView titleMainText;

  @NonNull
  public final TextView titleRightText;

  @NonNull
  public final LinearLayout totalRound;

  /**
   * Comes from the id totalRound_button_minus. The field name drops the underscores, so search the
   * layout for the id form, not the field name. The same holds for totalRoundButtonPlus and
   * totalRoundTv.
   */
  @NonNull
  public final Button totalRoundButtonMinus;

  @NonNull
  public final Button totalRoundButtonPlus;

  @NonNull
  public final TextView totalRoundTv;

  /**
   * Reached only from bind, after all lookups have succeeded, so it only stores the arguments and
   * runs no checks. The parameter order must match the argument order in bind's return statement,
   * because several neighbours share a type and a swap would still compile.
   */
  private TimerBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageView closeBtn, @NonNull TextView headerText, @NonNull TextView infoText,
      @NonNull Button launchButton, @NonNull TextView leftText, @NonNull ImageView lessBtn1,
      @NonNull ImageView lessBtn2, @NonNull ImageView lessBtn3, @NonNull ImageView logo,
      @NonNull LinearLayout mainLayout, @NonNull TextView mainText,
      @NonNull RelativeLayout parentLayout, @NonNull LinearLayout pauseLayout,
      @NonNull ImageView plusBtn1, @NonNull ImageView plusBtn2, @NonNull ImageView plusBtn3,
      @NonNull Button resumeBtn, @NonNull TextView rightText, @NonNull LinearLayout settingLeft,
      @NonNull LinearLayout settingMain, @NonNull LinearLayout settingRight,
      @NonNull LinearLayout settingsTimerStack, @NonNull LinearLayout stackSettings,
      @NonNull Button stopBtn, @NonNull Switch switchCap, @NonNull RelativeLayout teto,
      @NonNull LinearLayout timerLayout, @NonNull TextView timerText,
      @NonNull TextView titleLeftText, @NonNull TextView titleMainText,
      @NonNull TextView titleRightText, @NonNull LinearLayout totalRound,
      @NonNull Button totalRoundButtonMinus, @NonNull Button totalRoundButtonPlus,
      @NonNull TextView totalRoundTv) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeBtn = closeBtn;
    this.headerText = headerText;
    this.infoText = infoText;
    this.launchButton = launchButton;
    this.leftText = leftText;
    this.lessBtn1 = lessBtn1;
    this.lessBtn2 = lessBtn2;
    this.lessBtn3 = lessBtn3;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.mainText = mainText;
    this.parentLayout = parentLayout;
    this.pauseLayout = pauseLayout;
    this.plusBtn1 = plusBtn1;
    this.plusBtn2 = plusBtn2;
    this.plusBtn3 = plusBtn3;
    this.resumeBtn = resumeBtn;
    this.rightText = rightText;
    this.settingLeft = settingLeft;
    this.settingMain = settingMain;
    this.settingRight = settingRight;
    this.settingsTimerStack = settingsTimerStack;
    this.stackSettings = stackSettings;
    this.stopBtn = stopBtn;
    this.switchCap = switchCap;
    this.teto = teto;
    this.timerLayout = timerLayout;
    this.timerText = timerText;
    this.titleLeftText = titleLeftText;
    this.titleMainText = titleMainText;
    this.titleRightText = titleRightText;
    this.totalRound = totalRound;
    this.totalRoundButtonMinus = totalRoundButtonMinus;
    this.totalRoundButtonPlus = totalRoundButtonPlus;
    this.totalRoundTv = totalRoundTv;
  }

  /**
   * Narrows the View returned by ViewBinding.getRoot to RelativeLayout, so callers get
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then has no parent to build
   * layout params for the root element, so layout_ attributes on that root are not applied until
   * the caller adds the view somewhere.
   */
  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller supply a parent so the root element's layout_ attributes are resolved against
   * it, and choose whether the new view is added to that parent.
   */
  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to LayoutInflater, so it returns the layout's own root rather than the
    // parent. Bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.timer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs on the same root whether or not it was attached, so both branches produce the same
    // binding.
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids, for example a root inflated elsewhere.
   * Lookups run in field order, and the first one that fails ends the search. If both closeBtn and
   * logo were missing, only closeBtn would be reported.
   */
  @NonNull
  public static TimerBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id, which is reported below.
    int id;
    // The labelled block gives every failed lookup a single exit. Break skips the return and falls
    // through to the throw below, so control reaches the throw only on failure.
    missingId: {
      // Id is assigned before each lookup rather than inline, so that after a break it still holds
      // the id that failed. The throw below depends on this.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.launchButton;
      Button launchButton = ViewBindings.findChildViewById(rootView, id);
      if (launchButton == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.lessBtn1;
      ImageView lessBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (lessBtn1 == null) {
        break missingId;
      }

      id = R.id.lessBtn2;
      ImageView lessBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (lessBtn2 == null) {
        break missingId;
      }

      id = R.id.lessBtn3;
      ImageView lessBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (lessBtn3 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.pauseLayout;
      LinearLayout pauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseLayout == null) {
        break missingId;
      }

      id = R.id.plusBtn1;
      ImageView plusBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn1 == null) {
        break missingId;
      }

      id = R.id.plusBtn2;
      ImageView plusBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn2 == null) {
        break missingId;
      }

      id = R.id.plusBtn3;
      ImageView plusBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn3 == null) {
        break missingId;
      }

      id = R.id.resumeBtn;
      Button resumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resumeBtn == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.settingLeft;
      LinearLayout settingLeft = ViewBindings.findChildViewById(rootView, id);
      if (settingLeft == null) {
        break missingId;
      }

      id = R.id.settingMain;
      LinearLayout settingMain = ViewBindings.findChildViewById(rootView, id);
      if (settingMain == null) {
        break missingId;
      }

      id = R.id.settingRight;
      LinearLayout settingRight = ViewBindings.findChildViewById(rootView, id);
      if (settingRight == null) {
        break missingId;
      }

      id = R.id.settingsTimerStack;
      LinearLayout settingsTimerStack = ViewBindings.findChildViewById(rootView, id);
      if (settingsTimerStack == null) {
        break missingId;
      }

      id = R.id.stackSettings;
      LinearLayout stackSettings = ViewBindings.findChildViewById(rootView, id);
      if (stackSettings == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      Button stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.switchCap;
      Switch switchCap = ViewBindings.findChildViewById(rootView, id);
      if (switchCap == null) {
        break missingId;
      }

      id = R.id.teto;
      RelativeLayout teto = ViewBindings.findChildViewById(rootView, id);
      if (teto == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.titleLeftText;
      TextView titleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftText == null) {
        break missingId;
      }

      id = R.id.titleMainText;
      TextView titleMainText = ViewBindings.findChildViewById(rootView, id);
      if (titleMainText == null) {
        break missingId;
      }

      id = R.id.titleRightText;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      id = R.id.totalRound;
      LinearLayout totalRound = ViewBindings.findChildViewById(rootView, id);
      if (totalRound == null) {
        break missingId;
      }

      id = R.id.totalRound_button_minus;
      Button totalRoundButtonMinus = ViewBindings.findChildViewById(rootView, id);
      if (totalRoundButtonMinus == null) {
        break missingId;
      }

      id = R.id.totalRound_button_plus;
      Button totalRoundButtonPlus = ViewBindings.findChildViewById(rootView, id);
      if (totalRoundButtonPlus == null) {
        break missingId;
      }

      id = R.id.totalRound_tv;
      TextView totalRoundTv = ViewBindings.findChildViewById(rootView, id);
      if (totalRoundTv == null) {
        break missingId;
      }

      // Built only after every variable above has been checked. The cast is what ties the root
      // field's type to the view passed in.
      return new TimerBinding((RelativeLayout) rootView, blurView, closeBtn, headerText, infoText,
          launchButton, leftText, lessBtn1, lessBtn2, lessBtn3, logo, mainLayout, mainText,
          parentLayout, pauseLayout, plusBtn1, plusBtn2, plusBtn3, resumeBtn, rightText,
          settingLeft, settingMain, settingRight, settingsTimerStack, stackSettings, stopBtn,
          switchCap, teto, timerLayout, timerText, titleLeftText, titleMainText, titleRightText,
          totalRound, totalRoundButtonMinus, totalRoundButtonPlus, totalRoundTv);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // ending in id/closeBtn when that view is absent, so the message names the view rather than an
    // opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's NonNull contract. A caller either gets
    // a complete binding or an exception that names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
