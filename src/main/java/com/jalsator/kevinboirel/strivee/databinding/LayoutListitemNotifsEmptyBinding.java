/*
 * Gives typed access to the views of the layout_listitem_notifs_empty layout. Both inflate
 * overloads end in bind, and so does a caller that already holds an inflated root. bind checks
 * that the one text view exists before it builds the instance, so a constructed binding never
 * holds a null view. The same root object serves as both rootView and parentLayout.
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

/**
 * ViewBinding for layout_listitem_notifs_empty.xml.
 */
public final class LayoutListitemNotifsEmptyBinding implements ViewBinding {

    /** Vue racine XML. */
    private final RelativeLayout rootView;

    /** Layout principal (id: parentLayout). */
    public final RelativeLayout parentLayout;

    /** TextView générique (id: usernameText). */
    public final TextView usernameText;

    /**
     * Constructeur du binding.
     */
    private LayoutListitemNotifsEmptyBinding(@NonNull RelativeLayout rootView,
                                             @NonNull RelativeLayout parentLayout,
                                             @NonNull TextView usernameText) {
        this.rootView = rootView;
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
    public static LayoutListitemNotifsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and the root's XML layout
        // attributes get no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate avec parent et option d'attachement.
     */
    @NonNull
    public static LayoutListitemNotifsEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflating against the parent with attachToRoot false lets the inflater build layout
        // params from the parent, while the attach decision stays with the check below; bind
        // always receives the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.layout_listitem_notifs_empty, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null parent here throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind pour la vue déjà inflatée.
     */
    @NonNull
    public static LayoutListitemNotifsEmptyBinding bind(@NonNull View rootView) {
        // A view that is not a RelativeLayout throws ClassCastException here, before any lookup.
        RelativeLayout casted = (RelativeLayout) rootView;

        // The lookup searches below the root; a null result means the view passed in does not
        // carry this child id.
        TextView usernameText = ViewBindings.findChildViewById(rootView, R.id.usernameText);
        if (usernameText == null) {
            // Turns the numeric id into its full resource name, of the form
            // package:id/usernameText, so the error names the view instead of showing a bare
            // integer.
            String missingId = rootView.getResources().getResourceName(R.id.usernameText);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // parentLayout has no lookup of its own: the root is passed for both rootView and
        // parentLayout, so the two fields point at one view.
        return new LayoutListitemNotifsEmptyBinding(casted, casted, usernameText);
    }
}
