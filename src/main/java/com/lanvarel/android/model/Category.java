/*
 * Builds display categories for movies and games from the two nested enums: each constant's
 * toString supplies the label, and getCategories wraps every label in a Category that FilterItem
 * callers read through getValue.
 */
package com.lanvarel.android.model;

import java.util.ArrayList;
import java.util.List;

public class Category extends FilterItem {

    public static final String TOP_20 = "Most Popular";
    public static final String COMING_SOON = "Coming Soon";

    // Instance Fields

    private String mValue;

    // Constructor

    public Category(String value) {
        mValue = value;
    }

    // Overrides

    @Override
    public String getID() {
        // Categories carry no ID; only the label from getValue identifies them.
        return null;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    // Public Interface

    public static List<Category> getMovieCategories() {
        return Category.getCategories(MovieCategory.values());
    }

    public static List<Category> getGameCategories() {
        return Category.getCategories(GameCategory.values());
    }

    // Utility Methods

    private static List<Category> getCategories(Object[] values) {
        // One Category per enum value in declaration order, so MovieCategory gives two entries,
        // "Coming Soon" then "Most Popular".
        ArrayList<Category> types = new ArrayList<Category>();
        for (Object value : values) {
            types.add(new Category(value.toString()));
        }
        return types;
    }


    // ENUMS

    public enum MovieCategory {

        /**
         * The numbers are kept in mValue and returned by getValue; the labels in category lists
         * come from toString, not from these numbers.
         */
        CS(2),
        TOP(3);

        private int mValue;

        public int getValue()
        {
            return mValue;
        }

        MovieCategory(int value){
            mValue = value;
        }

        @Override
        public String toString() {

            String niceValue = "";

            switch (this) {
                case CS:
                    niceValue = COMING_SOON;
                    break;
                case TOP:
                    niceValue = TOP_20;
                    break;
                // Not reached with the current constants, but a constant added without a case
                // would show its raw enum name.
                default:
                    niceValue = this.name();
                    break;
            }
            return niceValue;
        }
    }

    public enum GameCategory {

        /**
         * Shares the number 2 and the "Coming Soon" label with MovieCategory.CS.
         */
        CS(2);

        private int mValue;

        public int getValue()
        {
            return mValue;
        }

        GameCategory(int value){
            mValue = value;
        }

        @Override
        public String toString() {

            String niceValue = "";

            switch (this) {
                case CS:
                    niceValue = COMING_SOON;
                    break;
                default:
                    niceValue = this.name();
                    break;
            }
            return niceValue;
        }
    }

}
