/*
 * Rounds a double to a whole value under a RoundingMode and converts it to long. roundIntermediate
 * does the rounding while still in double, using DoubleBits for integrality tests, and rejects
 * infinite or NaN input; roundToLong then checks that the rounded value fits in long before
 * casting.
 */
package math;

import java.math.RoundingMode;

public final class DoubleMath {
	  private static final double LN2 = Math.log(2);
	  
  /**
   * Factorials of 0, 16, 32, ..., 160.
   */
  static final double[] boundsTable = {1.0,
				            2.0922789888E13,
    2.631308369336935E35,
    1.2413915592536073E61,
    1.2688693218588417E89,
    7.156945704626381E118,
    9.916779348709496E149,
    1.974506857221074E182,
    3.856204823625804E215,
    5.5502938327393044E249,
    4.7147236359920616E284};
  
  /** Returns {@code true} if {@code x} represents a mathematical integer. */
  public static boolean isIntegral(double x) {
    // 52 minus trailing zeros counts the significand bits below the binary point of 1.xxx; e.g.
    // 2.5 gives 2, above its exponent 1, so it is not integral, while 3.0 gives 1 and is.
    return DoubleBits.isFiniteExponent(x) // this protects the later call
        && (x == 0.0 || 52 - Long.numberOfTrailingZeros(DoubleBits.toSignificand(x)) <= Math.getExponent(x));
  }
  
  static double roundIntermediate(double x, RoundingMode mode) {
    if (!DoubleBits.isFiniteExponent(x)) {
      throw new ArithmeticException("input is infinite or NaN");
    }
    switch (mode) {
      case UNNECESSARY:
        MathChecks.checkRoundingUnnecessary(isIntegral(x));
        return x;
      case FLOOR:
        if (x >= 0.0 || isIntegral(x)) {
          return x;
        } else {
          // The cast truncates toward zero, so a negative non-integer such as -2.5 first becomes
          // -2 and then -3.
          return (long) x - 1;
        }
      case CEILING:
        if (x <= 0.0 || isIntegral(x)) {
          return x;
        } else {
          return (long) x + 1;
        }
      case DOWN:
        return x;
      case UP:
        if (isIntegral(x)) {
          return x;
        } else {
          return (long) x + (x > 0 ? 1 : -1);
        }
      case HALF_EVEN:
        return Math.rint(x);
      case HALF_UP: {
        double z = Math.rint(x);
        // Math.rint sends ties to the even neighbour, so an exact half is moved away from zero by
        // hand instead: 2.5 becomes 3 and -2.5 becomes -3.
        if (Math.abs(x - z) == 0.5) {
          return x + Math.copySign(0.5, x);
        } else {
          return z;
        }
      }
      case HALF_DOWN: {
        double z = Math.rint(x);
        if (Math.abs(x - z) == 0.5) {
          return x;
        } else {
          return z;
        }
      }
      default:
        throw new AssertionError();
    }
  }
  
  public static long roundToLong(double x, RoundingMode mode) {
    double z = roundIntermediate(x, mode);
    // the rounded value must lie within the range of long
    MathChecks.checkInRange(
        -9.223372036854776E18 - z < 1.0
                & z < 9.223372036854776E18,
        x,
        mode);
    return (long) z;
  }
  
}
