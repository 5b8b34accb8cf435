/*
 * Turns raw rating text from game or movie data into one normalized display string, which serves
 * as both the filter value and the ID. The constructor stores the text and then lets formatValue
 * rewrite it by prefix and substring checks into an enum's display form. The static list builders
 * create one Rating per enum constant, so those strings pass through the same normalization.
 */
package com.lanvarel.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Rating data object. This class is an adapter class for both game ratings and movie ratings.
 * <p>
 * The class also has enums to represent the game and movie rating values.
 * 
 * @see FilterItem
 */
public class Rating extends FilterItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String	RP_STRING			=	"RP";
	public static final String	RATING_PENDING		=	"RP Rating Pending";
	public static final String	EC_STRING			=	"EC";
	public static final String	EARLY_CHILDHOOD		=	"EC Early Childhood";
	public static final String	E_STRING			=	"E";
	public static final String	EVERYONE			=	"E Everyone";
	public static final String	E10_STRING			=	"E 10+";
	public static final String	EVERONE_10			=	"E10+ Everyone 10+";
	public static final String	T_STRING			=	"T";
	public static final String	TEEN				=	"T Teen";
	public static final String	M_STRING			=	"M (17+)";
	public static final String	MATURE				=	"M Mature Audiences Only";
	public static final String	R_STRING			=	"R";
	public static final String	ADULT				=	"Adult Only 18+";

	public enum GameRating {
		/**
		 * Each constant carries a fixed number returned by getValue, which is separate from the
		 * display string that toString returns.
		 */
		EC(10), E(12), E10(13), T(14), M(15), RP(16);
		
		private int mValue;
		
		public int getValue() {
			return mValue;
		}
		
		private GameRating(int value) {
			mValue = value;
		}
		
		@Override
		public String toString() {
			switch(this) {
			case EC: return EARLY_CHILDHOOD;
			case E: return EVERYONE;
			case E10: return EVERONE_10;
			case T: return TEEN;
			case M: return MATURE;
			case RP: return RATING_PENDING;
			}
			
			// This is a fallback to the constant name, since every current constant has a case
			// above.
			return super.name();
		}
	};

	public enum MovieRating {
		G(1), PG(2), PG13(3), R(4), NR(5);
		
		private int mValue;
		
		public int getValue() {
			return mValue;
		}
		
		private MovieRating(int value) {
			mValue = value;
		}
		
		@Override
		public String toString() {
			switch(this) {
			// Only PG13 gets a display form other than its name, because the identifier cannot
			// hold the hyphen, so for example G stays "G".
			case PG13: return "PG-13";
			}
			
			return super.name();
		}
	};
	
	private String mValue;

	/**
	 * The value must not be null, because formatValue calls string methods on it straight away.
	 */
	public Rating(String value) {
		mValue = value;
		formatValue();
	}

	@Override
	public String getValue() {
		return mValue;
	}

	@Override
	public String getID() {
		return getValue();
	}

	public static List<Rating> getMovieRatings() {
		return getRatings(MovieRating.values());
	}

	public static List<Rating> getGameRatings() {
		return getRatings(GameRating.values());
	}

	/**
	 * Taking Object[] lets both enum arrays share this loop, and toString supplies each display
	 * string, e.g. E10 gives "E10+ Everyone 10+", which formatValue maps back to itself.
	 */
	private static List<Rating> getRatings(Object[] values) {
		ArrayList<Rating> ratings = new ArrayList<Rating>();

		for (Object value : values) {
			ratings.add(new Rating(value.toString()));
		}

		return ratings;
	}

	/**
	 * Branch order matters: "E10+" must hit the E10 check before the plain E check, and "RP" is
	 * told apart from "R" by the P. Text that matches no branch, such as "PG-13", is kept
	 * unchanged.
	 */
	private void formatValue() {
		if (mValue.equalsIgnoreCase("all ages")) {
			mValue = MovieRating.G.toString();
		} else if (mValue.startsWith("E") && mValue.contains("10")) {
			mValue = GameRating.E10.toString();
		} else if (mValue.startsWith("M")) {
			mValue = GameRating.M.toString();
		} else if (mValue.startsWith("E") && mValue.contains("C")) {
			mValue = GameRating.EC.toString();
		} else if (mValue.startsWith("R") && !mValue.contains("P")) {
			mValue = MovieRating.R.toString();
		} else if (mValue.startsWith("R")) {
			mValue = GameRating.RP.toString();
		} else if (mValue.startsWith("E")) {
			mValue = GameRating.E.toString();
		} else if (mValue.startsWith("T")) {
			mValue = GameRating.T.toString();
		} else if (mValue.startsWith("N")) {
			mValue = MovieRating.NR.toString();
		}
	}
}
