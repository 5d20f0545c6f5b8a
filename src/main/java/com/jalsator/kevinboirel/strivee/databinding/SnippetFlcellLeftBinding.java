/*
 * Holds typed references to the views of the snippet_flcell_left layout, so callers can reach its
 * bars, texts, rows and launch button without looking each one up again. inflate adds the layout's
 * views into a given parent and then hands that parent to bind. bind looks up each of the 25
 * required ids beneath the root in a fixed order and builds an instance only when every one is
 * found. The first id with no view ends the search and becomes a NullPointerException naming that
 * id. All fields are final and set once by the private constructor, so an instance never changes
 * which views it points to.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import java.util.Objects;

public final class SnippetFlcellLeftBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent, not a view created here,
   * so getRoot hands back the caller's own container.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as a plain View, so a view of any class with this id passes the lookup in bind.
   */
  @NonNull
  public final View bar1View;

  @NonNull
  public final View bar2View;

  @NonNull
  public final View bar3View;

  @NonNull
  public final RelativeLayout barsLeft;

  @NonNull
  public final TextView cardioText;

  @NonNull
  public final View emptyBarView;

  @NonNull
  public final View emptyBarView2;

  @NonNull
  public final View emptyBarView3;

  @NonNull
  public final TextView gymText;

  /**
   * Must be an AppCompatButton or a subclass in the layout. A view of another class under this id
   * makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatButton launchTestButton;

  @NonNull
  public final LinearLayout launchTestLayout;

  @NonNull
  public final RelativeLayout lay1;

  @NonNull
  public final RelativeLayout lay2;

  @NonNull
  public final RelativeLayout lay3;

  /**
   * Typed as RelativeLayout. bind casts to that type, so the layout must use a RelativeLayout or a
   * subclass under this id.
   */
  @NonNull
  public final RelativeLayout leftLinearLayout;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final TextView percentText1;

  @NonNull
  public final TextView percentText2;

  @NonNull
  public final TextView percentText3;

  @NonNull
  public final TextView symbolText1;

  @NonNull
  public final TextView symbolText2;

  @NonNull
  public final TextView symbolText3;

  @NonNull
  public final TextView weightliftingText;

  private SnippetFlcellLeftBinding(@NonNull View rootView, @NonNull View bar1View,
      @NonNull View bar2View, @NonNull View bar3View, @NonNull RelativeLayout barsLeft,
      @NonNull TextView cardioText, @NonNull View emptyBarView, @NonNull View emptyBarView2,
      @NonNull View emptyBarView3, @NonNull TextView gymText,
      @NonNull AppCompatButton launchTestButton, @NonNull LinearLayout launchTestLayout,
      @NonNull RelativeLayout lay1, @NonNull RelativeLayout lay2, @NonNull RelativeLayout lay3,
      @NonNull RelativeLayout leftLinearLayout, @NonNull LinearLayout lin1,
      @NonNull LinearLayout lin2, @NonNull LinearLayout lin3, @NonNull TextView percentText1,
      @NonNull TextView percentText2, @NonNull TextView percentText3, @NonNull TextView symbolText1,
      @NonNull TextView symbolText2, @NonNull TextView symbolText3,
      @NonNull TextView weightliftingText) {
    this.rootView = rootView;
    this.bar1View = bar1View;
    this.bar2View = bar2View;
    this.bar3View = bar3View;
    this.barsLeft = barsLeft;
    this.cardioText = cardioText;
    this.emptyBarView = emptyBarView;
    this.emptyBarView2 = emptyBarView2;
    this.emptyBarView3 = emptyBarView3;
    this.gymText = gymText;
    this.launchTestButton = launchTestButton;
    this.launchTestLayout = launchTestLayout;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.leftLinearLayout = leftLinearLayout;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.percentText1 = percentText1;
    this.percentText2 = percentText2;
    this.percentText3 = percentText3;
    this.symbolText1 = symbolText1;
    this.symbolText2 = symbolText2;
    this.symbolText3 = symbolText3;
    this.weightliftingText = weightliftingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates snippet_flcell_left straight into parent and then binds parent itself. The layout's
   * views therefore become children of parent, and getRoot returns parent. Each call adds another
   * set of views to the same parent.
   */
  @NonNull
  public static SnippetFlcellLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", before anything is
    // inflated. With a null root the inflater would not attach the views, and bind would have no
    // container to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_flcell_left, parent);
    return bind(parent);
  }

  /**
   * Works on any view whose descendants carry all 25 ids, whether it came from inflate or
   * elsewhere. Each step stores its id in id before the lookup, so after a break out of the
   * missingId block, id still holds the id that failed.
   */
  @NonNull
  public static SnippetFlcellLeftBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and stop at the first miss. If both lay1 and lay3 are absent, only
    // lay1 is reported and lay3 is never looked up.
    missingId: {
      id = R.id.bar1View;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. If rootView is not a ViewGroup, every
      // lookup gives null, so bind fails on bar1View.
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

      id = R.id.barsLeft;
      RelativeLayout barsLeft = ViewBindings.findChildViewById(rootView, id);
      if (barsLeft == null) {
        break missingId;
      }

      id = R.id.cardioText;
      TextView cardioText = ViewBindings.findChildViewById(rootView, id);
      if (cardioText == null) {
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

      id = R.id.gymText;
      TextView gymText = ViewBindings.findChildViewById(rootView, id);
      if (gymText == null) {
        break missingId;
      }

      id = R.id.launchTestButton;
      AppCompatButton launchTestButton = ViewBindings.findChildViewById(rootView, id);
      if (launchTestButton == null) {
        break missingId;
      }

      id = R.id.launchTestLayout;
      LinearLayout launchTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (launchTestLayout == null) {
        break missingId;
      }

      id = R.id.lay1;
      RelativeLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      RelativeLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      RelativeLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.leftLinearLayout;
      RelativeLayout leftLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLinearLayout == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      LinearLayout lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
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

      id = R.id.weightliftingText;
      TextView weightliftingText = ViewBindings.findChildViewById(rootView, id);
      if (weightliftingText == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. Many arguments share the types View, TextView
      // or RelativeLayout, so a swapped order would still compile; it must match the constructor's
      // parameter order.
      return new SnippetFlcellLeftBinding(rootView, bar1View, bar2View, bar3View, barsLeft,
          cardioText, emptyBarView, emptyBarView2, emptyBarView3, gymText, launchTestButton,
          launchTestLayout, lay1, lay2, lay3, leftLinearLayout, lin1, lin2, lin3, percentText1,
          percentText2, percentText3, symbolText1, symbolText2, symbolText3, weightliftingText);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.jalsator.kevinboirel.strivee:id/lay2" when lay2 is missing. If the id is unknown to
    // these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and so also from inflate, by which point inflate has already added the
    // views to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
