/*
 * Lets the user choose which cart items to pay for with loyalty points. onViewCreated collects
 * items with a positive redemption cost and seeds the selection from those already redeemed. It
 * subtracts their cost from the cart balance to get the remaining points. The adapter calls
 * onPointsApplied and onPointsRemoved, which adjust the selection and remaining points, repaint
 * the row, and enable apply when the selection differs from its starting copy. Apply sends the
 * selection to GlobalCartService and posts a result to the activity.
 */
package com.lanvarel.android.fragment.cart

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.service.CartManager
import cart.GlobalCartService
import analytics2.AnalyticsTracker
import app.binding.RedeemPointsBinding
import app.cart.PointsRedeemAdapter
import app.cart.UsePointsListener
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.model.cart.CartErrorsContainer
import com.lanvarel.android.model.cart.CartItem
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.util.DisplayUtils
import org.koin.android.ext.android.inject

class UsePointsDialogFragment : BaseDialogFragment(), UsePointsListener {

  override fun getLayoutResId(): Int = R.layout.dialog_fragment_use_points

  override fun getMessageResId(): Int? = R.string.use_points

  override fun getTitle(): String = "UsePointsDialogFragment"

  private var binding: RedeemPointsBinding? = null
  private val analytics by inject<AnalyticsTracker>()

  private var rewardAdapter: PointsRedeemAdapter? = null


  /**
   * Holds the live selection of product refs: the point callbacks add to and remove from it, and
   * applyPoints sends it for redemption.
   */
  private val initialSelectedIds = arrayListOf<Int>()
  /**
   * Copy of the selection taken when the view was created and never changed afterwards;
   * refreshApplyState compares the live list against it.
   */
  private var selectedIds = arrayListOf<Int>()
  private var redeemableItems = arrayListOf<CartItem>()
  /**
   * Balance minus the points of already redeemed items, e.g. a balance of 1000 with one applied
   * 300-point item gives 700.
   */
  private var remainingPoints = 0

  private fun refreshApplyState() {
    // ArrayList equality is order-sensitive, so removing and re-adding an item, e.g. [1,2]
    // becoming [2,1], still enables apply.
    val hasChanged = selectedIds != initialSelectedIds
    setApplyEnabled(hasChanged)
  }

  /**
   * Enables or disables the RecyclerView rows.
   */
  private fun setRewardsEnabled(enabled: Boolean) {
    val rv = binding?.recyclerView ?: return

    for (i in 0 until rv.childCount) {
      setViewEnabled(binding?.recyclerView?.getChildAt(i), enabled)
    }
  }

  /**
   * Enables or disables a single view and its clickability.
   */
  private fun setViewEnabled(view: View?, enabled: Boolean) {
    view?.isEnabled = enabled
    view?.isClickable = enabled
  }

  private fun setRowHighlighted(holder: RecyclerView.ViewHolder, highlighted: Boolean) {
    val titleName = holder.itemView.findViewById<TextView>(R.id.title_name)
    val titleDescription = holder.itemView.findViewById<TextView>(R.id.title_description)
    val rewardLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.redeem_points_rv_main)
    if (highlighted) {
      rewardLayout?.setBackgroundResource(R.drawable.points_redeem_rv_white_bg)
      titleName?.setTextColor(Color.BLACK)
      titleDescription?.setTextColor(Color.BLACK)
    } else {
      rewardLayout?.setBackgroundResource(R.drawable.points_redeem_rv_bg)
      titleName?.setTextColor(Color.WHITE)
      titleDescription?.setTextColor(Color.WHITE)
    }
  }

  private fun applyPoints() {
    setApplyEnabled(false)
    binding?.progressBar?.visibility = View.VISIBLE
    // Every outcome posts USE_POINTS_RESULT_KEY so the caller can react; only the error path keeps
    // the dialog open and re-enables apply.
    GlobalCartService.redeemPoints(initialSelectedIds, object : CartManager.CartListener {
      override fun onAuthRequired() {
        postUsePointsResult()
        dismiss()
      }

      override fun onError(type: CartErrorsContainer.CartError.ErrorType?, message: CharSequence) {
        DisplayUtils.showErrorSnackbar(context, view, message)
        binding?.progressBar?.visibility = View.GONE
        setApplyEnabled(true)
        postUsePointsResult()
      }

      override fun onSuccess() {
        postUsePointsResult()
        dismiss()
      }
    })
  }

  private fun setApplyEnabled(enabled: Boolean) {
    binding?.redeemButton?.isEnabled = enabled
    binding?.redeemButton?.setText(if (enabled) R.string.apply else R.string.select_a_movie)
  }

  private fun showRemainingPoints(balance: Int) {
    val numberValue = DisplayUtils.formatNumber(balance)
    val userPointsString = getString(com.lanvarel.android.activity.R.string.redeem_points_sub_title, numberValue)
    val spanText = SpannableString(userPointsString)

    // Bolds only the formatted number inside the sub-title, e.g. if it formats as "1,500" the span
    // covers those five characters.
    val startIndex = userPointsString.indexOf(numberValue)
    spanText.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + numberValue.length, 0)

    binding?.userPoints?.text = spanText
  }

  private fun postUsePointsResult() {
    activity?.supportFragmentManager?.setFragmentResult(
      "USE_POINTS_RESULT_KEY",
      bundleOf("usePointsResult" to true),
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding = RedeemPointsBinding.bind(contentView!!)
    binding?.redeemButton?.setOnClickListener { this.applyPoints() }
    val cart = GlobalCartService.cart
    if (cart != null) {
      var userPoints = 0
      cart.items.forEach { item ->
        if (item.loyaltyRedemptionPoints() > 0) {
          redeemableItems.add(item)
          // Items already redeemed count toward the deducted points and start out selected.
          if(item.getLoyaltyRedemptApplied()) {
            userPoints += item.loyaltyRedemptionPoints()
            initialSelectedIds.add(item.productRef)
          }
        }
      }

      selectedIds.addAll(initialSelectedIds)
      binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
      val requestManager = Glide.with(this)
      rewardAdapter = PointsRedeemAdapter(requestManager, context, redeemableItems, this)
      binding?.recyclerView?.adapter = rewardAdapter
      // Requires the cart to carry a points balance, since !! throws on null.
      remainingPoints = cart.loyaltyPointsBalance!! - userPoints
      showRemainingPoints(remainingPoints)
      analytics.track(AnalyticsEventsEnum.OpenScreenEvent("open_use_points"), AnalyticsTracker.ALL)
    } else {
      // Without a cart there is nothing to show, so the dialog closes, tolerating an already saved
      // state.
      dismissAllowingStateLoss()
    }

  }

  override fun onPointsApplied(productRef: Int, position: Int) {
    // Rows stay disabled while the state is updated, blocking other taps until the work is done.
    setRewardsEnabled(false) // disabled all rows

    // Affordability is checked against the remaining points, e.g. with 700 left a 500-point item
    // passes and leaves 200, while a 900-point item fails.
    if (remainingPoints >= redeemableItems[position].loyaltyRedemptionPoints()) {
      // If the row's holder is not on screen, nothing is recorded, yet the rows are still
      // re-enabled.
      val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(position)
      if (holder != null) {
        if (!initialSelectedIds.contains(productRef)) {
          initialSelectedIds.add(productRef)
          remainingPoints -= redeemableItems[position].loyaltyRedemptionPoints()
          showRemainingPoints(remainingPoints)
          setRowHighlighted(holder, true)
        }
        // Now evaluate global action button state
        refreshApplyState()
      }
      setRewardsEnabled(true) // row enabled only after the work is done.
    } else {
      val message = getString(R.string.error_not_enough_points)
      DisplayUtils.showErrorSnackbar(context, view, message)
      setRewardsEnabled(true)
      refreshApplyState()
      rewardAdapter?.setItemSelected(position, false)
    }
  }

  override fun onPointsRemoved(productRef: Int, position: Int) {
    setRewardsEnabled(false)
    val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(position)
    if (holder != null) {
      // If the ref was not in the selection, the adapter row is set back to selected and the
      // points stay unchanged.
      if (initialSelectedIds.contains(productRef)) {
        initialSelectedIds.remove(productRef)
        // Refunds the item's points, e.g. 200 remaining plus a 500-point item shows 700.
        remainingPoints += redeemableItems[position].loyaltyRedemptionPoints()
        showRemainingPoints(remainingPoints)
        setRowHighlighted(holder, false)
      } else {
        rewardAdapter?.setItemSelected(position, true)
      }
      refreshApplyState()
    }
    setRewardsEnabled(true)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    this.binding = null
  }
}
