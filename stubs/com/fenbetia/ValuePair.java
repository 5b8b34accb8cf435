// Stand-in for the positioning SDK's ValuePair (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): a pair of values, as ComparablePair and EntryIterator read it.
package com.fenbetia;

public class ValuePair<T, U> {

    public final T first;
    public final U second;

    public ValuePair(T first, U second) {
        this.first = first;
        this.second = second;
    }

    public static <T, U> ValuePair<T, U> create(T first, U second) {
        return new ValuePair<>(first, second);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ValuePair)) {
            return false;
        }
        ValuePair<?, ?> pair = (ValuePair<?, ?>) other;
        return java.util.Objects.equals(first, pair.first) && java.util.Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }
}
