/*
 * Product type constants, each carrying a fixed numeric code returned by getValue.
 */
package com.lanvarel.android.model;

public enum ProductType {
	MOVIE(1), BUNDLE(2), PROMO(3), CASE(4), GAME(5), PRODUCTMOVIE(6), DIGITALMOVIE(7);

	private int m_value;

	private ProductType(int value) {
		this.m_value = value;
	}

	public int getValue() {
		return m_value;
	}

}
