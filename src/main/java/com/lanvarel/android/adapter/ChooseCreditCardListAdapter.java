/*
 * Feeds a list of credit cards to a list view for choosing one; each row is a
 * ChooseCreditCardItemView told its card, whether that card equals the current card, and its place
 * in the list so the row can be styled. The list and the current card are set from outside through
 * setters that do not refresh the view, so the owner must notify the adapter after changing them.
 */
package com.lanvarel.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.view.ChooseCreditCardItemView;

import java.util.List;

public class ChooseCreditCardListAdapter extends BaseAdapter {
    private CreditCard mCurrentCard;
    private List<CreditCard> mCards;

    @Override
    public int getCount() {
        return mCards == null ? 0 : mCards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is missing or empty.
        return (mCards != null && mCards.size() > 0) ? mCards.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup converter) {
        final CreditCard card = (CreditCard) getItem(position);
        ChooseCreditCardItemView cardRow = null;

        if (card != null) {
            // Recycled rows are reused only when they are item views; any other row type is
            // replaced by a fresh inflation.
            if (row == null || !(row instanceof ChooseCreditCardItemView)) {
                row = LayoutInflater.from(converter.getContext()).inflate(
                        R.layout.choose_credit_card_item_view, null);
            }
            cardRow = (ChooseCreditCardItemView) row;
            ChooseCreditCardItemView.Position pos = ChooseCreditCardItemView.Position.MIDDLE;

            // A single card is SOLO; otherwise the first is TOP, the last BOTTOM and the rest
            // MIDDLE, so three cards give TOP, MIDDLE, BOTTOM.
            if (mCards.size() == 1) {
                pos = ChooseCreditCardItemView.Position.SOLO;
            } else if (position == 0) {
                pos = ChooseCreditCardItemView.Position.TOP;
            } else if (position == (mCards.size() - 1)) {
                pos = ChooseCreditCardItemView.Position.BOTTOM;
            }
            boolean cardIsSelected = false;
            // Selection uses CreditCard.equals, so a different but equal card instance still shows
            // as selected.
            if (mCurrentCard != null && mCurrentCard.equals(card)){
                cardIsSelected = true;
            }

            cardRow.setCreditCard(card,cardIsSelected,pos);
        }
        return cardRow;
    }

    public List<CreditCard> getCreditCards() {
        return mCards;
    }

    public void setCreditCards(List<CreditCard> cards) {
        mCards = cards;
    }

    public CreditCard getCurrentCard() {
        return mCurrentCard;
    }

    public void setCurrentCard(CreditCard currentCard){
        this.mCurrentCard = currentCard;
    }
}
