/*
 * Divides one BigInteger by another under a caller-chosen RoundingMode by going through
 * BigDecimal.
 */
package math;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigIntegerRounding {

	static final BigInteger bigConstant = new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
	
	 private static final double log10 = Math.log(10.0);
	   private static final double log2 = Math.log(2.0);
	
	public static BigInteger divideRound(BigInteger a, BigInteger b, RoundingMode mode) {
			BigDecimal aDecimal = new BigDecimal(a);
			BigDecimal bDecimal = new BigDecimal(b);
			// Scale 0 makes the quotient whole, so the exact conversion cannot fail; e.g. 7/2
			// gives 4 under HALF_UP and 3 under FLOOR.
			return aDecimal.divide(bDecimal, 0, mode).toBigIntegerExact();	
	}
	
}
