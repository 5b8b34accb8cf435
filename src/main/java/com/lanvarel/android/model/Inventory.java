/*
 * Holds the product list of an inventory and answers whether a title id is present, or present and
 * in stock.
 */
package com.lanvarel.android.model;

import java.util.List;

public class Inventory {

	private List<Products> products;

	public List<Products> getProducts() {
		return products;
	}

	public void setProducts(List<Products> products) {
		this.products = products;
	}
	
	/**
	 * Linear scan that stops at the first product with a matching id; products must be set first,
	 * since a null list makes the loop throw.
	 */
	public boolean containsProduct(int titleId) {
		boolean containsProduct = false;
		for (Products p : this.products) {
			if (p.getId().intValue() == titleId) {
				containsProduct = true;
				break;
			}
		}
		return containsProduct;
	}

	/**
	 * Same scan as containsProduct, but a product only matches if its id equals titleId and it
	 * also reports stock.
	 */
	public boolean containsProductInStock(int titleId) {
		boolean containsProduct = false;
		for (Products p : this.products) {
			if (p.getId().intValue() == titleId && p.getStock()) {
				containsProduct = true;
				break;
			}
		}
		return containsProduct;
	}

}
