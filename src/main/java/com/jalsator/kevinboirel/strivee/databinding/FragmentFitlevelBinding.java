/*
 * Binds the views of the fragment_fitlevel layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or pass an existing root straight to bind. bind
 * resolves the ids under the root one by one in a fixed order and stops at the first id that finds
 * nothing, throwing with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor, which stores each view once. The resulting object holds no other state and
 * exposes the root through getRoot.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import pl.pawelkleczkowski.customgauge.CustomGauge;

/**
 * A collection of typed handles to the views defined in the fragment_fitlevel.xml layout.
 * Each view has a field named after its resource ID with the "R.id." prefix removed.
 */
public final class FragmentFitlevelBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind fills it by casting its own argument to
   * RelativeLayout, so it is the same object as the public mainContainer field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of the numbered bar handles, bar1View to bar8View. They are typed as plain View, so only
   * View methods such as visibility, background or layout params are reachable without a cast. The
   * same one-to-eight numbering recurs in the category, emptyBarView, linLayout, percentLayout,
   * percentText and symbolText groups.
   */
  @NonNull
  public final View bar1View;

  @NonNull
  public final View bar2View;

  @NonNull
  public final View bar3View;

  @NonNull
  public final View bar4View;

  @NonNull
  public final View bar5View;

  @NonNull
  public final View bar6View;

  @NonNull
  public final View bar7View;

  @NonNull
  public final View bar8View;

  /**
   * category1Text to category8Text are TextView handles. Like every public field here they are
   * final and set once by the constructor, so if a view is later swapped out of the hierarchy
   * these fields keep pointing at the old object.
   */
  @NonNull
  public final TextView category1Text;

  @NonNull
  public final TextView category2Text;

  @NonNull
  public final TextView category3Text;

  @NonNull
  public final TextView category4Text;

  @NonNull
  public final TextView category5Text;

  @NonNull
  public final TextView category6Text;

  @NonNull
  public final TextView category7Text;

  @NonNull
  public final TextView category8Text;

  /**
   * In this group the first handle has no numeric suffix while the rest run from 2 to 8. Code that
   * builds these names or maps an index onto them must treat the first one separately.
   */
  @NonNull
  public final View emptyBarView;

  @NonNull
  public final View emptyBarView2;

  @NonNull
  public final View emptyBarView3;

  @NonNull
  public final View emptyBarView4;

  @NonNull
  public final View emptyBarView5;

  @NonNull
  public final View emptyBarView6;

  @NonNull
  public final View emptyBarView7;

  @NonNull
  public final View emptyBarView8;

  /**
   * Typed as CustomGauge from the pl.pawelkleczkowski.customgauge library. bind assigns the
   * looked-up view to this type, so the layout entry carrying this id must be that class or a
   * subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final CustomGauge gauge2;

  /**
   * Eight ImageView handles with descriptive rather than numbered names. Fields, constructor
   * parameters and lookups in bind all follow the alphabetical order of the field names, and these
   * icons fall between gauge2 and linLayout1 in that order.
   */
  @NonNull
  public final ImageView iconBodyweight;

  @NonNull
  public final ImageView iconEndurance;

  @NonNull
  public final ImageView iconHeavy;

  @NonNull
  public final ImageView iconLight;

  @NonNull
  public final ImageView iconLong;

  @NonNull
  public final ImageView iconOlympic;

  @NonNull
  public final ImageView iconPower;

  @NonNull
  public final ImageView iconSpeed;

  /**
   * linLayout1 to linLayout8 are typed as RelativeLayout. The layout must declare a RelativeLayout
   * or a subclass under each of these ids, because bind assigns the found view straight to that
   * type.
   */
  @NonNull
  public final RelativeLayout linLayout1;

  @NonNull
  public final RelativeLayout linLayout2;

  @NonNull
  public final RelativeLayout linLayout3;

  @NonNull
  public final RelativeLayout linLayout4;

  @NonNull
  public final RelativeLayout linLayout5;

  @NonNull
  public final RelativeLayout linLayout6;

  @NonNull
  public final RelativeLayout linLayout7;

  @NonNull
  public final RelativeLayout linLayout8;

  /**
   * Typed as LinearLayout. It sorts between linLayout8 and loginRequestLoadingProgressBar, which
   * is where bind looks it up and where the constructor expects it.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as ProgressBar. It is looked up like any other id, so the layout must contain it even
   * when it is never shown.
   */
  @NonNull
  public final ProgressBar loginRequestLoadingProgressBar;

  /**
   * Unlike every other public field, mainContainer is not found by id. bind casts the root itself
   * to RelativeLayout and passes that, so this field and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView notEnoughText;

  /**
   * Typed as RelativeLayout, not as a text or image view. It is listed before its two sibling
   * TextView handles because names are ordered alphabetically.
   */
  @NonNull
  public final RelativeLayout notPremiumBg;

  @NonNull
  public final TextView notPremiumDescriptionText;

  @NonNull
  public final TextView notPremiumTitleText;

  /**
   * percentLayout1 to percentLayout8 are LinearLayout handles. They are distinct from the
   * RelativeLayout linLayout group with the same numbering, so code must not mix the two when
   * indexing by number.
   */
  @NonNull
  public final LinearLayout percentLayout1;

  @NonNull
  public final LinearLayout percentLayout2;

  @NonNull
  public final LinearLayout percentLayout3;

  @NonNull
  public final LinearLayout percentLayout4;

  @NonNull
  public final LinearLayout percentLayout5;

  @NonNull
  public final LinearLayout percentLayout6;

  @NonNull
  public final LinearLayout percentLayout7;

  @NonNull
  public final LinearLayout percentLayout8;

  /**
   * percentText1 to percentText8 are TextView handles. Keep them apart from percentageText below,
   * which is a separate single view with its own id.
   */
  @NonNull
  public final TextView percentText1;

  @NonNull
  public final TextView percentText2;

  @NonNull
  public final TextView percentText3;

  @NonNull
  public final TextView percentText4;

  @NonNull
  public final TextView percentText5;

  @NonNull
  public final TextView percentText6;

  @NonNull
  public final TextView percentText7;

  @NonNull
  public final TextView percentText8;

  @NonNull
  public final TextView percentageText;

  /**
   * Only one relLayout handle exists, and it is typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final RelativeLayout scoresLayout;

  /**
   * Typed as AppCompatButton, so the layout entry must be that class or a subclass. A plain Button
   * under this id fails the assignment in bind.
   */
  @NonNull
  public final AppCompatButton setPRsButton;

  @NonNull
  public final RelativeLayout shadowView;

  /**
   * The six strength handles match the six weakness handles further down name for name and type
   * for type: the Description, Label, List, Name and Title entries are TextView, and the Image
   * entry is ImageView.
   */
  @NonNull
  public final TextView strengthDescriptionLabel;

  @NonNull
  public final ImageView strengthImage;

  @NonNull
  public final TextView strengthLabel;

  @NonNull
  public final TextView strengthListLabel;

  @NonNull
  public final TextView strengthNameLabel;

  @NonNull
  public final TextView strengthTitleLabel;

  /**
   * symbolText1 to symbolText8 are TextView handles, numbered like the other eight-entry groups.
   */
  @NonNull
  public final TextView symbolText1;

  @NonNull
  public final TextView symbolText2;

  @NonNull
  public final TextView symbolText3;

  @NonNull
  public final TextView symbolText4;

  @NonNull
  public final TextView symbolText5;

  @NonNull
  public final TextView symbolText6;

  @NonNull
  public final TextView symbolText7;

  @NonNull
  public final TextView symbolText8;

  /**
   * Second of the two parallel six-handle groups. The weakness handles use the same types as the
   * strength group, so code written for one side can be repeated for the other by swapping field
   * names.
   */
  @NonNull
  public final TextView weaknessDescriptionLabel;

  @NonNull
  public final ImageView weaknessImage;

  @NonNull
  public final TextView weaknessLabel;

  @NonNull
  public final TextView weaknessListLabel;

  @NonNull
  public final TextView weaknessNameLabel;

  @NonNull
  public final TextView weaknessTitleLabel;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   * Parameters are positional and follow the alphabetical field order. Many neighbours share a
   * type, such as the eight percentText TextViews, so swapping two arguments still compiles but
   * wires the wrong views.
   */
  private FragmentFitlevelBinding(@NonNull RelativeLayout rootView, @NonNull View bar1View,
      @NonNull View bar2View, @NonNull View bar3View, @NonNull View bar4View,
      @NonNull View bar5View, @NonNull View bar6View, @NonNull View bar7View,
      @NonNull View bar8View, @NonNull TextView category1Text, @NonNull TextView category2Text,
      @NonNull TextView category3Text, @NonNull TextView category4Text,
      @NonNull TextView category5Text, @NonNull TextView category6Text,
      @NonNull TextView category7Text, @NonNull TextView category8Text, @NonNull View emptyBarView,
      @NonNull View emptyBarView2, @NonNull View emptyBarView3, @NonNull View emptyBarView4,
      @NonNull View emptyBarView5, @NonNull View emptyBarView6, @NonNull View emptyBarView7,
      @NonNull View emptyBarView8, @NonNull CustomGauge gauge2, @NonNull ImageView iconBodyweight,
      @NonNull ImageView iconEndurance, @NonNull ImageView iconHeavy,
      @NonNull ImageView iconLight, @NonNull ImageView iconLong, @NonNull ImageView iconOlympic,
      @NonNull ImageView iconPower, @NonNull ImageView iconSpeed,
      @NonNull RelativeLayout linLayout1, @NonNull RelativeLayout linLayout2,
      @NonNull RelativeLayout linLayout3, @NonNull RelativeLayout linLayout4,
      @NonNull RelativeLayout linLayout5, @NonNull RelativeLayout linLayout6,
      @NonNull RelativeLayout linLayout7, @NonNull RelativeLayout linLayout8,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar loginRequestLoadingProgressBar,
      @NonNull RelativeLayout mainContainer, @NonNull TextView notEnoughText,
      @NonNull RelativeLayout notPremiumBg, @NonNull TextView notPremiumDescriptionText,
      @NonNull TextView notPremiumTitleText, @NonNull LinearLayout percentLayout1,
      @NonNull LinearLayout percentLayout2, @NonNull LinearLayout percentLayout3,
      @NonNull LinearLayout percentLayout4, @NonNull LinearLayout percentLayout5,
      @NonNull LinearLayout percentLayout6, @NonNull LinearLayout percentLayout7,
      @NonNull LinearLayout percentLayout8, @NonNull TextView percentText1,
      @NonNull TextView percentText2, @NonNull TextView percentText3,
      @NonNull TextView percentText4, @NonNull TextView percentText5,
      @NonNull TextView percentText6, @NonNull TextView percentText7,
      @NonNull TextView percentText8, @NonNull TextView percentageText,
      @NonNull RelativeLayout relLayout1, @NonNull TextView scoreText,
      @NonNull RelativeLayout scoresLayout, @NonNull AppCompatButton setPRsButton,
      @NonNull RelativeLayout shadowView, @NonNull TextView strengthDescriptionLabel,
      @NonNull ImageView strengthImage, @NonNull TextView strengthLabel,
      @NonNull TextView strengthListLabel, @NonNull TextView strengthNameLabel,
      @NonNull TextView strengthTitleLabel, @NonNull TextView symbolText1,
      @NonNull TextView symbolText2, @NonNull TextView symbolText3, @NonNull TextView symbolText4,
      @NonNull TextView symbolText5, @NonNull TextView symbolText6, @NonNull TextView symbolText7,
      @NonNull TextView symbolText8, @NonNull TextView weaknessDescriptionLabel,
      @NonNull ImageView weaknessImage, @NonNull TextView weaknessLabel,
      @NonNull TextView weaknessListLabel, @NonNull TextView weaknessNameLabel,
      @NonNull TextView weaknessTitleLabel) {
    // Plain assignments with no null checks. The @NonNull annotations document the contract but
    // are not enforced at run time. bind upholds it by leaving early on any null lookup, so no
    // field here is ever null.
    this.rootView = rootView;
    this.bar1View = bar1View;
    this.bar2View = bar2View;
    this.bar3View = bar3View;
    this.bar4View = bar4View;
    this.bar5View = bar5View;
    this.bar6View = bar6View;
    this.bar7View = bar7View;
    this.bar8View = bar8View;
    this.category1Text = category1Text;
    this.category2Text = category2Text;
    this.category3Text = category3Text;
    this.category4Text = category4Text;
    this.category5Text = category5Text;
    this.category6Text = category6Text;
    this.category7Text = category7Text;
    this.category8Text = category8Text;
    this.emptyBarView = emptyBarView;
    this.emptyBarView2 = emptyBarView2;
    this.emptyBarView3 = emptyBarView3;
    this.emptyBarView4 = emptyBarView4;
    this.emptyBarView5 = emptyBarView5;
    this.emptyBarView6 = emptyBarView6;
    this.emptyBarView7 = emptyBarView7;
    this.emptyBarView8 = emptyBarView8;
    this.gauge2 = gauge2;
    this.iconBodyweight = iconBodyweight;
    this.iconEndurance = iconEndurance;
    this.iconHeavy = iconHeavy;
    this.iconLight = iconLight;
    this.iconLong = iconLong;
    this.iconOlympic = iconOlympic;
    this.iconPower = iconPower;
    this.iconSpeed = iconSpeed;
    this.linLayout1 = linLayout1;
    this.linLayout2 = linLayout2;
    this.linLayout3 = linLayout3;
    this.linLayout4 = linLayout4;
    this.linLayout5 = linLayout5;
    this.linLayout6 = linLayout6;
    this.linLayout7 = linLayout7;
    this.linLayout8 = linLayout8;
    this.linearLayout = linearLayout;
    this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
    this.mainContainer = mainContainer;
    this.notEnoughText = notEnoughText;
    this.notPremiumBg = notPremiumBg;
    this.notPremiumDescriptionText = notPremiumDescriptionText;
    this.notPremiumTitleText = notPremiumTitleText;
    this.percentLayout1 = percentLayout1;
    this.percentLayout2 = percentLayout2;
    this.percentLayout3 = percentLayout3;
    this.percentLayout4 = percentLayout4;
    this.percentLayout5 = percentLayout5;
    this.percentLayout6 = percentLayout6;
    this.percentLayout7 = percentLayout7;
    this.percentLayout8 = percentLayout8;
    this.percentText1 = percentText1;
    this.percentText2 = percentText2;
    this.percentText3 = percentText3;
    this.percentText4 = percentText4;
    this.percentText5 = percentText5;
    this.percentText6 = percentText6;
    this.percentText7 = percentText7;
    this.percentText8 = percentText8;
    this.percentageText = percentageText;
    this.relLayout1 = relLayout1;
    this.scoreText = scoreText;
    this.scoresLayout = scoresLayout;
    this.setPRsButton = setPRsButton;
    this.shadowView = shadowView;
    this.strengthDescriptionLabel = strengthDescriptionLabel;
    this.strengthImage = strengthImage;
    this.strengthLabel = strengthLabel;
    this.strengthListLabel = strengthListLabel;
    this.strengthNameLabel = strengthNameLabel;
    this.strengthTitleLabel = strengthTitleLabel;
    this.symbolText1 = symbolText1;
    this.symbolText2 = symbolText2;
    this.symbolText3 = symbolText3;
    this.symbolText4 = symbolText4;
    this.symbolText5 = symbolText5;
    this.symbolText6 = symbolText6;
    this.symbolText7 = symbolText7;
    this.symbolText8 = symbolText8;
    this.weaknessDescriptionLabel = weaknessDescriptionLabel;
    this.weaknessImage = weaknessImage;
    this.weaknessLabel = weaknessLabel;
    this.weaknessListLabel = weaknessListLabel;
    this.weaknessNameLabel = weaknessNameLabel;
    this.weaknessTitleLabel = weaknessTitleLabel;
  }

  /**
   * Meets ViewBinding.getRoot with a narrower RelativeLayout return type, so callers get the
   * concrete type without a cast. It returns the same object as mainContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent, the inflater builds no layout params
   * for the root. The caller must add getRoot() to a hierarchy itself before it can be shown.
   */
  @NonNull
  public static FragmentFitlevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true, parent.addView
   * is called on it directly, so a null parent throws NullPointerException before any binding
   * happens.
   */
  @NonNull
  public static FragmentFitlevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout's own root rather than the parent.
    // Passing parent still lets the inflater build layout params for the root that match the
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_fitlevel, parent, false);
    // Attaching here, after inflation, keeps the returned root the layout's own view while still
    // honouring the caller's request. addView then uses the layout params created in the previous
    // step.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here. A layout lacking any required id fails with the exception
    // at the end of bind. When attachToParent was true, the root has already been added to parent
    // by that point.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, whether freshly inflated or already on
   * screen. rootView must be a RelativeLayout, because it is cast to that type both for
   * mainContainer and for the constructor's root argument.
   */
  @NonNull
  public static FragmentFitlevelBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the id that found nothing. It
    // is declared outside the labelled block so the code after the block can still read it.
    int id;
    // Labelled block used as the single exit for every failure: each failed lookup does break
    // missingId, skipping the constructor call and landing on the exception at the end. The label
    // shares its spelling with the String local declared after the block; Java allows this because
    // labels and variables live in separate namespaces.
    missingId:
    {
      // Lookups run in alphabetical field order and stop at the first failure. If both bar1View
      // and gauge2 were absent, only bar1View would be reported, and gauge2 would surface only
      // after bar1View was restored.
      id = R.id.bar1View;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
      // there carries the id. Its generic return type lets the result be assigned to the declared
      // type, so a view of an incompatible class raises ClassCastException at the assignment
      // instead of the missing-view exception.
      View bar1View = ViewBindings.findChildViewById(rootView, id);
      if (bar1View == null) {
        break missingId;
      }

      id = R.id.bar2View;
      View bar2View = ViewBindings.findChildViewById(rootView, id);
      if (bar2View == null) {
        break missingId;
      }

      id = R.id.bar3View;
      View bar3View = ViewBindings.findChildViewById(rootView, id);
      if (bar3View == null) {
        break missingId;
      }

      id = R.id.bar4View;
      View bar4View = ViewBindings.findChildViewById(rootView, id);
      if (bar4View == null) {
        break missingId;
      }

      id = R.id.bar5View;
      View bar5View = ViewBindings.findChildViewById(rootView, id);
      if (bar5View == null) {
        break missingId;
      }

      id = R.id.bar6View;
      View bar6View = ViewBindings.findChildViewById(rootView, id);
      if (bar6View == null) {
        break missingId;
      }

      id = R.id.bar7View;
      View bar7View = ViewBindings.findChildViewById(rootView, id);
      if (bar7View == null) {
        break missingId;
      }

      id = R.id.bar8View;
      View bar8View = ViewBindings.findChildViewById(rootView, id);
      if (bar8View == null) {
        break missingId;
      }

      // TextView lookups rely on the same generic assignment as the View ones. A view under a
      // category id must be a TextView or a subclass, such as an AppCompatTextView.
      id = R.id.category1Text;
      TextView category1Text = ViewBindings.findChildViewById(rootView, id);
      if (category1Text == null) {
        break missingId;
      }

      id = R.id.category2Text;
      TextView category2Text = ViewBindings.findChildViewById(rootView, id);
      if (category2Text == null) {
        break missingId;
      }

      id = R.id.category3Text;
      TextView category3Text = ViewBindings.findChildViewById(rootView, id);
      if (category3Text == null) {
        break missingId;
      }

      id = R.id.category4Text;
      TextView category4Text = ViewBindings.findChildViewById(rootView, id);
      if (category4Text == null) {
        break missingId;
      }

      id = R.id.category5Text;
      TextView category5Text = ViewBindings.findChildViewById(rootView, id);
      if (category5Text == null) {
        break missingId;
      }

      id = R.id.category6Text;
      TextView category6Text = ViewBindings.findChildViewById(rootView, id);
      if (category6Text == null) {
        break missingId;
      }

      id = R.id.category7Text;
      TextView category7Text = ViewBindings.findChildViewById(rootView, id);
      if (category7Text == null) {
        break missingId;
      }

      id = R.id.category8Text;
      TextView category8Text = ViewBindings.findChildViewById(rootView, id);
      if (category8Text == null) {
        break missingId;
      }

      id = R.id.emptyBarView;
      View emptyBarView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBarView == null) {
        break missingId;
      }

      id = R.id.emptyBarView2;
      View emptyBarView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyBarView2 == null) {
        break missingId;
      }

      id = R.id.emptyBarView3;
      View emptyBarView3 = ViewBindings.findChildViewById(rootView, id);
      if (emptyBarView3 == null) {
        break missingId;
      }

      id = R.id.emptyBarView4;
      View emptyBarView4 = ViewBindings.findChildViewById(rootView, id);
      if (emptyBarView4 == null) {
        break missingId;
      }

      id = R.id.emptyBarView5;
      View emptyBarView5 = ViewBindings.findChildViewById(rootView, id);
      if (emptyBarView5 == null) {
        break missingId;
      }

      id = R.id.emptyBarView6;
      View emptyBarView6 = ViewBindings.findChildViewById(rootView, id);
      if (emptyBarView6 == null) {
        break missingId;
      }

      id = R.id.emptyBarView7;
      View emptyBarView7 = ViewBindings.findChildViewById(rootView, id);
      if (emptyBarView7 == null) {
        break missingId;
      }

      id = R.id.emptyBarView8;
      View emptyBarView8 = ViewBindings.findChildViewById(rootView, id);
      if (emptyBarView8 == null) {
        break missingId;
      }

      // The only lookup assigned to the library's CustomGauge type. Presence and type are both
      // checked here, and the type check happens through the assignment rather than an explicit
      // test.
      id = R.id.gauge2;
      CustomGauge gauge2 = ViewBindings.findChildViewById(rootView, id);
      if (gauge2 == null) {
        break missingId;
      }

      id = R.id.iconBodyweight;
      ImageView iconBodyweight = ViewBindings.findChildViewById(rootView, id);
      if (iconBodyweight == null) {
        break missingId;
      }

      id = R.id.iconEndurance;
      ImageView iconEndurance = ViewBindings.findChildViewById(rootView, id);
      if (iconEndurance == null) {
        break missingId;
      }

      id = R.id.iconHeavy;
      ImageView iconHeavy = ViewBindings.findChildViewById(rootView, id);
      if (iconHeavy == null) {
        break missingId;
      }

      id = R.id.iconLight;
      ImageView iconLight = ViewBindings.findChildViewById(rootView, id);
      if (iconLight == null) {
        break missingId;
      }

      id = R.id.iconLong;
      ImageView iconLong = ViewBindings.findChildViewById(rootView, id);
      if (iconLong == null) {
        break missingId;
      }

      id = R.id.iconOlympic;
      ImageView iconOlympic = ViewBindings.findChildViewById(rootView, id);
      if (iconOlympic == null) {
        break missingId;
      }

      id = R.id.iconPower;
      ImageView iconPower = ViewBindings.findChildViewById(rootView, id);
      if (iconPower == null) {
        break missingId;
      }

      id = R.id.iconSpeed;
      ImageView iconSpeed = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeed == null) {
        break missingId;
      }

      // Each linLayout id must resolve to a RelativeLayout. A LinearLayout under one of these ids
      // would pass the null check but fail the assignment.
      id = R.id.linLayout1;
      RelativeLayout linLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout1 == null) {
        break missingId;
      }

      id = R.id.linLayout2;
      RelativeLayout linLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout2 == null) {
        break missingId;
      }

      id = R.id.linLayout3;
      RelativeLayout linLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout3 == null) {
        break missingId;
      }

      id = R.id.linLayout4;
      RelativeLayout linLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout4 == null) {
        break missingId;
      }

      id = R.id.linLayout5;
      RelativeLayout linLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout5 == null) {
        break missingId;
      }

      id = R.id.linLayout6;
      RelativeLayout linLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout6 == null) {
        break missingId;
      }

      id = R.id.linLayout7;
      RelativeLayout linLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout7 == null) {
        break missingId;
      }

      id = R.id.linLayout8;
      RelativeLayout linLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Last lookup before the root cast. Every id up to this one must resolve before the root's
      // type is ever examined.
      id = R.id.loginRequestLoadingProgressBar;
      ProgressBar loginRequestLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginRequestLoadingProgressBar == null) {
        break missingId;
      }

      // No lookup for mainContainer; the root itself fills that slot, cast to RelativeLayout. The
      // cast runs only after the earlier lookups succeed. So a root of another type with an
      // earlier id missing reports that id, while one with all earlier ids present fails here with
      // ClassCastException.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      // Lookups resume after the cast. A failure from here on still reports the id through the
      // same break path, because id is reassigned before each lookup.
      id = R.id.notEnoughText;
      TextView notEnoughText = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughText == null) {
        break missingId;
      }

      id = R.id.notPremiumBg;
      RelativeLayout notPremiumBg = ViewBindings.findChildViewById(rootView, id);
      if (notPremiumBg == null) {
        break missingId;
      }

      id = R.id.notPremiumDescriptionText;
      TextView notPremiumDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (notPremiumDescriptionText == null) {
        break missingId;
      }

      id = R.id.notPremiumTitleText;
      TextView notPremiumTitleText = ViewBindings.findChildViewById(rootView, id);
      if (notPremiumTitleText == null) {
        break missingId;
      }

      id = R.id.percentLayout1;
      LinearLayout percentLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (percentLayout1 == null) {
        break missingId;
      }

      id = R.id.percentLayout2;
      LinearLayout percentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (percentLayout2 == null) {
        break missingId;
      }

      id = R.id.percentLayout3;
      LinearLayout percentLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (percentLayout3 == null) {
        break missingId;
      }

      id = R.id.percentLayout4;
      LinearLayout percentLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (percentLayout4 == null) {
        break missingId;
      }

      id = R.id.percentLayout5;
      LinearLayout percentLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (percentLayout5 == null) {
        break missingId;
      }

      id = R.id.percentLayout6;
      LinearLayout percentLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (percentLayout6 == null) {
        break missingId;
      }

      id = R.id.percentLayout7;
      LinearLayout percentLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (percentLayout7 == null) {
        break missingId;
      }

      id = R.id.percentLayout8;
      LinearLayout percentLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (percentLayout8 == null) {
        break missingId;
      }

      id = R.id.percentText1;
      TextView percentText1 = ViewBindings.findChildViewById(rootView, id);
      if (percentText1 == null) {
        break missingId;
      }

      id = R.id.percentText2;
      TextView percentText2 = ViewBindings.findChildViewById(rootView, id);
      if (percentText2 == null) {
        break missingId;
      }

      id = R.id.percentText3;
      TextView percentText3 = ViewBindings.findChildViewById(rootView, id);
      if (percentText3 == null) {
        break missingId;
      }

      id = R.id.percentText4;
      TextView percentText4 = ViewBindings.findChildViewById(rootView, id);
      if (percentText4 == null) {
        break missingId;
      }

      id = R.id.percentText5;
      TextView percentText5 = ViewBindings.findChildViewById(rootView, id);
      if (percentText5 == null) {
        break missingId;
      }

      id = R.id.percentText6;
      TextView percentText6 = ViewBindings.findChildViewById(rootView, id);
      if (percentText6 == null) {
        break missingId;
      }

      id = R.id.percentText7;
      TextView percentText7 = ViewBindings.findChildViewById(rootView, id);
      if (percentText7 == null) {
        break missingId;
      }

      id = R.id.percentText8;
      TextView percentText8 = ViewBindings.findChildViewById(rootView, id);
      if (percentText8 == null) {
        break missingId;
      }

      // percentageText has its own id, separate from percentText1 to percentText8. It sorts after
      // percentText8 because 'a' follows the digits in the alphabetical order the lookups use.
      id = R.id.percentageText;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.scoresLayout;
      RelativeLayout scoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayout == null) {
        break missingId;
      }

      // Assigned to AppCompatButton, so a layout declaring a plain Button under this id fails with
      // ClassCastException here.
      id = R.id.setPRsButton;
      AppCompatButton setPRsButton = ViewBindings.findChildViewById(rootView, id);
      if (setPRsButton == null) {
        break missingId;
      }

      id = R.id.shadowView;
      RelativeLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Start of the strength group. These six lookups mirror the weakness group below in both id
      // naming and types.
      id = R.id.strengthDescriptionLabel;
      TextView strengthDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (strengthDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.strengthImage;
      ImageView strengthImage = ViewBindings.findChildViewById(rootView, id);
      if (strengthImage == null) {
        break missingId;
      }

      id = R.id.strengthLabel;
      TextView strengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (strengthLabel == null) {
        break missingId;
      }

      id = R.id.strengthListLabel;
      TextView strengthListLabel = ViewBindings.findChildViewById(rootView, id);
      if (strengthListLabel == null) {
        break missingId;
      }

      id = R.id.strengthNameLabel;
      TextView strengthNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (strengthNameLabel == null) {
        break missingId;
      }

      id = R.id.strengthTitleLabel;
      TextView strengthTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (strengthTitleLabel == null) {
        break missingId;
      }

      id = R.id.symbolText1;
      TextView symbolText1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolText1 == null) {
        break missingId;
      }

      id = R.id.symbolText2;
      TextView symbolText2 = ViewBindings.findChildViewById(rootView, id);
      if (symbolText2 == null) {
        break missingId;
      }

      id = R.id.symbolText3;
      TextView symbolText3 = ViewBindings.findChildViewById(rootView, id);
      if (symbolText3 == null) {
        break missingId;
      }

      id = R.id.symbolText4;
      TextView symbolText4 = ViewBindings.findChildViewById(rootView, id);
      if (symbolText4 == null) {
        break missingId;
      }

      id = R.id.symbolText5;
      TextView symbolText5 = ViewBindings.findChildViewById(rootView, id);
      if (symbolText5 == null) {
        break missingId;
      }

      id = R.id.symbolText6;
      TextView symbolText6 = ViewBindings.findChildViewById(rootView, id);
      if (symbolText6 == null) {
        break missingId;
      }

      id = R.id.symbolText7;
      TextView symbolText7 = ViewBindings.findChildViewById(rootView, id);
      if (symbolText7 == null) {
        break missingId;
      }

      id = R.id.symbolText8;
      TextView symbolText8 = ViewBindings.findChildViewById(rootView, id);
      if (symbolText8 == null) {
        break missingId;
      }

      // Start of the weakness group, the last group in alphabetical order, so a missing view here
      // is reported only after every other id has been found.
      id = R.id.weaknessDescriptionLabel;
      TextView weaknessDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (weaknessDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.weaknessImage;
      ImageView weaknessImage = ViewBindings.findChildViewById(rootView, id);
      if (weaknessImage == null) {
        break missingId;
      }

      id = R.id.weaknessLabel;
      TextView weaknessLabel = ViewBindings.findChildViewById(rootView, id);
      if (weaknessLabel == null) {
        break missingId;
      }

      id = R.id.weaknessListLabel;
      TextView weaknessListLabel = ViewBindings.findChildViewById(rootView, id);
      if (weaknessListLabel == null) {
        break missingId;
      }

      id = R.id.weaknessNameLabel;
      TextView weaknessNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (weaknessNameLabel == null) {
        break missingId;
      }

      // Last lookup. Passing it means every required id was found with a compatible type, and
      // control falls through to the constructor call.
      id = R.id.weaknessTitleLabel;
      TextView weaknessTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (weaknessTitleLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is cast again for the
      // root parameter, and mainContainer holds the same cast root, so both fields refer to one
      // view.
      return new FragmentFitlevelBinding((RelativeLayout) rootView, bar1View, bar2View, bar3View,
          bar4View, bar5View, bar6View, bar7View, bar8View, category1Text, category2Text,
          category3Text, category4Text, category5Text, category6Text, category7Text, category8Text,
          emptyBarView, emptyBarView2, emptyBarView3, emptyBarView4, emptyBarView5, emptyBarView6,
          emptyBarView7, emptyBarView8, gauge2, iconBodyweight, iconEndurance, iconHeavy, iconLight,
          iconLong, iconOlympic, iconPower, iconSpeed, linLayout1, linLayout2, linLayout3,
          linLayout4, linLayout5, linLayout6, linLayout7, linLayout8, linearLayout,
          loginRequestLoadingProgressBar, mainContainer, notEnoughText, notPremiumBg,
          notPremiumDescriptionText, notPremiumTitleText, percentLayout1, percentLayout2,
          percentLayout3, percentLayout4, percentLayout5, percentLayout6, percentLayout7,
          percentLayout8, percentText1, percentText2, percentText3, percentText4, percentText5,
          percentText6, percentText7, percentText8, percentageText, relLayout1, scoreText,
          scoresLayout, setPRsButton, shadowView, strengthDescriptionLabel, strengthImage,
          strengthLabel, strengthListLabel, strengthNameLabel, strengthTitleLabel, symbolText1,
          symbolText2, symbolText3, symbolText4, symbolText5, symbolText6, symbolText7, symbolText8,
          weaknessDescriptionLabel, weaknessImage, weaknessLabel, weaknessListLabel,
          weaknessNameLabel, weaknessTitleLabel);
    }
    // Reached only through a break, with id set to the failed lookup's id. getResourceName turns
    // it into a package:type/entry string; a missing gauge2, for example, gives a name ending in
    // ':id/gauge2'. If the id has no resource entry, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly bound when this is thrown, since the constructor never ran and no binding
    // object escapes. For the gauge2 example the message is 'Missing required view with ID: '
    // followed by the name ending in ':id/gauge2'.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
