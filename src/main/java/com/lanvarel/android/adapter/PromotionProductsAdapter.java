/*
 * Displays each promotion product in a PromotionProductView inside an inflated row. The product
 * list is supplied through setProducts.
 */
package com.lanvarel.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.PromotionProduct;
import com.lanvarel.android.view.PromotionProductView;

import java.util.List;

public class PromotionProductsAdapter extends BaseAdapter {

	private List<PromotionProduct> m_products;
	
	@Override
	public int getCount() {
		return m_products == null ? 0 : m_products.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or empty.
		return m_products != null && m_products.size() > 0 ?  m_products.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not follow products when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		
		if(convertView == null) {
			vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_product_layout, null);
		}
		
		PromotionProductView promotionProductView = (PromotionProductView) vi.findViewById(R.id.promotion_image);
		// Reads the list directly, which relies on getCount having reported at least this many
		// rows.
		promotionProductView.setPromotionProduct(m_products.get(position));
		
		return vi;
	}

	public List<PromotionProduct> getProducts() {
		return m_products;
	}

	/**
	 * Does not call notifyDataSetChanged; the caller must do that for the list to redraw.
	 */
	public void setProducts(List<PromotionProduct> m_products) {
		this.m_products = m_products;
	}


}
