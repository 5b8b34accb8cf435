package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.CreditCard;

/**
 * 
 * Represents the view of a credit card list item.
 * 
 */
public class ChooseCreditCardItemView extends RelativeLayout
{
	/**	Id of added credit card */
	private int mCardId;

	public ChooseCreditCardItemView(Context context)
	{
		super(context);
	}

	public ChooseCreditCardItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ChooseCreditCardItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Sets displayed info about credit card
	 * 
	 * @param creditCard - to display
	 * @param isCurrent - whether to show the current card image
	 */
	public void setCreditCard(CreditCard creditCard, boolean isCurrent, Position position)
	{
		// Children are looked up by id on every call, so the inflated layout must contain both
		// ids.
		TextView cardText = (TextView) findViewById(R.id.choose_credit_card_text);
		ImageView currentImage = (ImageView) findViewById(R.id.current_credit_card_image);

		// INVISIBLE keeps the image's space so the card text does not shift between current and
		// other cards.
		if (isCurrent)
			currentImage.setVisibility(VISIBLE);
		else
			currentImage.setVisibility(INVISIBLE);

		// The label is the card's toString(), and a null card throws here.
		cardText.setText(creditCard.toString());
	}

	public TextView getCardTextView()
	{
		return (TextView) findViewById(R.id.choose_credit_card_text);
	}

	public ImageView getCurrentCardImage()
	{
		return (ImageView) findViewById(R.id.current_credit_card_image);
	}

	public int getCardId()
	{
		return mCardId;
	}

	public enum Position
	{
		TOP, MIDDLE, BOTTOM, SOLO
	}
}
