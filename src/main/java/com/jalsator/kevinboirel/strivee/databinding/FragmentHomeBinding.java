/*
 * Binds the thirty required child views of the home layout, plus its RelativeLayout root, to final
 * typed fields. Callers inflate through one of the two inflate methods or pass an existing tree to
 * bind. Every path ends in bind, which looks up each child by id in field order and constructs the
 * binding only when none is missing. If one is missing, bind throws a NullPointerException that
 * names the first absent id, so a returned binding always has all thirty views filled.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the fields below, it is obtained by casting the root, not by an id
   * lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView bannerAscend;

  @NonNull
  public final CardView bannerOpen;

  @NonNull
  public final LinearLayout buttonsLinearLayout;

  @NonNull
  public final Button calendarButton;

  /**
   * Held as a TextView, so only TextView methods are available here without a cast. Any TextView
   * subclass under this id also passes the lookup.
   */
  @NonNull
  public final TextView coachViewButton;

  @NonNull
  public final ImageView emojiMoodPlainImage;

  @NonNull
  public final ImageView energyMoodPlainImage;

  @NonNull
  public final Button expandWOD;

  /**
   * Typed as RelativeLayout, so a click listener on it covers the whole container rather than a
   * Button widget.
   */
  @NonNull
  public final RelativeLayout feedbackButton;

  @NonNull
  public final RelativeLayout fixedCalendarLayout;

  /**
   * One of three RecyclerViews in this binding, along with recyclerView and weekRecyclerView. Each
   * shows nothing until it has both an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView fixedCalendarRecyclerView;

  @NonNull
  public final ImageView iconTrackImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button inviteFriendButton;

  @NonNull
  public final RelativeLayout loaderView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mainTitleText;

  @NonNull
  public final ImageView nextWeekBtn;

  @NonNull
  public final ImageView openImage;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView previousWeekBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refreshButton;

  /**
   * This only holds the SwipeRefreshLayout. Clearing its refreshing state after a pull has to be
   * done by whoever owns the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final RelativeLayout switchTrackLayout;

  @NonNull
  public final LinearLayout titleContainerLayout;

  @NonNull
  public final TextView titleFixedCalendarText;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RecyclerView weekRecyclerView;

  @NonNull
  public final RelativeLayout wodHome;

  /**
   * Private, with thirty-one parameters that must be given in the same order as the fields. bind
   * is the only caller.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull CardView bannerAscend,
      @NonNull CardView bannerOpen, @NonNull LinearLayout buttonsLinearLayout,
      @NonNull Button calendarButton, @NonNull TextView coachViewButton,
      @NonNull ImageView emojiMoodPlainImage, @NonNull ImageView energyMoodPlainImage,
      @NonNull Button expandWOD, @NonNull RelativeLayout feedbackButton,
      @NonNull RelativeLayout fixedCalendarLayout, @NonNull RecyclerView fixedCalendarRecyclerView,
      @NonNull ImageView iconTrackImage, @NonNull ImageView image, @NonNull Button inviteFriendButton,
      @NonNull RelativeLayout loaderView, @NonNull LinearLayout mainLayout,
      @NonNull TextView mainTitleText, @NonNull ImageView nextWeekBtn, @NonNull ImageView openImage,
      @NonNull RelativeLayout parentLayout, @NonNull ImageView previousWeekBtn,
      @NonNull RecyclerView recyclerView, @NonNull Button refreshButton,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull RelativeLayout switchTrackLayout,
      @NonNull LinearLayout titleContainerLayout, @NonNull TextView titleFixedCalendarText,
      @NonNull RelativeLayout topLayout, @NonNull RecyclerView weekRecyclerView,
      @NonNull RelativeLayout wodHome) {
    this.rootView = rootView;
    this.bannerAscend = bannerAscend;
    this.bannerOpen = bannerOpen;
    this.buttonsLinearLayout = buttonsLinearLayout;
    this.calendarButton = calendarButton;
    this.coachViewButton = coachViewButton;
    this.emojiMoodPlainImage = emojiMoodPlainImage;
    this.energyMoodPlainImage = energyMoodPlainImage;
    this.expandWOD = expandWOD;
    this.feedbackButton = feedbackButton;
    this.fixedCalendarLayout = fixedCalendarLayout;
    this.fixedCalendarRecyclerView = fixedCalendarRecyclerView;
    this.iconTrackImage = iconTrackImage;
    this.image = image;
    this.inviteFriendButton = inviteFriendButton;
    this.loaderView = loaderView;
    this.mainLayout = mainLayout;
    this.mainTitleText = mainTitleText;
    this.nextWeekBtn = nextWeekBtn;
    this.openImage = openImage;
    this.parentLayout = parentLayout;
    this.previousWeekBtn = previousWeekBtn;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.swiperefresh = swiperefresh;
    this.switchTrackLayout = switchTrackLayout;
    this.titleContainerLayout = titleContainerLayout;
    this.titleFixedCalendarText = titleFixedCalendarText;
    this.topLayout = topLayout;
    this.weekRecyclerView = weekRecyclerView;
    this.wodHome = wodHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, not a copy of the tree.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching the view. parent only supplies layout
    // params, and the attach is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate methods funnel into bind, so a missing id surfaces right at inflation.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as long as its root is a RelativeLayout. Every one of the
   * thirty ids must resolve to a view of the declared type.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error code after the
    // block. For example, if topLayout is the only missing view, id holds R.id.topLayout when the
    // break runs.
    missingId: {
      id = R.id.bannerAscend;
      // The generic return is cast to CardView here. A different widget class under this id throws
      // ClassCastException rather than yielding null.
      CardView bannerAscend = ViewBindings.findChildViewById(rootView, id);
      if (bannerAscend == null) {
        break missingId;
      }

      id = R.id.bannerOpen;
      CardView bannerOpen = ViewBindings.findChildViewById(rootView, id);
      if (bannerOpen == null) {
        break missingId;
      }

      id = R.id.buttonsLinearLayout;
      LinearLayout buttonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.calendarButton;
      // Declared as Button, so a layout that places a plain TextView under this id fails with
      // ClassCastException, not with the missing-view message.
      Button calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.coachViewButton;
      TextView coachViewButton = ViewBindings.findChildViewById(rootView, id);
      if (coachViewButton == null) {
        break missingId;
      }

      id = R.id.emojiMoodPlainImage;
      ImageView emojiMoodPlainImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiMoodPlainImage == null) {
        break missingId;
      }

      id = R.id.energyMoodPlainImage;
      ImageView energyMoodPlainImage = ViewBindings.findChildViewById(rootView, id);
      if (energyMoodPlainImage == null) {
        break missingId;
      }

      id = R.id.expandWOD;
      Button expandWOD = ViewBindings.findChildViewById(rootView, id);
      if (expandWOD == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      RelativeLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.fixedCalendarLayout;
      RelativeLayout fixedCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedCalendarLayout == null) {
        break missingId;
      }

      id = R.id.fixedCalendarRecyclerView;
      RecyclerView fixedCalendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fixedCalendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.iconTrackImage;
      ImageView iconTrackImage = ViewBindings.findChildViewById(rootView, id);
      if (iconTrackImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inviteFriendButton;
      Button inviteFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendButton == null) {
        break missingId;
      }

      id = R.id.loaderView;
      RelativeLayout loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainTitleText;
      TextView mainTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleText == null) {
        break missingId;
      }

      id = R.id.nextWeekBtn;
      ImageView nextWeekBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextWeekBtn == null) {
        break missingId;
      }

      id = R.id.openImage;
      ImageView openImage = ViewBindings.findChildViewById(rootView, id);
      if (openImage == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.previousWeekBtn;
      ImageView previousWeekBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousWeekBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      // A SwipeRefreshLayout is expected under this id. Any other class fails the implicit cast.
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.switchTrackLayout;
      RelativeLayout switchTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchTrackLayout == null) {
        break missingId;
      }

      id = R.id.titleContainerLayout;
      LinearLayout titleContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleContainerLayout == null) {
        break missingId;
      }

      id = R.id.titleFixedCalendarText;
      TextView titleFixedCalendarText = ViewBindings.findChildViewById(rootView, id);
      if (titleFixedCalendarText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.weekRecyclerView;
      RecyclerView weekRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weekRecyclerView == null) {
        break missingId;
      }

      id = R.id.wodHome;
      // Last of the thirty lookups. Reaching the constructor means none broke out of the block.
      RelativeLayout wodHome = ViewBindings.findChildViewById(rootView, id);
      if (wodHome == null) {
        break missingId;
      }

      // The root cast requires the top element of the layout to be a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, bannerAscend, bannerOpen,
          buttonsLinearLayout, calendarButton, coachViewButton, emojiMoodPlainImage,
          energyMoodPlainImage, expandWOD, feedbackButton, fixedCalendarLayout,
          fixedCalendarRecyclerView, iconTrackImage, image, inviteFriendButton, loaderView,
          mainLayout, mainTitleText, nextWeekBtn, openImage, parentLayout, previousWeekBtn,
          recyclerView, refreshButton, swiperefresh, switchTrackLayout, titleContainerLayout,
          titleFixedCalendarText, topLayout, weekRecyclerView, wodHome);
    }
    // Only the first missing id is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees callers never hold a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
