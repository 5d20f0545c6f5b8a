/*
 * Holds typed references to the views of the testpage2 layout so callers can reach them without
 * their own id lookups. Both inflate overloads inflate R.layout.testpage2 and hand the result to
 * bind. bind looks up each required id beneath the root in a fixed order and passes the found
 * views to the private constructor, which stores them in final fields. If any id is not found, no
 * binding is built and bind throws a NullPointerException that names the first id it could not
 * find.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class Testpage2Binding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to RelativeLayout; getRoot returns it, and the other
   * fields are views looked up beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once by the constructor and is non-null, because
   * bind refuses to build the object when any lookup returns null.
   */
  @NonNull
  public final RelativeLayout backgroundPercentageTable;

  /**
   * The twelve cell fields run in string order (1, 10, 11, 12, 2 … 9), and the constructor
   * parameters, the assignments, the lookups in bind and the constructor call use that same order.
   * The constructor arguments are positional, so a field added out of step in any of those places
   * would receive the wrong view.
   */
  @NonNull
  public final RelativeLayout cell1;

  @NonNull
  public final RelativeLayout cell10;

  @NonNull
  public final RelativeLayout cell11;

  @NonNull
  public final RelativeLayout cell12;

  @NonNull
  public final RelativeLayout cell2;

  @NonNull
  public final RelativeLayout cell3;

  @NonNull
  public final RelativeLayout cell4;

  @NonNull
  public final RelativeLayout cell5;

  @NonNull
  public final RelativeLayout cell6;

  @NonNull
  public final RelativeLayout cell7;

  @NonNull
  public final RelativeLayout cell8;

  @NonNull
  public final RelativeLayout cell9;

  /**
   * Twelve linLayout containers with the suffixes 100 and 30 through 95; each suffix also has a
   * unitNNText and a valueNNText below, so changing the set of suffixes touches three field
   * groups, the constructor and bind.
   */
  @NonNull
  public final LinearLayout linLayout100;

  @NonNull
  public final LinearLayout linLayout30;

  @NonNull
  public final LinearLayout linLayout40;

  @NonNull
  public final LinearLayout linLayout50;

  @NonNull
  public final LinearLayout linLayout60;

  @NonNull
  public final LinearLayout linLayout65;

  @NonNull
  public final LinearLayout linLayout70;

  @NonNull
  public final LinearLayout linLayout75;

  @NonNull
  public final LinearLayout linLayout80;

  @NonNull
  public final LinearLayout linLayout85;

  @NonNull
  public final LinearLayout linLayout90;

  @NonNull
  public final LinearLayout linLayout95;

  /**
   * Three LinearLayouts for the table lines, looked up the same way as the other views and just as
   * required.
   */
  @NonNull
  public final LinearLayout line1Table;

  @NonNull
  public final LinearLayout line2Table;

  @NonNull
  public final LinearLayout line3Table;

  /**
   * Four required buttons with the suffixes 1, 2, 3 and 5; this class only stores them, and their
   * click handling is set up elsewhere.
   */
  @NonNull
  public final Button rep1Button;

  @NonNull
  public final Button rep2Button;

  @NonNull
  public final Button rep3Button;

  @NonNull
  public final Button rep5Button;

  /**
   * The unit text views, one per linLayout suffix, in the same order as those containers.
   */
  @NonNull
  public final TextView unit100Text;

  @NonNull
  public final TextView unit30Text;

  @NonNull
  public final TextView unit40Text;

  @NonNull
  public final TextView unit50Text;

  @NonNull
  public final TextView unit60Text;

  @NonNull
  public final TextView unit65Text;

  @NonNull
  public final TextView unit70Text;

  @NonNull
  public final TextView unit75Text;

  @NonNull
  public final TextView unit80Text;

  @NonNull
  public final TextView unit85Text;

  @NonNull
  public final TextView unit90Text;

  @NonNull
  public final TextView unit95Text;

  /**
   * The value text views, one per linLayout suffix; they pair with the unit text of the same
   * suffix, for example value50Text with unit50Text.
   */
  @NonNull
  public final TextView value100Text;

  @NonNull
  public final TextView value30Text;

  @NonNull
  public final TextView value40Text;

  @NonNull
  public final TextView value50Text;

  @NonNull
  public final TextView value60Text;

  @NonNull
  public final TextView value65Text;

  @NonNull
  public final TextView value70Text;

  @NonNull
  public final TextView value75Text;

  @NonNull
  public final TextView value80Text;

  @NonNull
  public final TextView value85Text;

  @NonNull
  public final TextView value90Text;

  @NonNull
  public final TextView value95Text;

  private Testpage2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundPercentageTable, @NonNull RelativeLayout cell1,
      @NonNull RelativeLayout cell10, @NonNull RelativeLayout cell11,
      @NonNull RelativeLayout cell12, @NonNull RelativeLayout cell2, @NonNull RelativeLayout cell3,
      @NonNull RelativeLayout cell4, @NonNull RelativeLayout cell5, @NonNull RelativeLayout cell6,
      @NonNull RelativeLayout cell7, @NonNull RelativeLayout cell8, @NonNull RelativeLayout cell9,
      @NonNull LinearLayout linLayout100, @NonNull LinearLayout linLayout30,
      @NonNull LinearLayout linLayout40, @NonNull LinearLayout linLayout50,
      @NonNull LinearLayout linLayout60, @NonNull LinearLayout linLayout65,
      @NonNull LinearLayout linLayout70, @NonNull LinearLayout linLayout75,
      @NonNull LinearLayout linLayout80, @NonNull LinearLayout linLayout85,
      @NonNull LinearLayout linLayout90, @NonNull LinearLayout linLayout95,
      @NonNull LinearLayout line1Table, @NonNull LinearLayout line2Table,
      @NonNull LinearLayout line3Table, @NonNull Button rep1Button, @NonNull Button rep2Button,
      @NonNull Button rep3Button, @NonNull Button rep5Button, @NonNull TextView unit100Text,
      @NonNull TextView unit30Text, @NonNull TextView unit40Text, @NonNull TextView unit50Text,
      @NonNull TextView unit60Text, @NonNull TextView unit65Text, @NonNull TextView unit70Text,
      @NonNull TextView unit75Text, @NonNull TextView unit80Text, @NonNull TextView unit85Text,
      @NonNull TextView unit90Text, @NonNull TextView unit95Text, @NonNull TextView value100Text,
      @NonNull TextView value30Text, @NonNull TextView value40Text, @NonNull TextView value50Text,
      @NonNull TextView value60Text, @NonNull TextView value65Text, @NonNull TextView value70Text,
      @NonNull TextView value75Text, @NonNull TextView value80Text, @NonNull TextView value85Text,
      @NonNull TextView value90Text, @NonNull TextView value95Text) {
    this.rootView = rootView;
    this.backgroundPercentageTable = backgroundPercentageTable;
    this.cell1 = cell1;
    this.cell10 = cell10;
    this.cell11 = cell11;
    this.cell12 = cell12;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
    this.cell8 = cell8;
    this.cell9 = cell9;
    this.linLayout100 = linLayout100;
    this.linLayout30 = linLayout30;
    this.linLayout40 = linLayout40;
    this.linLayout50 = linLayout50;
    this.linLayout60 = linLayout60;
    this.linLayout65 = linLayout65;
    this.linLayout70 = linLayout70;
    this.linLayout75 = linLayout75;
    this.linLayout80 = linLayout80;
    this.linLayout85 = linLayout85;
    this.linLayout90 = linLayout90;
    this.linLayout95 = linLayout95;
    this.line1Table = line1Table;
    this.line2Table = line2Table;
    this.line3Table = line3Table;
    this.rep1Button = rep1Button;
    this.rep2Button = rep2Button;
    this.rep3Button = rep3Button;
    this.rep5Button = rep5Button;
    this.unit100Text = unit100Text;
    this.unit30Text = unit30Text;
    this.unit40Text = unit40Text;
    this.unit50Text = unit50Text;
    this.unit60Text = unit60Text;
    this.unit65Text = unit65Text;
    this.unit70Text = unit70Text;
    this.unit75Text = unit75Text;
    this.unit80Text = unit80Text;
    this.unit85Text = unit85Text;
    this.unit90Text = unit90Text;
    this.unit95Text = unit95Text;
    this.value100Text = value100Text;
    this.value30Text = value30Text;
    this.value40Text = value40Text;
    this.value50Text = value50Text;
    this.value60Text = value60Text;
    this.value65Text = value65Text;
    this.value70Text = value70Text;
    this.value75Text = value75Text;
    this.value80Text = value80Text;
    this.value85Text = value85Text;
    this.value90Text = value90Text;
    this.value95Text = value95Text;
  }

  /**
   * Returns the RelativeLayout type rather than View, so a caller can pass the root to
   * setContentView or add it to a parent without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; the caller must add the returned root itself.
   */
  @NonNull
  public static Testpage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static Testpage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater can use parent only to build the root's layout
    // parameters without adding it; the attach step is done separately on the next lines.
    View root = inflater.inflate(R.layout.testpage2, parent, false);
    // Adding happens before bind, so when bind throws for a missing view, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a required view surfaces here as the NullPointerException from bind, not
    // as a null return.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose tree contains the required ids, not only one made by
   * inflate. The root must be a RelativeLayout or the cast at the end fails with a
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static Testpage2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found; the message after the block reads it.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out to the error path, and
    // only a complete run reaches the return inside it.
    missingId: {
      // Lookups stop at the first miss. For example, if linLayout30 and unit40Text are both
      // absent, the cells and linLayout100 are found, the break happens at linLayout30, and the
      // message names only linLayout30; unit40Text is never checked.
      id = R.id.backgroundPercentageTable;
      // findChildViewById returns null when no view with this id is found beneath rootView, which
      // is the one case that ends the block; the result type is taken from the declared variable.
      RelativeLayout backgroundPercentageTable = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPercentageTable == null) {
        break missingId;
      }

      id = R.id.cell1;
      RelativeLayout cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }

      id = R.id.cell10;
      RelativeLayout cell10 = ViewBindings.findChildViewById(rootView, id);
      if (cell10 == null) {
        break missingId;
      }

      id = R.id.cell11;
      RelativeLayout cell11 = ViewBindings.findChildViewById(rootView, id);
      if (cell11 == null) {
        break missingId;
      }

      id = R.id.cell12;
      RelativeLayout cell12 = ViewBindings.findChildViewById(rootView, id);
      if (cell12 == null) {
        break missingId;
      }

      id = R.id.cell2;
      RelativeLayout cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }

      id = R.id.cell3;
      RelativeLayout cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }

      id = R.id.cell4;
      RelativeLayout cell4 = ViewBindings.findChildViewById(rootView, id);
      if (cell4 == null) {
        break missingId;
      }

      id = R.id.cell5;
      RelativeLayout cell5 = ViewBindings.findChildViewById(rootView, id);
      if (cell5 == null) {
        break missingId;
      }

      id = R.id.cell6;
      RelativeLayout cell6 = ViewBindings.findChildViewById(rootView, id);
      if (cell6 == null) {
        break missingId;
      }

      id = R.id.cell7;
      RelativeLayout cell7 = ViewBindings.findChildViewById(rootView, id);
      if (cell7 == null) {
        break missingId;
      }

      id = R.id.cell8;
      RelativeLayout cell8 = ViewBindings.findChildViewById(rootView, id);
      if (cell8 == null) {
        break missingId;
      }

      id = R.id.cell9;
      RelativeLayout cell9 = ViewBindings.findChildViewById(rootView, id);
      if (cell9 == null) {
        break missingId;
      }

      // From here the lookup order follows the field order, linLayout100 before linLayout30, so a
      // missing view is reported in that order rather than by numeric suffix.
      id = R.id.linLayout100;
      LinearLayout linLayout100 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout100 == null) {
        break missingId;
      }

      id = R.id.linLayout30;
      LinearLayout linLayout30 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout30 == null) {
        break missingId;
      }

      id = R.id.linLayout40;
      LinearLayout linLayout40 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout40 == null) {
        break missingId;
      }

      id = R.id.linLayout50;
      LinearLayout linLayout50 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout50 == null) {
        break missingId;
      }

      id = R.id.linLayout60;
      LinearLayout linLayout60 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout60 == null) {
        break missingId;
      }

      id = R.id.linLayout65;
      LinearLayout linLayout65 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout65 == null) {
        break missingId;
      }

      id = R.id.linLayout70;
      LinearLayout linLayout70 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout70 == null) {
        break missingId;
      }

      id = R.id.linLayout75;
      LinearLayout linLayout75 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout75 == null) {
        break missingId;
      }

      id = R.id.linLayout80;
      LinearLayout linLayout80 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout80 == null) {
        break missingId;
      }

      id = R.id.linLayout85;
      LinearLayout linLayout85 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout85 == null) {
        break missingId;
      }

      id = R.id.linLayout90;
      LinearLayout linLayout90 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout90 == null) {
        break missingId;
      }

      id = R.id.linLayout95;
      LinearLayout linLayout95 = ViewBindings.findChildViewById(rootView, id);
      if (linLayout95 == null) {
        break missingId;
      }

      id = R.id.line1Table;
      LinearLayout line1Table = ViewBindings.findChildViewById(rootView, id);
      if (line1Table == null) {
        break missingId;
      }

      id = R.id.line2Table;
      LinearLayout line2Table = ViewBindings.findChildViewById(rootView, id);
      if (line2Table == null) {
        break missingId;
      }

      id = R.id.line3Table;
      LinearLayout line3Table = ViewBindings.findChildViewById(rootView, id);
      if (line3Table == null) {
        break missingId;
      }

      // If a view with this id exists but is not a Button, the assignment fails with a
      // ClassCastException instead of the missing-view message, because only null is tested.
      id = R.id.rep1Button;
      Button rep1Button = ViewBindings.findChildViewById(rootView, id);
      if (rep1Button == null) {
        break missingId;
      }

      id = R.id.rep2Button;
      Button rep2Button = ViewBindings.findChildViewById(rootView, id);
      if (rep2Button == null) {
        break missingId;
      }

      id = R.id.rep3Button;
      Button rep3Button = ViewBindings.findChildViewById(rootView, id);
      if (rep3Button == null) {
        break missingId;
      }

      id = R.id.rep5Button;
      Button rep5Button = ViewBindings.findChildViewById(rootView, id);
      if (rep5Button == null) {
        break missingId;
      }

      id = R.id.unit100Text;
      TextView unit100Text = ViewBindings.findChildViewById(rootView, id);
      if (unit100Text == null) {
        break missingId;
      }

      id = R.id.unit30Text;
      TextView unit30Text = ViewBindings.findChildViewById(rootView, id);
      if (unit30Text == null) {
        break missingId;
      }

      id = R.id.unit40Text;
      TextView unit40Text = ViewBindings.findChildViewById(rootView, id);
      if (unit40Text == null) {
        break missingId;
      }

      id = R.id.unit50Text;
      TextView unit50Text = ViewBindings.findChildViewById(rootView, id);
      if (unit50Text == null) {
        break missingId;
      }

      id = R.id.unit60Text;
      TextView unit60Text = ViewBindings.findChildViewById(rootView, id);
      if (unit60Text == null) {
        break missingId;
      }

      id = R.id.unit65Text;
      TextView unit65Text = ViewBindings.findChildViewById(rootView, id);
      if (unit65Text == null) {
        break missingId;
      }

      id = R.id.unit70Text;
      TextView unit70Text = ViewBindings.findChildViewById(rootView, id);
      if (unit70Text == null) {
        break missingId;
      }

      id = R.id.unit75Text;
      TextView unit75Text = ViewBindings.findChildViewById(rootView, id);
      if (unit75Text == null) {
        break missingId;
      }

      id = R.id.unit80Text;
      TextView unit80Text = ViewBindings.findChildViewById(rootView, id);
      if (unit80Text == null) {
        break missingId;
      }

      id = R.id.unit85Text;
      TextView unit85Text = ViewBindings.findChildViewById(rootView, id);
      if (unit85Text == null) {
        break missingId;
      }

      id = R.id.unit90Text;
      TextView unit90Text = ViewBindings.findChildViewById(rootView, id);
      if (unit90Text == null) {
        break missingId;
      }

      id = R.id.unit95Text;
      TextView unit95Text = ViewBindings.findChildViewById(rootView, id);
      if (unit95Text == null) {
        break missingId;
      }

      id = R.id.value100Text;
      TextView value100Text = ViewBindings.findChildViewById(rootView, id);
      if (value100Text == null) {
        break missingId;
      }

      id = R.id.value30Text;
      TextView value30Text = ViewBindings.findChildViewById(rootView, id);
      if (value30Text == null) {
        break missingId;
      }

      id = R.id.value40Text;
      TextView value40Text = ViewBindings.findChildViewById(rootView, id);
      if (value40Text == null) {
        break missingId;
      }

      id = R.id.value50Text;
      TextView value50Text = ViewBindings.findChildViewById(rootView, id);
      if (value50Text == null) {
        break missingId;
      }

      id = R.id.value60Text;
      TextView value60Text = ViewBindings.findChildViewById(rootView, id);
      if (value60Text == null) {
        break missingId;
      }

      id = R.id.value65Text;
      TextView value65Text = ViewBindings.findChildViewById(rootView, id);
      if (value65Text == null) {
        break missingId;
      }

      id = R.id.value70Text;
      TextView value70Text = ViewBindings.findChildViewById(rootView, id);
      if (value70Text == null) {
        break missingId;
      }

      id = R.id.value75Text;
      TextView value75Text = ViewBindings.findChildViewById(rootView, id);
      if (value75Text == null) {
        break missingId;
      }

      id = R.id.value80Text;
      TextView value80Text = ViewBindings.findChildViewById(rootView, id);
      if (value80Text == null) {
        break missingId;
      }

      id = R.id.value85Text;
      TextView value85Text = ViewBindings.findChildViewById(rootView, id);
      if (value85Text == null) {
        break missingId;
      }

      id = R.id.value90Text;
      TextView value90Text = ViewBindings.findChildViewById(rootView, id);
      if (value90Text == null) {
        break missingId;
      }

      id = R.id.value95Text;
      TextView value95Text = ViewBindings.findChildViewById(rootView, id);
      if (value95Text == null) {
        break missingId;
      }

      // Reached only when all 56 lookups succeeded; argument order must match the constructor
      // parameter list exactly, since many arguments share a type and a swap would still compile.
      return new Testpage2Binding((RelativeLayout) rootView, backgroundPercentageTable, cell1,
          cell10, cell11, cell12, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9,
          linLayout100, linLayout30, linLayout40, linLayout50, linLayout60, linLayout65,
          linLayout70, linLayout75, linLayout80, linLayout85, linLayout90, linLayout95,
          line1Table, line2Table, line3Table, rep1Button, rep2Button, rep3Button, rep5Button,
          unit100Text, unit30Text, unit40Text, unit50Text, unit60Text, unit65Text, unit70Text,
          unit75Text, unit80Text, unit85Text, unit90Text, unit95Text, value100Text, value30Text,
          value40Text, value50Text, value60Text, value65Text, value70Text, value75Text,
          value80Text, value85Text, value90Text, value95Text);
    }
    // The full resource name makes the error readable, for example
    // "com.jalsator.kevinboirel.strivee:id/cell7" when cell7 is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind with no partial binding returned; a caller that catches it gets no
    // references to the views that were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
