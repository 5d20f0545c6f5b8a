/*
 * Keeps typed references to the back arrow, chrono button, toolbar and title text of the
 * snippet_top_title_workout layout. inflate attaches the layout's views to the given parent and
 * then binds against that parent. bind searches for each required child by id and builds the
 * holder only when all four are found; otherwise it throws with the first missing id's resource
 * name.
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

public final class SnippetTopTitleWorkoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final ImageView chronoButton;

    @NonNull
    public final Toolbar profileToolBar;

    @NonNull
    public final TextView titleActivity;

    private SnippetTopTitleWorkoutBinding(@NonNull View rootView, @NonNull ImageView backArrow,
            @NonNull ImageView chronoButton, @NonNull Toolbar profileToolBar,
            @NonNull TextView titleActivity) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.chronoButton = chronoButton;
        this.profileToolBar = profileToolBar;
        this.titleActivity = titleActivity;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetTopTitleWorkoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent must exist, because inflate attaches the views to it and then uses it as the
        // root for the lookups.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.snippet_top_title_workout, parent);
        return bind(parent);
    }

    @NonNull
    public static SnippetTopTitleWorkoutBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes its id before searching, so the code after this block always sees the
        // id of the child that was not found.
        missingId: {
            id = R.id.backArrow;
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.chronoButton;
            // chronoButton is an ImageView here, so a view of another class under this id fails
            // with ClassCastException at this assignment.
            ImageView chronoButton = ViewBindings.findChildViewById(rootView, id);
            if (chronoButton == null) {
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

            return new SnippetTopTitleWorkoutBinding(rootView, backArrow, chronoButton, profileToolBar, titleActivity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
