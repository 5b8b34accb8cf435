/*
 * Holds a shopping cart as returned by the server and answers questions about its contents.
 * createFromJSONObject lets JSONHelper fill the base object from the "cart" object, then adds by
 * hand the error messages, the category error, the card, the items, a combined discount string and
 * the optional recommendation data from a sibling "reco" object. toJSONObject goes the other way,
 * adding the card and items back by hand for sending. The item and error lists are created lazily,
 * and the queries on them treat a null list as empty. hasMaxItems and hasMaxGames compare counts
 * with MAX_ITEMS and MAX_GAMES for equality.
 */
package com.lanvarel.android.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingCart {
	
	/**
	 * Compared by hasMaxItems against getTotalCount, which counts every item regardless of its
	 * type.
	 */
	public final static int MAX_ITEMS = 5;
	/**
	 * Compared by hasMaxGames against the number of items whose product type matches
	 * ProductType.GAME.
	 */
	public final static int MAX_GAMES = 2;
	
	@JSONKey ("authPromptAccepted")
	private boolean m_authPromptAccepted;

	@JSONKey ("authPromptRequired")
	private boolean m_authPromptRequired;
	
	@JSONKey ("authText")
	private String m_authText;
	
	@JSONKey ("canCheckout")
	private boolean m_canCheckout;
	
	/**
	 * Set with mCategoryError from the first entry of the "errs" array; both stay null when that
	 * array is missing or empty.
	 */
	private String mCategory;
	
	private String mCategoryError;
	
	private CreditCard m_creditCard;
	
	@JSONKey ("CreditExpMsg")
	private String m_creditMessage;
	
	@JSONKey ("applyOnlinePromoCode")
	private boolean m_applyPromoCode;
	
	@JSONKey ("promoCode")
	private String m_promoCode;
	
	@JSONKey ("validPromoCode")
	private boolean m_validPromoCode;
	
	@JSONKey ("onlinePromotionDiscount")
	private String m_promoDiscount;
	
	@JSONKey ("discountedAmount")
	private String m_discountedAmount;
	
	@JSONKey("discountedSubTotal")
	private String m_discountedSubtotal;
	
	@JSONKey ("grandTotal")
	private String m_grandTotal;
	
	// The error messages themselves
	private List <String> m_errors;
	
	@JSONKey ("hideTaxLine")
	private boolean m_hideTax;
	
	@JSONKey ("invoiceID")
	private long m_invoiceID;
	
	/**
	 * Null until the first item is added or getItems is called; the item queries below check for
	 * null first.
	 */
	private List <ShoppingCartItem> m_items;
	
	@JSONKey ("mdvMsg")
	private String m_mdvMsg;
	
	@JSONKey ("mobile")
	private boolean m_mobile;
	
	@JSONKey ("numCredits")
	private int m_numberOfCredits;
	
	@JSONKey ("applyCredit")
	private boolean m_applyCredit;
	
	@JSONKey ("online")
	private boolean m_storeOnline;
	
	@JSONKey ("pickupBy")
	private String m_pickupBy;
	
	@JSONKey ("storeRef")
	private int m_storeID;
	
	@JSONKey ("subTotal")
	private String m_subTotal;
	
	@JSONKey ("tax")
	private String m_tax;
	
	@JSONKey ("taxText")
	private String m_taxText;
	
	@JSONKey ("AnyTMDiscountApplied")
	private boolean m_tmDiscountApplied;
	
	/**
	 * Not read from a JSON key: createFromJSONObject stores here the sum of discountedAmount and
	 * onlinePromotionDiscount, formatted as dollars.
	 */
	private String m_discount;
	
	private int mPromoType;
	
	private String mPromoArea;
	
	/**
	 * Stays null unless "reco" carries a non-empty "products" array, so getPromoTitles may return
	 * null.
	 */
	private List<Integer> mPromoTitles;
	
	/**
	 * From the "org.json" variant of JSON answer (from the server), into a java object (created by
	 * "JSONHelper").
	 */
	public static ShoppingCart createFromJSONObject (JSONObject obj) 
			throws Exception 
	{	
		// Throws if the response has no "cart" object; the same lookup is repeated below for each
		// optional part.
		ShoppingCart self = JSONHelper.createObjectFromJSON (ShoppingCart.class, obj.getJSONObject ("cart") );
		
		JSONObject errors = obj.getJSONObject ("cart").optJSONObject ("errors");
		
		if (errors != null) {
			JSONArray array = errors.optJSONArray ("msgs");
			
			if (array != null && array.length () > 0) {
				// Every message in "msgs" is kept in order, so getFirstError returns the first one
				// the server sent.
				for (int i = 0; i < array.length (); i ++)
					self.addError (array.getString (i) );
			}
			
			array = errors.optJSONArray ("errs");
			
			if (array != null && array.length () > 0) {
				// Only the first entry of "errs" is used; getString throws if it lacks "cat" or
				// "err".
				JSONObject errorObject = array.getJSONObject (0);
				
				self.setCategory (errorObject.getString ("cat") );
				self.setCategoryError (errorObject.getString ("err") );
			}
		}
		
		JSONObject tmp = obj.getJSONObject ("cart").optJSONObject ("card");
		
		if (tmp != null)
			self.setCreditCard (CreditCard.createCreditCardFromJSON (tmp) );
		
		JSONArray cartItemArray = obj.getJSONObject ("cart").optJSONArray ("items");
		
		// Items are appended in array order, so getItem returns the earliest item with a matching
		// title ID.
		if (cartItemArray != null && cartItemArray.length () > 0) {
			for (int i = 0; i < cartItemArray.length (); i ++)
				self.addItem (ShoppingCartItem.createFromJSONObject (cartItemArray.getJSONObject (i) ) );
		}
		
		// Adds the two discount strings by parsing the text after the first "$"; without a "$",
		// indexOf gives -1 and the whole string is parsed. Example: "$3.50" and "$1.25" give 4.75,
		// stored as "$4.75"; with neither present the result is "$0.00".
		double discountVal = 0;
		String amountToCalc = null;
		if (self.getDiscountedAmount() != null){
			int dollarChar = self.getDiscountedAmount().indexOf("$");
			amountToCalc = self.getDiscountedAmount().substring(dollarChar + 1);
			discountVal = Double.valueOf (amountToCalc);
		}
		
		if(self.getPromoDiscount() != null) {
			int dollarChar = self.getPromoDiscount().indexOf("$");
			amountToCalc = self.getPromoDiscount().substring(dollarChar + 1);
			discountVal += Double.valueOf(amountToCalc);
		}
		
		self.setDiscount (String.format("$%.2f", discountVal) );
		
		// Every cart built here is marked mobile, overriding whatever value JSONHelper read for
		// the "mobile" key.
		self.setMobile (true);
		
		// The recommendation block sits beside "cart", not inside it, and may be absent; the opt
		// getters turn a missing promoType into 0 and a missing promoArea into an empty string.
		JSONObject reco = obj.optJSONObject("reco");
		if(reco != null) {
			self.setPromoType(reco.optInt("promoType"));
			self.setPromoArea(reco.optString("promoArea"));
			JSONArray products = reco.optJSONArray("products");
			if(products != null && products.length() > 0) {
				for(int i = 0; i < products.length(); i++) {
					self.addPromoTitleId(products.getInt(i));
				}
			}
		}
		
		return self;
	}

	
	/**
	 * Converting the object to org.json's JSONObject (to send it to the server).
	 */
	public JSONObject toJSONObject ()
		throws Exception
	{
		JSONObject obj = JSONHelper.toJSONObject (this);
		
		// Added to every outgoing cart, whatever its contents.
		obj.put ("getRec", true);
		
		if (m_creditCard != null)
			obj.put ("card", m_creditCard.toJSONObject () );
	
		// A null or empty item list omits the "items" key entirely rather than sending an empty
		// array.
		if (m_items != null && m_items.size () > 0) {
			JSONArray array = new JSONArray ();
			
			for (ShoppingCartItem item : m_items)
				array.put (item.toJSONObject () );
			
			obj.put ("items", array);
		}
		
		return obj;
	}
	
	public int getPromoType(){
		return mPromoType;
	}
	
	private void setPromoType(final int promoType){
		mPromoType = promoType;
	}
	
	public String getPromoArea(){
		return mPromoArea;
	}
	
	private void setPromoArea(final String promoArea){
		mPromoArea = promoArea;
	}
	
	public List<Integer> getPromoTitles(){
		return this.mPromoTitles;
	}
	
	public void addPromoTitleId(Integer id){
		if( mPromoTitles == null ){
			mPromoTitles = new ArrayList<Integer>();
		}
		mPromoTitles.add(id);
	}

	/**
	 * Creates the list on first use and returns the live list, so changes made by the caller alter
	 * the cart itself.
	 */
	public List<ShoppingCartItem>  getItems() { 
		if (m_items == null) { m_items = new ArrayList<ShoppingCartItem>(); }
		return m_items; 
	}

	public boolean hasNoItems() { return m_items == null || m_items.isEmpty(); }
	private void addItem (ShoppingCartItem i){ 
		if (m_items == null) { m_items = new ArrayList<ShoppingCartItem>(); }
		m_items.add (i);
	}
	
	public String getSubTotal() { return m_subTotal; }
	public String getDiscountedSubtotal() { return m_discountedSubtotal; }
	public String getGrandTotal() { return m_grandTotal; }
	public String getTax() { return m_tax; }
	public String getDiscountedAmount(){ return m_discountedAmount; }
	public String getPromoDiscount(){ return m_promoDiscount; }
	
	public void setNumberOfCredits(int r) { m_numberOfCredits = r; }
	public int getNumberOfCredits() { return m_numberOfCredits; }
	public boolean isApplyCredit() { return m_applyCredit; }
	
	public String getPickupBy() { return m_pickupBy; }
	
	public boolean hasError() { return m_errors != null && m_errors.size () > 0; }
	public boolean hasNoError () { return !hasError (); }
	
	public String getFirstError ()
	{ 
		// Returns an empty string, not null, when there are no errors.
		return hasError () ? (m_errors.get (0)) : ("");
	}
	
	private void addError (String s) 
	{ 
		if (m_errors == null)
			m_errors = new ArrayList <> ();
		m_errors.add (s);
	}
	
	public void setCreditCard (CreditCard card) { m_creditCard = card; }
	
	private void setMobile(boolean b) { m_mobile = b; }
	
	public long getInvoiceID() { return m_invoiceID; }
	
	public boolean hideTax () { return m_hideTax; }
	
	public String getTaxText() { return m_taxText; }
	
	/**
	 * Get item
	 */
	public ShoppingCartItem getItem (int productID)
	{
		// Matches on getTitleID, the item's "productRef" value, not its productID field; returns
		// null when nothing matches.
		if (m_items != null && m_items.size () > 0) {
			for (ShoppingCartItem i : m_items) {
				if (i.getTitleID () == productID)
					return i;
			}
		}
		
		return null;
	}	
	
	public int getTotalCount(){
		if( m_items == null ) {
			return 0;
		}else{
			return m_items.size();
		}
	}
	
	private int getCount(ProductType productType){
		int count = 0;
		
		if( m_items != null ) {
			for(ShoppingCartItem item : m_items) {
				// Compares the item's numeric type ID with the enum's value; hasMaxGames is its
				// only caller.
				if(item.getProductTypeID() == productType.getValue()) {
					count++;
				}
			}
		}
		return count;
	}
	
	public boolean hasRestrictedTitle() 
	{
		if (m_items != null) 
		{
			// Matches the rating "R" case-insensitively; games rated "M (17+)" are checked by
			// hasRestrictedGame instead.
			for (ShoppingCartItem item : m_items)
				if (item.getRating ().equalsIgnoreCase ("R"))
					return true;
		}
		return false;
	}
	
	public boolean hasRestrictedGame()
	{
		if (m_items != null) 
		{
			for (ShoppingCartItem item : m_items)
				if (item.getRating ().equalsIgnoreCase ("M (17+)"))
					return true;
		}
		return false;
	}
	public boolean hasBlueRay() 
	{
		if (m_items != null) 
		{
			for (ShoppingCartItem item : m_items)
				if (item.getFormatID () == ProductFormat.BLU_RAY.getValue() )
					return true;
		}
		return false;
	}
	
	public boolean hasMDV(){
		if (m_items != null) 
		{
			for (ShoppingCartItem item : m_items)
				if (item.getIsMdv () == true )
					return true;
		}	
		return false;
	}
	
	public boolean hasMaxItems() { 
		// True only when the count equals MAX_ITEMS exactly, so 5 items give true and 4 give
		// false.
		return getTotalCount() == MAX_ITEMS; 
	}

	public boolean hasMaxGames(){
		return this.getCount(ProductType.GAME) == MAX_GAMES;
	}
	
	public String getPromoCode(){ return m_promoCode; }
	public boolean hasPromoCode() { return !TextUtils.isEmpty(m_promoCode); }

	public String getAuthText(){	return m_authText; }
	public boolean isAuthPromptRequired(){ return m_authPromptRequired; }
	public boolean isAuthPromptAccepted(){ return m_authPromptAccepted; }
	
	/**
	 * A missing or empty code never counts as invalid; only a present code the server did not mark
	 * valid does.
	 */
	public boolean hasInvalidPromoCode() { return hasPromoCode() && !m_validPromoCode; }
	
	public String getDiscount(){ return m_discount; }
	
	private void setDiscount(String discount){	m_discount = discount;	}
	
	public String getCategory(){ return mCategory; }
	
	private void setCategory(String category){ mCategory = category; }
	
	public String getCategoryError(){ return mCategoryError; }
	
	private void setCategoryError(String error){ mCategoryError = error; }
}
