/*
 * Holds direct references to the back arrow, parameters icon, toolbar and title text of the
 * snippet_top_title_parameters layout, so callers look each view up only once. inflate adds the
 * layout's views to a given parent and passes that parent to bind. bind finds each required child
 * by id and either builds the holder or throws, naming the first id it could not find.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import java.util.Objects;

public final class SnippetTopTitleParametersBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final ImageView parameters;

    @NonNull
    public final Toolbar profileToolBar;

    @NonNull
    public final TextView titleActivity;

    private SnippetTopTitleParametersBinding(@NonNull View rootView, @NonNull ImageView backArrow,
            @NonNull ImageView parameters, @NonNull Toolbar profileToolBar,
            @NonNull TextView titleActivity) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.parameters = parameters;
        this.profileToolBar = profileToolBar;
        this.titleActivity = titleActivity;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetTopTitleParametersBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent must exist because the layout's views are attached straight to it and the
        // parent then serves as the root for every lookup.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.snippet_top_title_parameters, parent);
        return bind(parent);
    }

    @NonNull
    public static SnippetTopTitleParametersBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id on the first absent
        // child; with both parameters and titleActivity absent, the message names parameters.
        missingId: {
            id = R.id.backArrow;
            // A view that has this id but another class fails here with ClassCastException, not
            // with the null check.
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.parameters;
            ImageView parameters = ViewBindings.findChildViewById(rootView, id);
            if (parameters == null) {
                break missingId;
            }

            id = R.id.profileToolBar;
            Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
            if (profileToolBar == null) {
                break missingId;
            }

            id = R.id.titleActivity;
            TextView titleActivity = ViewBindings.findChildViewById(rootView, id);
            if (titleActivity == null) {
                break missingId;
            }

            return new SnippetTopTitleParametersBinding(rootView, backArrow, parameters, profileToolBar, titleActivity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
