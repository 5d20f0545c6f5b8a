/*
 * Keeps typed references to the back arrow, toolbar, search image and title text of the
 * snippet_top_title_search layout. inflate attaches that layout to a caller's parent and binds
 * against the parent. bind resolves each child id in turn and returns a filled holder, or throws
 * naming the first required view it could not find.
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

public final class SnippetTopTitleSearchBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final Toolbar profileToolBar;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final TextView titleActivity;

    private SnippetTopTitleSearchBinding(@NonNull View rootView, @NonNull ImageView backArrow,
            @NonNull Toolbar profileToolBar, @NonNull ImageView searchImage,
            @NonNull TextView titleActivity) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.profileToolBar = profileToolBar;
        this.searchImage = searchImage;
        this.titleActivity = titleActivity;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetTopTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, since the views must be attached to it and
        // the parent is then used as the root for the lookups.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.snippet_top_title_search, parent);
        return bind(parent);
    }

    @NonNull
    public static SnippetTopTitleSearchBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that breaking out of this block leaves it holding the
        // missing child's id for the error message.
        missingId: {
            id = R.id.backArrow;
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.profileToolBar;
            Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
            if (profileToolBar == null) {
                break missingId;
            }

            id = R.id.searchImage;
            // The assignment casts to ImageView, so a different widget under searchImage throws
            // ClassCastException instead of breaking out.
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = R.id.titleActivity;
            TextView titleActivity = ViewBindings.findChildViewById(rootView, id);
            if (titleActivity == null) {
                break missingId;
            }

            return new SnippetTopTitleSearchBinding(rootView, backArrow, profileToolBar, searchImage, titleActivity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
