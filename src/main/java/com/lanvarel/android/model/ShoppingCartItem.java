/*
 * Represents one line of a shopping cart as exchanged with the server. Both conversion methods do
 * nothing but delegate to JSONHelper; ShoppingCart builds each of its items through
 * createFromJSONObject and sends them back through toJSONObject.
 */
package com.lanvarel.android.model;

import org.json.JSONObject;

public class ShoppingCartItem 
{
	@JSONKey ("buy")
	private boolean m_buy;
	
	@JSONKey ("canCheckOut")
	private boolean m_canCheckOut;
	
	@JSONKey ("discount")
	private double m_discount;

	@JSONKey ("discountedPrice")
	private String m_discountedPrice;
	
	@JSONKey ("extraPrice")
	private String extraPrice;
	
	@JSONKey ("formatID")
	private int m_formatID;
	
	@JSONKey ("formatName")
	private String m_formatName;
	
	@JSONKey ("id")
	private int m_ID;
	
	@JSONKey ("imageName")
	private String m_imageName;
	
	@JSONKey ("isMdv")
	private boolean m_isMdv;
	
	@JSONKey ("name")
	private String m_name;
	
	@JSONKey ("price")
	private String m_price;
	
	@JSONKey ("productID")
	private int m_productID;
	
	@JSONKey ("productTypeID")
	private int m_productTypeID;
	
	@JSONKey ("promoCode")
	private String m_promoCode;
	
	@JSONKey ("rating")
	private String m_rating;
	
	/**
	 * Read from the "productRef" key; ShoppingCart.getItem looks items up by this value.
	 */
	@JSONKey ("productRef")
	private int m_titleID;
	
	/**
	 * Declared as Integer rather than int, so getSib can return null.
	 */
	@JSONKey ("sib")
	private Integer sib;
	
	@JSONKey ("status")
	private int m_status;
	
	/**
	 * From the org.json's variant of JSON answer (from the server) into a java object (created by
	 * "JSONHelper").
	 */
	public static ShoppingCartItem createFromJSONObject (JSONObject obj) 
			throws Exception 
	{	
		return JSONHelper.createObjectFromJSON (ShoppingCartItem.class, obj);
	}
	
	/**
	 * Converting the object to org.json's JSONObject (to send it to the server).
	 */
	public JSONObject toJSONObject ()
		throws Exception
	{
		return JSONHelper.toJSONObject (this);
	}	
	
	public int getTitleID (){ return m_titleID; }
	public int getProductTypeID(){ return m_productTypeID; }
	public int getFormatID(){ return m_formatID; }
	public String getDiscountedPrice(){ return m_discountedPrice; }
	public String getRating(){ return m_rating; }
	public Integer getSib(){ return sib; }
	public boolean getIsMdv(){ return m_isMdv; }
	
	@Override
	public String toString (){
		return String.valueOf (m_titleID);
	}
}
