// Stand-in for the GoogleMaterial icon font (not served here): an ITypeface with the three icons the app names, drawn
// from src/main/res/font/google_material.ttf (a subset of DejaVu Sans holding '+', U+25F7 and U+2699).
package com.mikepenz.google_material_typeface_library;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class GoogleMaterial implements ITypeface {
    private static Typeface typeface;

    public enum Icon implements IIcon {
        /**
         * Only three icons are defined, while the library's GoogleMaterial maps the whole Material
         * icon set, so getIcon with any other name throws IllegalArgumentException from valueOf
         * here.
         */
        gmd_add('+'), gmd_query_builder('\u25F7'), gmd_settings('\u2699');

        private final char character;

        Icon(char character) { this.character = character; }

        @Override public String getFormattedName() { return "{" + name() + "}"; }
        @Override public String getName() { return name(); }
        @Override public char getCharacter() { return character; }
        @Override public ITypeface getTypeface() { return new GoogleMaterial(); }
    }

    @Override public IIcon getIcon(String key) { return Icon.valueOf(key); }

    @Override
    public HashMap<String, Character> getCharacters() {
        HashMap<String, Character> map = new HashMap<>();
        for (Icon icon : Icon.values()) map.put(icon.name(), icon.getCharacter());
        return map;
    }

    @Override public String getMappingPrefix() { return "gmd"; }
    @Override public String getFontName() { return "Google Material"; }
    @Override public String getVersion() { return "1"; }
    @Override public int getIconCount() { return Icon.values().length; }

    @Override
    public Collection<String> getIcons() {
        Collection<String> names = new ArrayList<>();
        for (Icon icon : Icon.values()) names.add(icon.name());
        return names;
    }

    @Override public String getAuthor() { return ""; }
    @Override public String getUrl() { return ""; }
    @Override public String getDescription() { return ""; }
    @Override public String getLicense() { return ""; }
    @Override public String getLicenseUrl() { return ""; }

    @Override
    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            int id = context.getResources().getIdentifier("google_material", "font", context.getPackageName());
            try {
                typeface = ResourcesCompat.getFont(context, id);
            } catch (RuntimeException e) {
                typeface = null;
            }
            if (typeface == null) typeface = Typeface.DEFAULT;
        }
        return typeface;
    }
}
