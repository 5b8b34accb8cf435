/*
 * Shows the same rows as the card-choosing list, but hides each row's current-card image, because
 * this screen manages cards rather than picking one.
 */
package com.lanvarel.android.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.view.ChooseCreditCardItemView;

public class ManageCreditCardListAdapter extends ChooseCreditCardListAdapter
{
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ChooseCreditCardItemView view = (ChooseCreditCardItemView) super.getView(position, convertView, parent);

    if (view != null)
    {
      // Don't show the currently-selected icon- that's just for the purchase screen
      view.getCurrentCardImage().setVisibility(View.GONE);
    }
    
    return view;
  }
}
