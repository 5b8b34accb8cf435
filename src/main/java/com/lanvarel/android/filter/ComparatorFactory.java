package com.lanvarel.android.filter;

import com.lanvarel.android.model.Title;

import java.util.Comparator;

/**
 * Factory for the {@link Title} comparators used when sorting title lists.
 * 
 */
public final class ComparatorFactory {

    /**
     * Instantiates a new {@link ComparatorFactory}.
     */
    private ComparatorFactory() {
        // Thrown so that even a call from inside this class cannot create an instance; the factory
        // only offers static methods.
        throw new AssertionError();
    }

    /**
     * Gets the asc comparator.
     * 
     * @return the asc comparator
     */
    public static Comparator<Title> getNameComparator() {
        // Each call returns a new comparator. None of them hold state, so a caller may also keep
        // one and reuse it.
        return new NameComparator();
    }

    /**
     * Gets the asc comparator that ignores a leading "the" in the name.
     * 
     * @return the asc comparator
     */
    public static Comparator<Title> getComingSoonNameComparator() {
        return new ComingSoonNameComparator();
    }

    /**
     * Compare by release date desc then name asc.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getReleaseDateThenName() {
        return new ReleaseDateThenName();
    }

    /**
     * Compare by retail sale date desc then name asc.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getRetailSaleDateThenName() {
        return new RetailSaleDateThenName();
    }

    /**
     * Compare by sort date desc then name asc.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getSortDateThenName() {
        return new SortDateThenName();
    }

    /**
     * Sort the release date in ascending order and the title in A-Z.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getReleaseDateThenNameAsc() {
        return new ReleaseDateThenNameAsc();
    }

    /**
     * Sort the release date in descending order and the box office revenue in descending.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getReleaseDateThenRevenue() {
        return new ReleaseDateThenRevenue();
    }

    /**
     * Sort the sort date in descending order and the box office revenue in descending.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getSortDateThenRevenue() {
        return new SortDateThenRevenue();
    }

    /**
     * Sort the release date in descending order, the box office revenue in descending, and the title in A-Z.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getReleaseDateThenRevenueThenName() {
        return new ReleaseDateThenRevenueThenName();
    }

    /**
     * Sort the release date in ascending order, the box office revenue in descending, and the title in A-Z.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getReleaseDateThenRevenueThenNameAsc() {
        return new ReleaseDateThenRevenueThenNameAsc();
    }

    /**
     * Sort the sort date in descending order, the box office revenue in descending, and the title in A-Z.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getSortDateThenRevenueThenName() {
        return new SortDateThenRevenueThenName();
    }

    /**
     * Sort the sort date in ascending order, the box office revenue in descending, and the title in A-Z.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getSortDateThenRevenueThenNameAsc() {
        return new SortDateThenRevenueThenNameAsc();
    }

    /**
     * Sort the box office revenue in descending, then the release date in descending, then the title in A-Z.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getRevenueThenReleaseDateThenName() {
        return new RevenueThenReleaseDateThenName();
    }

    /**
     * Sort the box office revenue in descending, then the sort date in descending, then the title in A-Z.
     * 
     * @return the comparator
     */
    public static Comparator<Title> getRevenueThenSortDateThenName() {
        return new RevenueThenSortDateThenName();
    }

    /**
     * Compares two values, placing a missing value after any present one.
     */
    private static <T extends Comparable<? super T>> int compareNullsLast(T left, T right, boolean descending) {
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : 1) : -1;
        }
        return descending ? right.compareTo(left) : left.compareTo(right);
    }

    /**
     * Orders titles by name with String.compareTo, which compares UTF-16 code units and is case
     * sensitive. Every uppercase ASCII letter sorts before every lowercase one, so "Zoo" comes
     * before "apple".
     */
    private static class NameComparator implements Comparator<Title> {

        @Override
        public int compare(Title left, Title right) {
            // Stays 0 when a getter or compareTo throws, so such a pair is reported as equal
            // instead of stopping the sort.
            int compareTo = 0;

            // A missing name sorts after a present one; a null title throws a NullPointerException
            // here, and the catch turns that into 0.
            try {
                // First by Title Name
                compareTo = compareNullsLast(left.getName(), right.getName(), false);

            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Same ordering as NameComparator, except that a leading "the " is ignored, so "The Matrix"
     * sorts among the M titles.
     */
    private static class ComingSoonNameComparator implements Comparator<Title> {

        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            // The (?i) flag makes the match case insensitive and ^ anchors it to the start, so
            // "THE END" becomes "END". "Theater" is left alone because the word must be followed
            // by a space. Only one leading article is removed.
            try {
                // Strip a leading "the " (any case) before comparing
                String lName = left.getName() == null ? null : left.getName().replaceFirst("^(?i)the ", "");
                // Once stripped, "The Ring" and "Ring" compare equal, so their relative order is
                // left to the sort.
                String rName = right.getName() == null ? null : right.getName().replaceFirst("^(?i)the ", "");

                // First by Title Name
                compareTo = compareNullsLast(lName, rName, false);

            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Compare by release date desc then name asc.
     */
    private static class ReleaseDateThenName implements Comparator<Title> {
        /**
         * Passing right before left in the first comparison gives descending dates, and the name
         * tie-break keeps left first for A to Z. A later date always comes first whatever the
         * names; two titles with the same date named "B" and "A" end up A, then B.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Release Date desc
                compareTo = compareNullsLast(left.getReleaseDate(), right.getReleaseDate(), true);

                // The name is read only when the dates tie. A missing date or name sorts after a
                // present one.
                if (compareTo == 0) {
                    // Second by name asc
                    compareTo = compareNullsLast(left.getName(), right.getName(), false);
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Compare by retail sale date desc then name asc.
     */
    private static class RetailSaleDateThenName implements Comparator<Title> {
        /**
         * Same shape as ReleaseDateThenName, keyed on the retail sale date. A missing date sorts
         * after a present one.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Retail Sale Date desc
                compareTo = compareNullsLast(left.getRetailSaleDate(), right.getRetailSaleDate(), true);

                if (compareTo == 0) {
                    // Second by name asc
                    compareTo = compareNullsLast(left.getName(), right.getName(), false);
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Compare by sort date desc then name asc.
     */
    private static class SortDateThenName implements Comparator<Title> {
        /**
         * Same shape as ReleaseDateThenName, keyed on the sort date.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Sort Date desc
                compareTo = compareNullsLast(left.getSortDate(), right.getSortDate(), true);

                if (compareTo == 0) {
                    // Second by name asc
                    compareTo = compareNullsLast(left.getName(), right.getName(), false);
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Sort the release date in ascending order and the title in A-Z.
     */
    private static class ReleaseDateThenNameAsc implements Comparator<Title> {
        /**
         * Unlike ReleaseDateThenName, left is compared to right here, so the earliest release date
         * comes first. Names still break ties A to Z.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Release Date asc
                compareTo = compareNullsLast(left.getReleaseDate(), right.getReleaseDate(), false);

                if (compareTo == 0) {
                    // Second by name asc
                    compareTo = compareNullsLast(left.getName(), right.getName(), false);
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Sort the release date in descending order and the box office revenue in descending.
     */
    private static class ReleaseDateThenRevenue implements Comparator<Title> {
        /**
         * Titles with the same release date and the same box office value compare equal, since no
         * name tie-break follows.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Release Date desc
                compareTo = compareNullsLast(left.getReleaseDate(), right.getReleaseDate(), true);

                // Long.compareTo is used instead of subtracting, which keeps the sign correct even
                // when the difference would overflow, for example Long.MAX_VALUE against -1.
                if (compareTo == 0) {
                    // Second by box office desc
                    compareTo = Long.valueOf(right.getBoxOffice()).compareTo(Long.valueOf(left.getBoxOffice()));
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Sort the sort date in descending order and the box office revenue in descending.
     */
    private static class SortDateThenRevenue implements Comparator<Title> {
        /**
         * Sort date descending, then box office descending. There is no name tie-break, so equal
         * pairs keep whatever order the sort gives them.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Sort Date desc
                compareTo = compareNullsLast(left.getSortDate(), right.getSortDate(), true);

                if (compareTo == 0) {
                    // Second by box office desc
                    compareTo = Long.valueOf(right.getBoxOffice()).compareTo(Long.valueOf(left.getBoxOffice()));
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Sort the release date in descending order, the box office revenue in descending, and the title in A-Z.
     */
    private static class ReleaseDateThenRevenueThenName implements Comparator<Title> {
        /**
         * Each later key is read only when every earlier key ties. Box office decides only within
         * one release date, and the name decides only when date and box office are both equal.
         * With the same date, box office 900 comes before 500 whatever the names.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Release Date desc
                compareTo = compareNullsLast(left.getReleaseDate(), right.getReleaseDate(), true);

                if (compareTo == 0) {
                    // Second by box office desc
                    compareTo = Long.valueOf(right.getBoxOffice()).compareTo(Long.valueOf(left.getBoxOffice()));

                    if (compareTo == 0) {
                        // Third by name asc
                        compareTo = compareNullsLast(left.getName(), right.getName(), false);
                    }
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Sort the release date in ascending order, the box office revenue in descending, and the title in A-Z.
     */
    private static class ReleaseDateThenRevenueThenNameAsc implements Comparator<Title> {
        /**
         * The release date is ascending here, but box office stays descending and names stay
         * ascending.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Release Date asc
                compareTo = compareNullsLast(left.getReleaseDate(), right.getReleaseDate(), false);

                if (compareTo == 0) {
                    // Second by box office desc
                    compareTo = Long.valueOf(right.getBoxOffice()).compareTo(Long.valueOf(left.getBoxOffice()));

                    if (compareTo == 0) {
                        // Third by name asc
                        compareTo = compareNullsLast(left.getName(), right.getName(), false);
                    }
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Sort the sort date in descending order, the box office revenue in descending, and the title in A-Z.
     */
    private static class SortDateThenRevenueThenName implements Comparator<Title> {
        /**
         * Sort date descending, then box office descending, then name ascending, each read only on
         * a tie of the keys before it.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Sort Date desc
                compareTo = compareNullsLast(left.getSortDate(), right.getSortDate(), true);

                if (compareTo == 0) {
                    // Second by box office desc
                    compareTo = Long.valueOf(right.getBoxOffice()).compareTo(Long.valueOf(left.getBoxOffice()));

                    if (compareTo == 0) {
                        // Third by name asc
                        compareTo = compareNullsLast(left.getName(), right.getName(), false);
                    }
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Sort the sort date in ascending order, the box office revenue in descending, and the title in A-Z.
     */
    private static class SortDateThenRevenueThenNameAsc implements Comparator<Title> {
        /**
         * The sort date is ascending, while box office stays descending and names ascending.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by Sort Date asc
                compareTo = compareNullsLast(left.getSortDate(), right.getSortDate(), false);

                if (compareTo == 0) {
                    // Second by box office desc
                    compareTo = Long.valueOf(right.getBoxOffice()).compareTo(Long.valueOf(left.getBoxOffice()));

                    if (compareTo == 0) {
                        // Third by name asc
                        compareTo = compareNullsLast(left.getName(), right.getName(), false);
                    }
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Sort the box office revenue in descending, then the release date in descending, then the title in A-Z.
     */
    private static class RevenueThenReleaseDateThenName implements Comparator<Title> {
        /**
         * Box office is the primary key, so the highest earning title comes first even if it is
         * the oldest. Dates only order titles with equal box office.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by box office desc
                compareTo = Long.valueOf(right.getBoxOffice()).compareTo(Long.valueOf(left.getBoxOffice()));

                if (compareTo == 0) {
                    // Second by Release Date desc
                    compareTo = compareNullsLast(left.getReleaseDate(), right.getReleaseDate(), true);

                    if (compareTo == 0) {
                        // Third by name asc
                        compareTo = compareNullsLast(left.getName(), right.getName(), false);
                    }
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }

    /**
     * Sort the box office revenue in descending, then the sort date in descending, then the title in A-Z.
     */
    private static class RevenueThenSortDateThenName implements Comparator<Title> {
        /**
         * Box office first, then sort date descending, then name ascending.
         */
        @Override
        public int compare(Title left, Title right) {
            int compareTo = 0;

            try {
                // First by box office desc
                compareTo = Long.valueOf(right.getBoxOffice()).compareTo(Long.valueOf(left.getBoxOffice()));

                if (compareTo == 0) {
                    // Second by Sort Date desc
                    compareTo = compareNullsLast(left.getSortDate(), right.getSortDate(), true);

                    if (compareTo == 0) {
                        // Third by name asc
                        compareTo = compareNullsLast(left.getName(), right.getName(), false);
                    }
                }
            } catch (Exception exp) { /* empty */
            }

            return compareTo;
        }
    }
}
