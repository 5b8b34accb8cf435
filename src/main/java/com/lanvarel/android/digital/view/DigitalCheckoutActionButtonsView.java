/*
 * Shows rent and buy buttons for a title, filled from its pricing plans. Each button shows its
 * formatted lowest price when the plan exists, or is greyed out and disabled when it does not.
 * Click listeners are attached to the buttons as soon as they are set.
 */
package com.lanvarel.android.digital.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;

public class DigitalCheckoutActionButtonsView extends LinearLayout {
    private View mView;

    private Button mRent;
    private Button mBuy;

    public DigitalCheckoutActionButtonsView(Context context) {
        this(context, null);
    }

    public DigitalCheckoutActionButtonsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public DigitalCheckoutActionButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mView = LayoutInflater.from(context).inflate(R.layout.view_digital_checkout_action_buttons, this, true);

        mRent = (Button) mView.findViewById(R.id.digital_action_button_rent);
        mBuy = (Button) mView.findViewById(R.id.digital_action_button_buy);
    }

    /**
     * Each call rewrites the text of both buttons, so it can be called again when the plans
     * change.
     */
    public void setDetails(DigitalTitleDetailData.PricingPlans plans) {
        setActionButton(mRent, plans.hasRental(), R.string.digital_title_rent, plans.getLowestRentalPrice());
        setActionButton(mBuy, plans.hasPurchase(), R.string.digital_title_buy, plans.getLowestPurchasePrice());
    }

    public void setRentListener(View.OnClickListener listener) {
        mRent.setOnClickListener(listener);
    }

    public void setBuyListener(View.OnClickListener listener) {
        mBuy.setOnClickListener(listener);
    }

    /**
     * With a plan, the title resource is used as a format string with the price as its argument.
     * Without one, the last eight characters of the title are dropped and a line break with Not
     * Available is appended, and the button is greyed and disabled. The plan branch changes only
     * the text and leaves the colours and enabled state as they were.
     */
    private void setActionButton(final Button button, boolean hasPlan, int titleResId, float price) {
        if(hasPlan){
            button.setText(String.format(getResources().getString(titleResId), price));
        } else {
            button.setText(getResources().getString(titleResId).substring(0, getResources().getString(titleResId).length() - 8) + " \nNot Available");
            button.setBackgroundColor(Color.GRAY);
            button.setEnabled(false);
            button.setTextColor(Color.WHITE);
        }
    }
}
