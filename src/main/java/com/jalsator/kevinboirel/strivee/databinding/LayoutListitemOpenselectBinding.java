/*
 * Gives typed access to the layout_listitem_openselect layout: a card banner, an image, and status
 * and title texts, with the root RelativeLayout also exposed as parentLayout. Either inflate
 * overload ends in bind, which resolves each child by id and builds the instance only after all
 * four are found, so no field is ever null. A missing child stops bind with a NullPointerException
 * whose message carries the resource name produced by missingId.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

/**
 * ViewBinding for layout_listitem_openselect.xml.
 */
public final class LayoutListitemOpenselectBinding implements ViewBinding {

    /** Vue racine XML. */
    private final RelativeLayout rootView;

    /** Bannière (id: bannerOpen). */
    public final CardView bannerOpen;

    /** Image (id: openImage). */
    public final ImageView openImage;

    /** Layout principal (id: parentLayout). */
    public final RelativeLayout parentLayout;

    /** Texte de statut (id: statusText). */
    public final TextView statusText;

    /** Titre (id: titleText). */
    public final TextView titleText;

    /**
     * Constructeur du binding (vues récupérées depuis le XML).
     */
    private LayoutListitemOpenselectBinding(@NonNull RelativeLayout rootView,
                                            @NonNull CardView bannerOpen,
                                            @NonNull ImageView openImage,
                                            @NonNull RelativeLayout parentLayout,
                                            @NonNull TextView statusText,
                                            @NonNull TextView titleText) {
        // The constructor only assigns; bind is its only caller in this class, so non-null values
        // depend on the checks made there.
        this.rootView = rootView;
        this.bannerOpen = bannerOpen;
        this.openImage = openImage;
        this.parentLayout = parentLayout;
        this.statusText = statusText;
        this.titleText = titleText;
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
    public static LayoutListitemOpenselectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached and no parent layout
        // params are applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate avec parent et option d'attachement.
     */
    @NonNull
    public static LayoutListitemOpenselectBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent supplies layout params only; attaching happens separately, so bind always
        // receives this layout's own root.
        View root = inflater.inflate(R.layout.layout_listitem_openselect, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind pour la vue déjà inflatée.
     */
    @NonNull
    public static LayoutListitemOpenselectBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view passed in is not a RelativeLayout, before any
        // lookup.
        RelativeLayout casted = (RelativeLayout) rootView;

        // One variable is reused across the lookups, so missingId reports the id that failed and
        // not an earlier one.
        int id;

        // The children are checked in alphabetical order; with both bannerOpen and titleText
        // absent, only bannerOpen is reported.
        id = R.id.bannerOpen;
        // The generic lookup casts to CardView, so a view of another class under this id raises
        // ClassCastException rather than the missing-id error.
        CardView bannerOpen = ViewBindings.findChildViewById(rootView, id);
        if (bannerOpen == null) { throw missingId(rootView, id); }

        id = R.id.openImage;
        ImageView openImage = ViewBindings.findChildViewById(rootView, id);
        if (openImage == null) { throw missingId(rootView, id); }

        id = R.id.statusText;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) { throw missingId(rootView, id); }

        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) { throw missingId(rootView, id); }

        // The root fills both the rootView and parentLayout slots; statusText and titleText share
        // a type, so swapping them would still compile.
        return new LayoutListitemOpenselectBinding(
                casted, bannerOpen, openImage, casted, statusText, titleText
        );
    }

    /**
     * Exception standard si une vue du binding est introuvable.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName returns a name of the form package:id/titleText and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        // Returned rather than thrown, so each call site writes throw and the compiler sees that
        // the null branch ends.
        return new NullPointerException("Missing required view with ID: " + missingId);
    }
}
