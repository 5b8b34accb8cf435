package math;

import com.google.common.base.Preconditions;

final class DoubleBits {
	  /**
	   * Returns the 52 significand bits of {@code x}, with the implicit leading bit set
	   * for normal values and shifted left by one for subnormal values.
	   */
	  static long toSignificand(double x) {
		  Preconditions.checkArgument(isFiniteExponent(x), "not a normal value");
		  int exponent = Math.getExponent(x);
		  long bits = Double.doubleToRawLongBits(x);
		  bits &= 0xfffffffffffffL;
		  // Exponent -1023 marks subnormals and zero. They have no implicit bit, so a shift takes
		  // its place.
		  return (exponent == -1023)
		      ? bits << 1
		      : bits | 0x10000000000000L;
		}
	  
	  /** Whether the provided value is finite (neither infinite nor NaN). */ 
	  static boolean isFiniteExponent(double x) {
		  // getExponent gives 1024 for infinity and NaN.
		  return Math.getExponent(x) <= Double.MAX_EXPONENT;
	  }
	  
}
