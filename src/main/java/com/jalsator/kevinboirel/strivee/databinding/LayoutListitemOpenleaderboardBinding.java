/*
 * Wraps one inflated leaderboard row, exposing its avatar, its two border views and the position,
 * score and username texts as final fields. The inflate overloads chain into bind, which casts the
 * root, looks up each required child in turn and only then calls the private constructor, so every
 * field is non-null once an instance exists. The first child that cannot be found stops bind with
 * a NullPointerException built by missingId. The root also serves as parentLayout.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding for layout_listitem_openleaderboard.xml.
 * Ligne du leaderboard (avatar, nom d'utilisateur, position et score).
 */
public final class LayoutListitemOpenleaderboardBinding implements ViewBinding {

    /** Vue racine XML. */
    private final RelativeLayout rootView;

    /** Avatar rond (id: avaImg). */
    public final CircleImageView avaImg;

    /** Bordure autour de l'image (id: borderImageView). */
    public final View borderImageView;

    /** Bordure principale de la cellule (id: borderView). */
    public final View borderView;

    /** Layout principal (id: parentLayout). */
    public final RelativeLayout parentLayout;

    /** Texte de position (id: positionText). */
    public final TextView positionText;

    /** Score (id: scoreText). */
    public final TextView scoreText;

    /** Nom d'utilisateur (id: usernameText). */
    public final TextView usernameText;

    /**
     * Constructeur du binding (vues récupérées depuis le XML).
     */
    private LayoutListitemOpenleaderboardBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull CircleImageView avaImg,
                                                 @NonNull View borderImageView,
                                                 @NonNull View borderView,
                                                 @NonNull RelativeLayout parentLayout,
                                                 @NonNull TextView positionText,
                                                 @NonNull TextView scoreText,
                                                 @NonNull TextView usernameText) {
        // The constructor only assigns; bind is its only caller in this class, so the non-null
        // guarantee rests entirely on the checks there.
        this.rootView = rootView;
        this.avaImg = avaImg;
        this.borderImageView = borderImageView;
        this.borderView = borderView;
        this.parentLayout = parentLayout;
        this.positionText = positionText;
        this.scoreText = scoreText;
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
    public static LayoutListitemOpenleaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: nothing is attached and no parent layout params
        // are applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate avec parent et option d'attachement.
     */
    @NonNull
    public static LayoutListitemOpenleaderboardBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The parent is given only so that layout params can be resolved; attaching is handled
        // separately just below.
        View root = inflater.inflate(R.layout.layout_listitem_openleaderboard, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        // The inflated row root goes to bind, so inflation and binding share one validation path.
        return bind(root);
    }

    /**
     * Bind pour la vue déjà inflatée.
     */
    @NonNull
    public static LayoutListitemOpenleaderboardBinding bind(@NonNull View rootView) {
        // A root that is not a RelativeLayout throws ClassCastException before any child lookup.
        RelativeLayout casted = (RelativeLayout) rootView;

        // One variable is reused for every lookup, so each missingId call reports exactly the id
        // that just failed.
        int id;

        // Children are checked in a fixed alphabetical order and bind stops at the first absent
        // one; if both avaImg and scoreText are missing, only avaImg is reported.
        id = R.id.avaImg;
        // findChildViewById is generic, so the declared type sets the cast; a view of another
        // class under this id fails with ClassCastException rather than the missing-id error.
        CircleImageView avaImg = ViewBindings.findChildViewById(rootView, id);
        if (avaImg == null) { throw missingId(rootView, id); }

        id = R.id.borderImageView;
        View borderImageView = ViewBindings.findChildViewById(rootView, id);
        if (borderImageView == null) { throw missingId(rootView, id); }

        id = R.id.borderView;
        View borderView = ViewBindings.findChildViewById(rootView, id);
        if (borderView == null) { throw missingId(rootView, id); }

        id = R.id.positionText;
        TextView positionText = ViewBindings.findChildViewById(rootView, id);
        if (positionText == null) { throw missingId(rootView, id); }

        id = R.id.scoreText;
        TextView scoreText = ViewBindings.findChildViewById(rootView, id);
        if (scoreText == null) { throw missingId(rootView, id); }

        id = R.id.usernameText;
        TextView usernameText = ViewBindings.findChildViewById(rootView, id);
        if (usernameText == null) { throw missingId(rootView, id); }

        // The arguments are positional and several share the TextView type, so a swapped pair
        // still compiles; the order must follow the constructor's parameters, with the root passed
        // again in the parentLayout slot.
        return new LayoutListitemOpenleaderboardBinding(
                casted, avaImg, borderImageView, borderView,
                casted, positionText, scoreText, usernameText
        );
    }

    /**
     * Exception standard si une vue du binding est introuvable.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName yields the full name of the id, such as package:id/scoreText, and throws
        // Resources.NotFoundException if the resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is returned rather than thrown, so each caller writes throw itself, which
        // lets the compiler see that the null branch ends there.
        return new NullPointerException("Missing required view with ID: " + missingId);
    }
}
