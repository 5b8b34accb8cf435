/*
 * Supplies the rows of a list of saved payment cards. Each row shows either a radio button marking
 * the selected card or a plain card icon, an optional edit button, and one or two lines of card
 * text. updateCards replaces the list, the display flags and the selected position, then asks the
 * list to redraw. getView then builds or recycles each row from that shared state, reusing views
 * through a holder kept in the view tag, so every visible property is set again on each bind.
 */
package com.lanvarel.android.myredbox.myprofile

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.CreditCard
import app.ui.extensions.setThrottledClickListener
import ui.extensions.navigateFromView
import org.koin.core.component.KoinComponent

class PaymentCardsAdapter : BaseAdapter(), KoinComponent {

 private val paymentCardList = arrayListOf<CreditCard>()
 /**
  * Forced off by updateCards when fewer than two cards are given, so a single card never shows a
  * radio button.
  */
 private var showSelection: Boolean = false
 private var showEditButton: Boolean = false
 /**
  * Position in paymentCardList of the card drawn as selected, where -1 means none; getView only
  * compares it against row positions.
  */
 var selectedIndex: Int = -1

 fun updateCards(
  cards: List<CreditCard>, useSelection: Boolean, useEditButton: Boolean,
  selectedCard: CreditCard?
 ) {
  paymentCardList.clear()
  paymentCardList.addAll(cards)
  showSelection = useSelection
  showEditButton = useEditButton

  // Example: with one card and useSelection true, the row still shows the card icon and no radio
  // button.
  if (cards.size < 2) {
   showSelection = false
  }

  // Matches by id and stops at the first hit; a null selectedCard matches the first card whose id
  // is also null.
  for (i in cards.indices) {
   if (selectedCard?.id == cards.getOrNull(i)?.id) {
    selectedIndex = i
    break
   }
  }

  notifyDataSetChanged()
 }

 override fun getItem(position: Int): CreditCard {
  return paymentCardList[position]
 }

 override fun getCount(): Int {
  return paymentCardList.size
 }

 /**
  * Ids are positions, so they change when the list is replaced and do not follow a card.
  */
 override fun getItemId(position: Int): Long {
  return position.toLong()
 }

 override fun getView(
  position: Int, convertView: View?,
  parent: ViewGroup?
 ): View {
  val holder: PaymentCardViewHolder
  val returnView: View
  if (convertView == null) {
   // Inflated without a parent, and the holder caches the view lookups so recycled rows skip
   // findViewById.
   returnView = LayoutInflater.from(
    parent?.context
   ).inflate(R.layout.layout_payment_card, null)
   holder = PaymentCardViewHolder()
   holder.editButton = returnView.findViewById(R.id.edit_button)
   holder.radioButton = returnView.findViewById(R.id.radio_button)
   holder.detailText = returnView.findViewById(R.id.card_detail_text_view)
   holder.detailTextLine2 = returnView.findViewById(R.id.card_detail_text_view_line_2)
   holder.cardImage = returnView.findViewById(R.id.card_image_view)
   holder.divider = returnView.findViewById(R.id.divider)

   returnView.tag = holder
  } else {
   returnView = convertView
   holder = returnView.tag as PaymentCardViewHolder
  }

  val card = paymentCardList[position]

  // set the selection radio button and card image
  if (showSelection) {
   // show the radio button and hide the card image
   holder.radioButton?.visibility = View.VISIBLE
   holder.cardImage?.visibility = View.GONE
   // Both text lines get a style in every branch because a recycled row may still carry the style
   // of the card it showed before.
   if (selectedIndex == position) {
    holder.radioButton?.setImageDrawable(
     ContextCompat.getDrawable(
      returnView.context,
      R.drawable.ic_promo_checkout_selected
     )
    )
    TextViewCompat.setTextAppearance(
     holder.detailText!!,
     R.style.CardItemDetailTextSelected
    )
    TextViewCompat.setTextAppearance(
     holder.detailTextLine2!!,
     R.style.CardItemDetailTextSelected
    )
   } else {
    holder.radioButton?.setImageDrawable(
     ContextCompat.getDrawable(
      returnView.context,
      R.drawable.ic_promo_checkout_unselected
     )
    )
    TextViewCompat.setTextAppearance(
     holder.detailText!!,
     R.style.CardItemDetailTextRegular
    )
    TextViewCompat.setTextAppearance(
     holder.detailTextLine2!!,
     R.style.CardItemDetailTextRegular
    )
   }
  } else {
   // no selection: use the credit card icon
   holder.radioButton?.visibility = View.GONE
   holder.cardImage?.visibility = View.VISIBLE
   holder.detailText?.let { TextViewCompat.setTextAppearance(it, R.style.CardItemDetailTextRegular) }
   holder.detailTextLine2?.let { TextViewCompat.setTextAppearance(it, R.style.CardItemDetailTextRegular) }
   holder.cardImage?.setImageDrawable(
    ContextCompat.getDrawable(
     returnView.context,
     R.drawable.ic_creditcard_icon_white
    )
   )
  }

  // if the edit button is displayed, set up listener
  if (showEditButton) {
   holder.editButton?.visibility = View.VISIBLE

   // The listener is replaced on each bind, so the captured card is the one at this position, not
   // one a recycled row showed earlier.
   holder.editButton?.setThrottledClickListener { view ->
    view.navigateFromView(
     R.id.action_global_navigate_to_add_edit_credit_card_dialog,
     AddEditCreditCardDialogFragment.bundleFor(
      card,
      "Payment Methods",
      8
     )
    )
   }
  } else {
   holder.editButton?.visibility = View.GONE
  }

  val alias = card.alias
  // Example: alias "Work" puts "Work" on the first line and the card's display text below it; an
  // empty or null alias puts the display text on the first line and hides the second.
  if (!TextUtils.isEmpty(alias)) {
   holder.detailText?.text = alias
   holder.detailTextLine2?.text = card.uiDisplayText()
   holder.detailTextLine2?.visibility = View.VISIBLE
  } else {
   holder.detailText?.text = card.uiDisplayText()
   holder.detailTextLine2?.visibility = View.GONE
  }

  return returnView
 }

 private class PaymentCardViewHolder {
  var editButton: TextView? = null
  var radioButton: ImageButton? = null
  var detailText: TextView? = null
  var detailTextLine2: TextView? = null
  var cardImage: ImageView? = null
  var divider: View? = null
 }
}
