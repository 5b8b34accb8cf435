package com.lanvarel.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rewards state parsed from JSON. Enabled and enrolled are mapped through JSONKey, while the
 * version and the subscribed, confirmed and blacklist flags are read by
 * setPlayPassVersionAndExtraFields.
 */
public class RedboxRewards implements Serializable {
	private static final long	serialVersionUID	= 1L;

	public static final String	PUNCH_CARD_ENROLLED	= "PunchCardEnrolled";
	public static final String	PUNCH_CARD_ENABLED	= "PunchCardEnabled";
	
	public static final String  PUNCH_CARD_PREV_ENROLLED = "punch_card_prev_enrolled";
	public static final String  PUNCH_CARD_PREV_ENABLED  = "punch_card_prev_enabled";

	private static final String PUNCH_CARD_VERSION = "PunchCardVersion";
	private static final String PUNCH_CARD_BLACKLIST = "PunchCardBL";
	private static final String PUNCH_CARD_CONFIRMED = "PunchCardConfirmed";
	private static final String PUNCH_CARD_SUBSCRIBED = "PunchCardSubscribed";
	
	// ----------------------------------------------------------------------------------------------------
	// Member Variables.
	// ----------------------------------------------------------------------------------------------------
	private Date	  mDateLoaded;
	@JSONKey(PUNCH_CARD_ENABLED)
	private boolean   mPunchCardEnabled;
	@JSONKey(PUNCH_CARD_ENROLLED)
	private boolean   mPunchCardEnrolled;
	
	/**
	 * These defaults are kept when the JSON lacks the matching key.
	 */
	private int       mPunchCardVersion = 1;
	
	private boolean   mPunchCardSubscribed = false;
	private boolean   mPunchCardConfirmed = false;
	private boolean   mPunchCardBL = false;
	
	private RedboxRewardsSummary  mRewardsSummary;
	private List<RedboxRewardsCredit> mCredits;

	// ----------------------------------------------------------------------------------------------------
	// Static Accessors.
	// ----------------------------------------------------------------------------------------------------

	/**
	 * Creates a Redbox rewards object from a JSON object.
	 * 
	 * @param jsonObject The JSON object containing rewards info.
	 * @return An instance of the Redbox rewards object.
	 * @throws Exception Thrown when the object could not be parsed.
	 */
	public static RedboxRewards createFromJSONObject(JSONObject jsonObject) throws Exception {
		RedboxRewards rewards = JSONHelper.createObjectFromJSON(RedboxRewards.class, jsonObject);
		
		if(rewards != null) {
			// When "PunchCardSummary" is absent, the summary stays null until getRewardsSummary
			// creates a default one. A summary parse exception propagates out of this method.
			JSONObject jsonRewardSummary = jsonObject.optJSONObject("PunchCardSummary");
			if(jsonRewardSummary != null) {
				rewards.setRewardsSummary(RedboxRewardsSummary.createFromJSONObject(jsonRewardSummary));
			}
			
			JSONArray jsonCredits = jsonObject.optJSONArray("Credits");
			if(jsonCredits != null && jsonCredits.length() > 0) {
				for(int i = 0; i < jsonCredits.length(); i++) {
					// addCredit stores only credits with state 0, so every other credit is dropped
					// here.
					rewards.addCredit(RedboxRewardsCredit.createFromJSONObject(jsonCredits.getJSONObject(i)));
				}
			}
		}

        // punch card version and additional fields
        setPlayPassVersionAndExtraFields(jsonObject, rewards);

		// Stamped after parsing, so it records local load time.
		rewards.setDateLoaded(new Date());
		return rewards;
	}
	
	// ----------------------------------------------------------------------------------------------------
	// Member Accessors.
	// ----------------------------------------------------------------------------------------------------

	/**
	 * Gets the date that the object was created on.
	 */
	public Date getDateLoaded() {
		return mDateLoaded;
	}

	/**
	 * Sets the date that the object was created on.
	 */
	public void setDateLoaded(Date dateLoaded) {
		this.mDateLoaded = dateLoaded;
	}

	/**
	 * Gets a value whether play pass is enabled or not.
	 */
	public boolean isPunchCardEnabled() {
		return mPunchCardEnabled;
	}

	/**
	 * Sets a value whether play pass is enabled or not.
	 */
	public void setPunchCardEnabled(boolean punchCardEnabled) {
		this.mPunchCardEnabled = punchCardEnabled;
	}
	
	/**
	 * Gets a value whether the user has enrolled in play pass.
	 */
	public boolean isPunchCardEnrolled() {
		return mPunchCardEnrolled;
	}
	
        /**
         * Sets play pass version.
         *
         * @param version Version of play pass
         */
        protected void setPunchCardVersion(int version){
            mPunchCardVersion = version;
        }
    
        /**
         * Gets the current version of play pass.
         *
         * @return int The current version of play pass
         */
        public int getPunchCardVersion() {
            return mPunchCardVersion;
        }

        /**
         * Sets whether a user is subscribed
         *
         * @param subscribed Whether a user is subscribed to play pass
         */
        protected void setPunchCardSubscribed(boolean subscribed){
            mPunchCardSubscribed = subscribed;
        }
    
        /**
         * Gets whether the user is subscribed to play pass.
         *
         * @return boolean Is user subscribed to play pass.
         */
        public boolean isPunchCardSubscribed() {
            return mPunchCardSubscribed;
        }

	/**
         * Sets whether play pass is confirmed to be allowed for user.
         *
         * @param confirmed Whether the user is confirmed for play pass.
         */
        protected void setPunchCardConfirmed(boolean confirmed){
            mPunchCardConfirmed = confirmed;
        }

        /**
         * Gets whether the user is confirmed to be enabled for play pass.
         *
         * @return boolean Is this user confirmed for play pass.
         */
        public boolean isPunchCardConfirmed() {
            return mPunchCardConfirmed;
        }

	/**
         * Sets whether the user is blacklisted
         *
         * @param enabled Whether the user is blacklisted.
         */
        protected void setPunchCardBlacklist(boolean enabled){
            mPunchCardBL = enabled;
        }

        /**
         * Gets whether the user is blacklisted.
         *
         * @return boolean Is this user blacklisted or not.
         */
        public boolean isPunchCardBlacklist() {
            return mPunchCardBL;
        }
	
	/**
	 * Sets a value whether the user has enrolled in play pass.
	 */
	public void setPunchCardEnrolled(boolean punchCardEnrolled) {
		this.mPunchCardEnrolled = punchCardEnrolled;
	}
	
	/**
	 * Gets the count of the number of credits available to the user.
	 */
	public int getCreditCount() {
		// Counts only the stored credits: state-0 credits from addCredit, or whatever list
		// setCredits was given.
		return getCredits().size();
	}

	/**
	 * Gets the rewards summary object.
	 */
	public RedboxRewardsSummary getRewardsSummary() {
		// Never returns null. A lazily created summary carries the defaults: 100 points required
		// and threshold -1.
		if(mRewardsSummary == null) {
			mRewardsSummary = new RedboxRewardsSummary();
		}
		
		return mRewardsSummary;
	}

	/**
	 * Sets the rewards summary object.
	 */
	public void setRewardsSummary(RedboxRewardsSummary rewardsSummary) {
		mRewardsSummary = rewardsSummary;
	}
	
	/**
	 * Sets the rewards credits.
	 * @param credits List of rewards credits.
	 */
	public void setCredits(List<RedboxRewardsCredit> credits) {
		// The list is stored as given, without the state-0 filter that addCredit applies.
		mCredits = credits;
	}

	/**
	 * Gets the rewards credits.
	 */
	public List<RedboxRewardsCredit> getCredits() {
		// Never returns null, so getCreditCount and callers can iterate without a check.
		if(mCredits == null) {
			mCredits = new ArrayList<RedboxRewardsCredit>();
		}
		
		return mCredits;
	}
	
	/**
	 * Add rewards credit.
	 */
	public void addCredit(RedboxRewardsCredit credit) {
		if(mCredits == null) {
			mCredits = new ArrayList<RedboxRewardsCredit>();
		}
		
		// A null credit or a credit without a state is skipped. Only state 0 is kept, and other states are
		// ignored silently.
		if(credit != null && credit.getCreditState() != null && credit.getCreditState().intValue() == 0) {
			mCredits.add(credit);	
		}
	}		

        //------------------------------------
        // private methods
        //------------------------------------

        private static void setPlayPassVersionAndExtraFields(JSONObject jsonObject, RedboxRewards rewards){
            // version
            // -------
            if(jsonObject.has(PUNCH_CARD_VERSION)){
               // org.json optInt yields 0 for a present but non-numeric value, which overwrites
               // the default version 1.
               int ver = jsonObject.optInt(PUNCH_CARD_VERSION);
               rewards.setPunchCardVersion(ver);
            }
            
            // additional fields
            // -----------------            
            if(jsonObject.has(PUNCH_CARD_SUBSCRIBED)){
               // optBoolean yields false unless the value is a boolean or a "true" string,
               // ignoring case.
               boolean subscribed = jsonObject.optBoolean(PUNCH_CARD_SUBSCRIBED);
               rewards.setPunchCardSubscribed(subscribed);
            }
            if(jsonObject.has(PUNCH_CARD_CONFIRMED)){
               boolean confirmed = jsonObject.optBoolean(PUNCH_CARD_CONFIRMED);
               rewards.setPunchCardConfirmed(confirmed);
            }
            if(jsonObject.has(PUNCH_CARD_BLACKLIST)){
               boolean blacklist = jsonObject.optBoolean(PUNCH_CARD_BLACKLIST);
               rewards.setPunchCardBlacklist(blacklist);
            }
        }
        
	// ----------------------------------------------------------------------------------------------------
	// Helper Methods.
	// ----------------------------------------------------------------------------------------------------
	
	/**
	 * Serializes the object to a JSON string.
	 */
	public String toJSONString() throws Exception {
		// Field names come from the JSONKey annotations handled by JSONHelper.
		JSONObject jsonObject = JSONHelper.toJSONObject(this);
		return jsonObject.toString();
	}
}
