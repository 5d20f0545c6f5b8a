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
 * ViewBinding for layout_listitem_opensearch.xml.
 * Ligne de résultat de recherche (avatar, nom d'utilisateur et nom de la box).
 */
public final class LayoutListitemOpensearchBinding implements ViewBinding {

    /** Vue racine XML. */
    private final RelativeLayout rootView;

    /** Avatar rond (id: avaImg). */
    public final CircleImageView avaImg;

    /** Bordure entourant l'image (id: borderImageView). */
    public final View borderImageView;

    /** Bordure principale de la cellule (id: borderView). */
    public final View borderView;

    /** Nom de la box (id: boxNameText). */
    public final TextView boxNameText;

    /** Conteneur principal (id: parentLayout). */
    public final RelativeLayout parentLayout;

    /** Nom utilisateur associé (id: usernameText). */
    public final TextView usernameText;

    /**
     * Constructeur du binding (vues récupérées depuis le XML).
     */
    private LayoutListitemOpensearchBinding(@NonNull RelativeLayout rootView,
                                            @NonNull CircleImageView avaImg,
                                            @NonNull View borderImageView,
                                            @NonNull View borderView,
                                            @NonNull TextView boxNameText,
                                            @NonNull RelativeLayout parentLayout,
                                            @NonNull TextView usernameText) {
        // Only bind calls this constructor, after checking every view, so none of these fields is
        // ever null.
        this.rootView = rootView;
        this.avaImg = avaImg;
        this.borderImageView = borderImageView;
        this.borderView = borderView;
        this.boxNameText = boxNameText;
        this.parentLayout = parentLayout;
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
    public static LayoutListitemOpensearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate avec parent et option d'attachement.
     */
    @NonNull
    public static LayoutListitemOpensearchBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing false still lets parent provide layout params. Attachment happens only through
        // addView below.
        View root = inflater.inflate(R.layout.layout_listitem_opensearch, parent, false);
        // When attachToParent is true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Méthode de bind pour une vue déjà inflatée.
     */
    @NonNull
    public static LayoutListitemOpensearchBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a RelativeLayout. parentLayout is this same
        // root and is never searched.
        RelativeLayout casted = (RelativeLayout) rootView;

        // Holds the id of the current lookup so missingId names the view that failed. Only the
        // first missing view is reported.
        int id;

        id = R.id.avaImg;
        // The result is cast at assignment. A view with this id that is not a CircleImageView
        // throws ClassCastException.
        CircleImageView avaImg = ViewBindings.findChildViewById(rootView, id);
        if (avaImg == null) { throw missingId(rootView, id); }

        id = R.id.borderImageView;
        View borderImageView = ViewBindings.findChildViewById(rootView, id);
        if (borderImageView == null) { throw missingId(rootView, id); }

        id = R.id.borderView;
        View borderView = ViewBindings.findChildViewById(rootView, id);
        if (borderView == null) { throw missingId(rootView, id); }

        id = R.id.boxNameText;
        TextView boxNameText = ViewBindings.findChildViewById(rootView, id);
        if (boxNameText == null) { throw missingId(rootView, id); }

        id = R.id.usernameText;
        TextView usernameText = ViewBindings.findChildViewById(rootView, id);
        if (usernameText == null) { throw missingId(rootView, id); }

        // The order must match the constructor. boxNameText and usernameText are both TextViews,
        // so swapping them would still compile. casted fills both rootView and parentLayout.
        return new LayoutListitemOpensearchBinding(
                casted, avaImg, borderImageView, borderView, boxNameText, casted, usernameText
        );
    }

    /**
     * Exception utilisée quand une vue est introuvable dans le binding.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // Gives the full resource name, such as "<package>:id/boxNameText", rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }
}
