/*
 * Binds the layout_listitem_openleaderboardoverall row. It holds an avatar, username, position and
 * score, main and sub cell layouts, four numbered line layouts inside a lines container, and four
 * numbered sets of name, position and score texts. Both inflate overloads funnel into bind, the
 * single place where views are resolved. bind casts the root, resolves twenty-six child views one
 * by one and hands them, with the root, to the private constructor. Any absent child aborts bind
 * with a NullPointerException built by missingId, so a returned binding never has a null field,
 * and the root object fills both rootView and parentLayout.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding for layout_listitem_openleaderboardoverall.xml.
 * Ligne du classement général avec 4 lignes de détail (une par WOD).
 */
public final class LayoutListitemOpenleaderboardoverallBinding implements ViewBinding {

    /** Vue racine XML. */
    private final RelativeLayout rootView;

    /** Avatar rond (id: avaImg). */
    public final CircleImageView avaImg;

    /** Bordure de la partie détail (id: borderDetailView). */
    public final View borderDetailView;

    /** Bordure autour de l'avatar (id: borderImageView). */
    public final View borderImageView;

    /** Bordure principale de la ligne (id: borderView). */
    public final View borderView;

    /** Lignes 1/2/3/4 (id: line1Layout, line2Layout, line3Layout, line4Layout). */
    public final LinearLayout line1Layout;
    /**
     * The numbering differs between groups: the layouts run from line1Layout to line4Layout, while
     * the first name, position and score texts carry no suffix. For example, the second set is
     * line2Layout, nameWODText2, positionWODText2 and scoreWODText2.
     */
    public final LinearLayout line2Layout;
    public final LinearLayout line3Layout;
    public final LinearLayout line4Layout;

    /** Conteneur interne regroupant les lignes (id: linesLayout). */
    public final LinearLayout linesLayout;

    /** Cellule principale et sous-cellule (id: mainCellLayout, subCellLayout). */
    public final RelativeLayout mainCellLayout;
    /**
     * subCellLayout is declared next to mainCellLayout but is the second to last constructor
     * argument, because the constructor lists its parameters alphabetically rather than in field
     * order.
     */
    public final RelativeLayout subCellLayout;

    /** Noms de WOD (id: nameWODText, nameWODText2, nameWODText3, nameWODText4). */
    public final TextView nameWODText;
    /**
     * The three numbered name texts are separate fields with no array behind them, so code that
     * fills the four sets must address each field by name.
     */
    public final TextView nameWODText2;
    public final TextView nameWODText3;
    public final TextView nameWODText4;

    /** Layout principal (id: parentLayout). */
    public final RelativeLayout parentLayout;

    /** Position générale (id: positionText). */
    public final TextView positionText;

    /** Positions détaillées par WOD (id: positionWODText, positionWODText2, positionWODText3, positionWODText4). */
    public final TextView positionWODText;
    /**
     * Positions for sets 2 to 4 follow the same suffix rule as the name texts.
     */
    public final TextView positionWODText2;
    public final TextView positionWODText3;
    public final TextView positionWODText4;

    /** Score global (id: scoreText). */
    public final TextView scoreText;

    /** Scores détaillés par WOD (id: scoreWODText, scoreWODText2, scoreWODText3, scoreWODText4). */
    public final TextView scoreWODText;
    /**
     * Scores for sets 2 to 4 follow the same suffix rule as the name texts.
     */
    public final TextView scoreWODText2;
    public final TextView scoreWODText3;
    public final TextView scoreWODText4;

    /** Nom d'utilisateur (id: usernameText). */
    public final TextView usernameText;

    /**
     * Constructeur du binding (vues récupérées depuis le XML).
     */
    private LayoutListitemOpenleaderboardoverallBinding(@NonNull RelativeLayout rootView,
                                                        @NonNull CircleImageView avaImg,
                                                        @NonNull View borderDetailView,
                                                        @NonNull View borderImageView,
                                                        @NonNull View borderView,
                                                        @NonNull LinearLayout line1Layout,
                                                        @NonNull LinearLayout line2Layout,
                                                        @NonNull LinearLayout line3Layout,
                                                        @NonNull LinearLayout line4Layout,
                                                        @NonNull LinearLayout linesLayout,
                                                        @NonNull RelativeLayout mainCellLayout,
                                                        @NonNull TextView nameWODText,
                                                        @NonNull TextView nameWODText2,
                                                        @NonNull TextView nameWODText3,
                                                        @NonNull TextView nameWODText4,
                                                        @NonNull RelativeLayout parentLayout,
                                                        @NonNull TextView positionText,
                                                        @NonNull TextView positionWODText,
                                                        @NonNull TextView positionWODText2,
                                                        @NonNull TextView positionWODText3,
                                                        @NonNull TextView positionWODText4,
                                                        @NonNull TextView scoreText,
                                                        @NonNull TextView scoreWODText,
                                                        @NonNull TextView scoreWODText2,
                                                        @NonNull TextView scoreWODText3,
                                                        @NonNull TextView scoreWODText4,
                                                        @NonNull RelativeLayout subCellLayout,
                                                        @NonNull TextView usernameText) {
        // The constructor only assigns; it is private and bind is its only caller in this class,
        // so the non-null guarantee depends on the checks there.
        this.rootView = rootView;
        this.avaImg = avaImg;
        this.borderDetailView = borderDetailView;
        this.borderImageView = borderImageView;
        this.borderView = borderView;
        this.line1Layout = line1Layout;
        this.line2Layout = line2Layout;
        this.line3Layout = line3Layout;
        this.line4Layout = line4Layout;
        this.linesLayout = linesLayout;
        this.mainCellLayout = mainCellLayout;
        this.nameWODText = nameWODText;
        this.nameWODText2 = nameWODText2;
        this.nameWODText3 = nameWODText3;
        this.nameWODText4 = nameWODText4;
        // The value here is the same RelativeLayout object as rootView, because bind passes its
        // casted root in both places.
        this.parentLayout = parentLayout;
        this.positionText = positionText;
        this.positionWODText = positionWODText;
        this.positionWODText2 = positionWODText2;
        this.positionWODText3 = positionWODText3;
        this.positionWODText4 = positionWODText4;
        this.scoreText = scoreText;
        this.scoreWODText = scoreWODText;
        this.scoreWODText2 = scoreWODText2;
        this.scoreWODText3 = scoreWODText3;
        this.scoreWODText4 = scoreWODText4;
        this.subCellLayout = subCellLayout;
        this.usernameText = usernameText;
    }

    /**
     * Retourne la vue racine XML.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate sans parent.
     */
    @NonNull
    public static LayoutListitemOpenleaderboardoverallBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the row gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate avec parent et option d'attachement.
     */
    @NonNull
    public static LayoutListitemOpenleaderboardoverallBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent,
                                                                      boolean attachToParent) {
        // The parent only supplies layout params here; whether the row is attached is decided by
        // the flag below.
        View root = inflater.inflate(R.layout.layout_listitem_openleaderboardoverall, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        // The layout's own root is bound, never the parent, so the cast in bind sees the row root.
        return bind(root);
    }

    /**
     * Bind pour la vue déjà inflatée.
     */
    @NonNull
    public static LayoutListitemOpenleaderboardoverallBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given view is not a RelativeLayout, before any of the
        // twenty-six lookups run.
        RelativeLayout casted = (RelativeLayout) rootView;

        // Reused for every lookup so that missingId always receives the id of the view that was
        // just found missing.
        int id;

        // The lookups run in alphabetical order and stop at the first missing child; if borderView
        // and usernameText are both absent, the message names only borderView.
        id = R.id.avaImg;
        // The generic lookup casts to the declared type, so a view with this id but of another
        // class fails with ClassCastException instead of the missing-id message.
        CircleImageView avaImg = ViewBindings.findChildViewById(rootView, id);
        if (avaImg == null) { throw missingId(rootView, id); }

        id = R.id.borderDetailView;
        View borderDetailView = ViewBindings.findChildViewById(rootView, id);
        if (borderDetailView == null) { throw missingId(rootView, id); }

        id = R.id.borderImageView;
        View borderImageView = ViewBindings.findChildViewById(rootView, id);
        if (borderImageView == null) { throw missingId(rootView, id); }

        id = R.id.borderView;
        View borderView = ViewBindings.findChildViewById(rootView, id);
        if (borderView == null) { throw missingId(rootView, id); }

        // All four line layouts are required; a layout that defines only three of them fails here
        // at line4Layout.
        id = R.id.line1Layout;
        LinearLayout line1Layout = ViewBindings.findChildViewById(rootView, id);
        if (line1Layout == null) { throw missingId(rootView, id); }

        id = R.id.line2Layout;
        LinearLayout line2Layout = ViewBindings.findChildViewById(rootView, id);
        if (line2Layout == null) { throw missingId(rootView, id); }

        id = R.id.line3Layout;
        LinearLayout line3Layout = ViewBindings.findChildViewById(rootView, id);
        if (line3Layout == null) { throw missingId(rootView, id); }

        id = R.id.line4Layout;
        LinearLayout line4Layout = ViewBindings.findChildViewById(rootView, id);
        if (line4Layout == null) { throw missingId(rootView, id); }

        // The container is resolved by its own id, independently of the four line layouts.
        id = R.id.linesLayout;
        LinearLayout linesLayout = ViewBindings.findChildViewById(rootView, id);
        if (linesLayout == null) { throw missingId(rootView, id); }

        id = R.id.mainCellLayout;
        RelativeLayout mainCellLayout = ViewBindings.findChildViewById(rootView, id);
        if (mainCellLayout == null) { throw missingId(rootView, id); }

        // The first name text has no numeric suffix; the suffixed ones follow it.
        id = R.id.nameWODText;
        TextView nameWODText = ViewBindings.findChildViewById(rootView, id);
        if (nameWODText == null) { throw missingId(rootView, id); }

        id = R.id.nameWODText2;
        TextView nameWODText2 = ViewBindings.findChildViewById(rootView, id);
        if (nameWODText2 == null) { throw missingId(rootView, id); }

        id = R.id.nameWODText3;
        TextView nameWODText3 = ViewBindings.findChildViewById(rootView, id);
        if (nameWODText3 == null) { throw missingId(rootView, id); }

        id = R.id.nameWODText4;
        TextView nameWODText4 = ViewBindings.findChildViewById(rootView, id);
        if (nameWODText4 == null) { throw missingId(rootView, id); }

        // The overall position is looked up separately from the four numbered position texts that
        // follow.
        id = R.id.positionText;
        TextView positionText = ViewBindings.findChildViewById(rootView, id);
        if (positionText == null) { throw missingId(rootView, id); }

        id = R.id.positionWODText;
        TextView positionWODText = ViewBindings.findChildViewById(rootView, id);
        if (positionWODText == null) { throw missingId(rootView, id); }

        id = R.id.positionWODText2;
        TextView positionWODText2 = ViewBindings.findChildViewById(rootView, id);
        if (positionWODText2 == null) { throw missingId(rootView, id); }

        id = R.id.positionWODText3;
        TextView positionWODText3 = ViewBindings.findChildViewById(rootView, id);
        if (positionWODText3 == null) { throw missingId(rootView, id); }

        id = R.id.positionWODText4;
        TextView positionWODText4 = ViewBindings.findChildViewById(rootView, id);
        if (positionWODText4 == null) { throw missingId(rootView, id); }

        // The overall score is looked up separately from the four numbered score texts that
        // follow.
        id = R.id.scoreText;
        TextView scoreText = ViewBindings.findChildViewById(rootView, id);
        if (scoreText == null) { throw missingId(rootView, id); }

        id = R.id.scoreWODText;
        TextView scoreWODText = ViewBindings.findChildViewById(rootView, id);
        if (scoreWODText == null) { throw missingId(rootView, id); }

        id = R.id.scoreWODText2;
        TextView scoreWODText2 = ViewBindings.findChildViewById(rootView, id);
        if (scoreWODText2 == null) { throw missingId(rootView, id); }

        id = R.id.scoreWODText3;
        TextView scoreWODText3 = ViewBindings.findChildViewById(rootView, id);
        if (scoreWODText3 == null) { throw missingId(rootView, id); }

        id = R.id.scoreWODText4;
        TextView scoreWODText4 = ViewBindings.findChildViewById(rootView, id);
        if (scoreWODText4 == null) { throw missingId(rootView, id); }

        // Comes late because of alphabetical order, even though it sits beside mainCellLayout in
        // the field list.
        id = R.id.subCellLayout;
        RelativeLayout subCellLayout = ViewBindings.findChildViewById(rootView, id);
        if (subCellLayout == null) { throw missingId(rootView, id); }

        id = R.id.usernameText;
        TextView usernameText = ViewBindings.findChildViewById(rootView, id);
        if (usernameText == null) { throw missingId(rootView, id); }

        // Twenty-eight positional arguments: the root first, then the twenty-six resolved children
        // in alphabetical order, with the root passed again in the parentLayout slot between
        // nameWODText4 and positionText. Since most arguments are TextViews, a misplaced one still
        // compiles and puts text in the wrong view.
        return new LayoutListitemOpenleaderboardoverallBinding(
                casted, avaImg, borderDetailView, borderImageView, borderView,
                line1Layout, line2Layout, line3Layout, line4Layout, linesLayout,
                mainCellLayout, nameWODText, nameWODText2, nameWODText3, nameWODText4,
                casted, positionText, positionWODText, positionWODText2, positionWODText3, positionWODText4,
                scoreText, scoreWODText, scoreWODText2, scoreWODText3, scoreWODText4,
                subCellLayout, usernameText
        );
    }

    /**
     * Exception standard si une vue du binding est introuvable.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // The numeric id becomes a full resource name such as package:id/line3Layout; an id the
        // resources do not know throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Returned rather than thrown, so each call site in bind writes throw and the compiler
        // treats the null branch as ending there.
        return new NullPointerException("Missing required view with ID: " + missingId);
    }
}
