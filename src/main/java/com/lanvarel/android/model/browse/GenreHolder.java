/*
 * Pairs a genre's fixed id, name and icons with a selection flag that setIsSelected changes in
 * place, so a list can show selected state without rebuilding holders.
 */
package com.lanvarel.android.model.browse;

import androidx.annotation.NonNull;

/**
 * Wraps a genre together with its default and selected icons.
 */
public class GenreHolder implements Comparable<GenreHolder> {

    private final int id;
    private final String name;
    private final GenreIcons icons;
    private boolean isSelected;

    public GenreHolder(int id, String name, GenreIcons icons, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.icons = icons;
        this.isSelected = isSelected;
    }

    public GenreIcons getIcons() {
        return icons;
    }

    public int getId() {
        return id;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int compareTo(@NonNull GenreHolder genreHolder) {
        return this.name.compareTo(genreHolder.name);
    }
}
