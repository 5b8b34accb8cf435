/*
 * Pair whose natural order compares the first components, and the second ones only on a tie, with
 * null sorting before any value in either position.
 */
package com.fenbetia;

public class ComparablePair<T extends Comparable<? super T>, U extends Comparable<? super U>> extends ValuePair<T, U>
  implements Comparable<ValuePair<T, U>>
{
  public ComparablePair(T first, U second)
  {
    super(first, second);
  }

  public static <T extends Comparable<? super T>, U extends Comparable<? super U>> ComparablePair<T, U> of(T first, U second)
  {
    return new ComparablePair<>(first, second);
  }

  private static <V extends Comparable<? super V>> int compareNullable(V left, V right)
  {
    // The same reference, including both null, compares equal; otherwise a null side sorts first,
    // so compareNullable(null, 3) is -1 and compareNullable(3, null) is 1.
    return left == right ? 0 : left == null ? -1 : right == null ? 1 : left.compareTo(right);
  }

  @Override
  public int compareTo(ValuePair<T, U> other)
  {
    int result;
    if (this == other)
      result = 0;
    else
    {
      // Example: comparing (1, "b") with (1, "a") ties on 1, so the result comes from
      // "b".compareTo("a"), a positive number.
      result = compareNullable(this.first, other.first);
      if (result == 0)
        result = compareNullable(this.second, other.second);
    }
    return result;
  }
}
