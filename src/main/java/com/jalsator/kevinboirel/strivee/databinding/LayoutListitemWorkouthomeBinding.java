/*
 * Binds the home workout list row, whose root RelativeLayout holds text, button, image, layout and
 * separator views plus a VimeoPlayerView and a WebView. inflate builds the row from its layout
 * resource and passes the root to bind. bind looks up 27 child views by id one after another, in
 * the alphabetical order of the fields, and stops at the first one that is absent. It builds the
 * binding only when all of them are found, so callers can use every public field without null
 * checks. The root itself also serves as parentLayout.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView;

/**
 * Every field is final and set only by the private constructor, so each inflated row needs its own
 * binding.
 */
public final class LayoutListitemWorkouthomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is kept private, so callers reach the root through the ViewBinding
   * interface or through parentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsLinearLayout;

  @NonNull
  public final View buttonsSeparatorView;

  @NonNull
  public final LinearLayout buttonsSupplementLayout;

  /**
   * coachesNotesView and coachesNotesViewTitle have separate ids and both are required. bind looks
   * up the title TextView from the root on its own, not through this layout.
   */
  @NonNull
  public final RelativeLayout coachesNotesView;

  @NonNull
  public final TextView coachesNotesViewTitle;

  @NonNull
  public final RelativeLayout coachingTipsView;

  @NonNull
  public final TextView coachingTipsViewTitle;

  @NonNull
  public final View colorIndicatorView;

  @NonNull
  public final TextView descriptionText;

  /**
   * The five feedback buttons are RelativeLayouts, not Button widgets, and each has its own id.
   * bind requires all five, so a layout with fewer of them fails in bind.
   */
  @NonNull
  public final RelativeLayout feedbackButton1;

  @NonNull
  public final RelativeLayout feedbackButton2;

  @NonNull
  public final RelativeLayout feedbackButton3;

  @NonNull
  public final RelativeLayout feedbackButton4;

  @NonNull
  public final RelativeLayout feedbackButton5;

  @NonNull
  public final LinearLayout feedbackLinearLayout;

  /**
   * A Button with a separate logResultImage beside it. Both ids must resolve, and the view under
   * each id must really be of the declared type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button logResultButton;

  @NonNull
  public final ImageView logResultImage;

  @NonNull
  public final RelativeLayout mediaButtonLayout;

  @NonNull
  public final TextView mediaButtonTitle;

  /**
   * Never looked up by id. bind casts the root to it, so it is always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout relativeLayoutButton1;

  @NonNull
  public final Button scoresButton;

  @NonNull
  public final ImageView scoresImage;

  @NonNull
  public final LinearLayout secondaryButtonsLayout;

  /**
   * Declared as a plain View, so any widget type under this id satisfies the lookup.
   */
  @NonNull
  public final View secondayButtonsViewSpacer;

  @NonNull
  public final TextView titleText;

  /**
   * Player view type from the androidvimeoplayer library. It is found with findChildViewById like
   * the others, so the layout must declare that class or a subclass under this id.
   */
  @NonNull
  public final VimeoPlayerView vimeoPlayer;

  /**
   * This class only keeps the reference and sets nothing on the WebView.
   */
  @NonNull
  public final WebView youtubeWebView;

  private LayoutListitemWorkouthomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsLinearLayout, @NonNull View buttonsSeparatorView,
      @NonNull LinearLayout buttonsSupplementLayout, @NonNull RelativeLayout coachesNotesView,
      @NonNull TextView coachesNotesViewTitle, @NonNull RelativeLayout coachingTipsView,
      @NonNull TextView coachingTipsViewTitle, @NonNull View colorIndicatorView,
      @NonNull TextView descriptionText, @NonNull RelativeLayout feedbackButton1,
      @NonNull RelativeLayout feedbackButton2, @NonNull RelativeLayout feedbackButton3,
      @NonNull RelativeLayout feedbackButton4, @NonNull RelativeLayout feedbackButton5,
      @NonNull LinearLayout feedbackLinearLayout, @NonNull Button logResultButton,
      @NonNull ImageView logResultImage, @NonNull RelativeLayout mediaButtonLayout,
      @NonNull TextView mediaButtonTitle, @NonNull RelativeLayout parentLayout,
      @NonNull RelativeLayout relativeLayoutButton1, @NonNull Button scoresButton,
      @NonNull ImageView scoresImage, @NonNull LinearLayout secondaryButtonsLayout,
      @NonNull View secondayButtonsViewSpacer, @NonNull TextView titleText,
      @NonNull VimeoPlayerView vimeoPlayer, @NonNull WebView youtubeWebView) {
    this.rootView = rootView;
    this.actionsLinearLayout = actionsLinearLayout;
    this.buttonsSeparatorView = buttonsSeparatorView;
    this.buttonsSupplementLayout = buttonsSupplementLayout;
    this.coachesNotesView = coachesNotesView;
    this.coachesNotesViewTitle = coachesNotesViewTitle;
    this.coachingTipsView = coachingTipsView;
    this.coachingTipsViewTitle = coachingTipsViewTitle;
    this.colorIndicatorView = colorIndicatorView;
    this.descriptionText = descriptionText;
    this.feedbackButton1 = feedbackButton1;
    this.feedbackButton2 = feedbackButton2;
    this.feedbackButton3 = feedbackButton3;
    this.feedbackButton4 = feedbackButton4;
    this.feedbackButton5 = feedbackButton5;
    this.feedbackLinearLayout = feedbackLinearLayout;
    this.logResultButton = logResultButton;
    this.logResultImage = logResultImage;
    this.mediaButtonLayout = mediaButtonLayout;
    this.mediaButtonTitle = mediaButtonTitle;
    this.parentLayout = parentLayout;
    this.relativeLayoutButton1 = relativeLayoutButton1;
    this.scoresButton = scoresButton;
    this.scoresImage = scoresImage;
    this.secondaryButtonsLayout = secondaryButtonsLayout;
    this.secondayButtonsViewSpacer = secondayButtonsViewSpacer;
    this.titleText = titleText;
    this.vimeoPlayer = vimeoPlayer;
    this.youtubeWebView = youtubeWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemWorkouthomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the row's root gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemWorkouthomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row itself; with true it would return the parent.
    // A given parent still turns the root's layout_ attributes into layout params.
    View root = inflater.inflate(R.layout.layout_listitem_workouthome, parent, false);
    // The row is attached here by hand. parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemWorkouthomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still see which id was
    // tried last.
    int id;
    // The labeled block is an early exit. Any failed lookup breaks out to the throw below,
    // skipping every later lookup and the constructor.
    missingId: {
      View view = rootView;
      id = R.id.actionsLinearLayout;
      // findChildViewById returns null for an absent id. Its generic result is cast to
      // LinearLayout here, so a view of another type under this id throws ClassCastException
      // instead.
      LinearLayout actionsLinearLayout = ViewBindings.findChildViewById(view, id);
      if (actionsLinearLayout == null) {
        break missingId;
      }

      id = R.id.buttonsSeparatorView;
      View buttonsSeparatorView = ViewBindings.findChildViewById(view, id);
      if (buttonsSeparatorView == null) {
        break missingId;
      }

      id = R.id.buttonsSupplementLayout;
      LinearLayout buttonsSupplementLayout = ViewBindings.findChildViewById(view, id);
      if (buttonsSupplementLayout == null) {
        break missingId;
      }

      id = R.id.coachesNotesView;
      RelativeLayout coachesNotesView = ViewBindings.findChildViewById(view, id);
      if (coachesNotesView == null) {
        break missingId;
      }

      id = R.id.coachesNotesViewTitle;
      TextView coachesNotesViewTitle = ViewBindings.findChildViewById(view, id);
      if (coachesNotesViewTitle == null) {
        break missingId;
      }

      id = R.id.coachingTipsView;
      RelativeLayout coachingTipsView = ViewBindings.findChildViewById(view, id);
      if (coachingTipsView == null) {
        break missingId;
      }

      id = R.id.coachingTipsViewTitle;
      TextView coachingTipsViewTitle = ViewBindings.findChildViewById(view, id);
      if (coachingTipsViewTitle == null) {
        break missingId;
      }

      id = R.id.colorIndicatorView;
      View colorIndicatorView = ViewBindings.findChildViewById(view, id);
      if (colorIndicatorView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(view, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Five lookups run in a row. If feedbackButton3 is absent, id stays at R.id.feedbackButton3,
      // the block exits, and feedbackButton4 and feedbackButton5 are never searched.
      id = R.id.feedbackButton1;
      RelativeLayout feedbackButton1 = ViewBindings.findChildViewById(view, id);
      if (feedbackButton1 == null) {
        break missingId;
      }

      id = R.id.feedbackButton2;
      RelativeLayout feedbackButton2 = ViewBindings.findChildViewById(view, id);
      if (feedbackButton2 == null) {
        break missingId;
      }

      id = R.id.feedbackButton3;
      RelativeLayout feedbackButton3 = ViewBindings.findChildViewById(view, id);
      if (feedbackButton3 == null) {
        break missingId;
      }

      id = R.id.feedbackButton4;
      RelativeLayout feedbackButton4 = ViewBindings.findChildViewById(view, id);
      if (feedbackButton4 == null) {
        break missingId;
      }

      id = R.id.feedbackButton5;
      RelativeLayout feedbackButton5 = ViewBindings.findChildViewById(view, id);
      if (feedbackButton5 == null) {
        break missingId;
      }

      id = R.id.feedbackLinearLayout;
      LinearLayout feedbackLinearLayout = ViewBindings.findChildViewById(view, id);
      if (feedbackLinearLayout == null) {
        break missingId;
      }

      id = R.id.logResultButton;
      Button logResultButton = ViewBindings.findChildViewById(view, id);
      if (logResultButton == null) {
        break missingId;
      }

      id = R.id.logResultImage;
      ImageView logResultImage = ViewBindings.findChildViewById(view, id);
      if (logResultImage == null) {
        break missingId;
      }

      id = R.id.mediaButtonLayout;
      RelativeLayout mediaButtonLayout = ViewBindings.findChildViewById(view, id);
      if (mediaButtonLayout == null) {
        break missingId;
      }

      id = R.id.mediaButtonTitle;
      TextView mediaButtonTitle = ViewBindings.findChildViewById(view, id);
      if (mediaButtonTitle == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a RelativeLayout throws
      // ClassCastException at this step, after the earlier lookups have already succeeded.
      RelativeLayout parentLayout = (RelativeLayout) view;

      id = R.id.relativeLayoutButton1;
      RelativeLayout relativeLayoutButton1 = ViewBindings.findChildViewById(view, id);
      if (relativeLayoutButton1 == null) {
        break missingId;
      }

      id = R.id.scoresButton;
      Button scoresButton = ViewBindings.findChildViewById(view, id);
      if (scoresButton == null) {
        break missingId;
      }

      id = R.id.scoresImage;
      ImageView scoresImage = ViewBindings.findChildViewById(view, id);
      if (scoresImage == null) {
        break missingId;
      }

      id = R.id.secondaryButtonsLayout;
      LinearLayout secondaryButtonsLayout = ViewBindings.findChildViewById(view, id);
      if (secondaryButtonsLayout == null) {
        break missingId;
      }

      id = R.id.secondayButtonsViewSpacer;
      View secondayButtonsViewSpacer = ViewBindings.findChildViewById(view, id);
      if (secondayButtonsViewSpacer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vimeoPlayer;
      VimeoPlayerView vimeoPlayer = ViewBindings.findChildViewById(view, id);
      if (vimeoPlayer == null) {
        break missingId;
      }

      id = R.id.youtubeWebView;
      WebView youtubeWebView = ViewBindings.findChildViewById(view, id);
      if (youtubeWebView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The root is passed twice, as rootView and as
      // parentLayout.
      return new LayoutListitemWorkouthomeBinding((RelativeLayout) view, actionsLinearLayout,
          buttonsSeparatorView, buttonsSupplementLayout, coachesNotesView, coachesNotesViewTitle,
          coachingTipsView, coachingTipsViewTitle, colorIndicatorView, descriptionText,
          feedbackButton1, feedbackButton2, feedbackButton3, feedbackButton4, feedbackButton5,
          feedbackLinearLayout, logResultButton, logResultImage, mediaButtonLayout, mediaButtonTitle,
          parentLayout, relativeLayoutButton1, scoresButton, scoresImage, secondaryButtonsLayout,
          secondayButtonsViewSpacer, titleText, vimeoPlayer, youtubeWebView);
    }
    // Example: if descriptionText is absent, the message reads "Missing required view with ID:"
    // followed by that id's resource name in its package:id/descriptionText form.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to catch it; the layout and this
    // class must agree on every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
