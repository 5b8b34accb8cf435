/*
 * Shows a choice between trending and newest sort orders, and pre-checks the option passed in
 * through bundleFor. Tapping either row sets both radio buttons, publishes the chosen order as a
 * fragment result on the activity's fragment manager, and dismisses the dialog. The binding is
 * held only from onViewCreated until onDestroyView, which clears it.
 */
package com.lanvarel.android.browse.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.SortOptionsBinding
import app.di2.SortOrder
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment

class SortFilterDialogFragment : BaseDialogFragment() {

    companion object {
        private const val sortOrderKey = "sortOrder"

        private const val sortOrderRequest = "sortOrderRequest"

        // Arguments carrying the currently selected sort order
        fun bundleFor(sortOrder: SortOrder) = bundleOf(sortOrderKey to sortOrder)
    }

    private var binding: SortOptionsBinding? = null

    /**
     * Read once from the arguments. It is null when the argument is missing or is not a SortOrder,
     * and then neither radio button starts checked.
     */
    private val sortOrder by lazy {
        arguments?.getSerializable(sortOrderKey) as? SortOrder
    }

    override fun getLayoutResId() = R.layout.dialog_sort_filter

    override fun getTitle() = "SortFilterDialogFragment"

    override fun getMessageResId(): Int? = R.string.sort_by

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content view from the base class must be non-null by this point, or the !! throws.
        binding = SortOptionsBinding.bind(contentView!!)
        with(binding) {
            this?.trendingRadioButton?.isChecked = sortOrder == SortOrder.TRENDING
            this?.newestRadioButton?.isChecked = sortOrder == SortOrder.NEWEST

            this?.trendingLayout?.setOnClickListener {
                this.trendingRadioButton.isChecked = true
                this.newestRadioButton.isChecked = false
                setResultAndDismiss(SortOrder.TRENDING)
            }

            this?.newestLayout?.setOnClickListener {
                this.trendingRadioButton.isChecked = false
                this.newestRadioButton.isChecked = true
                setResultAndDismiss(SortOrder.NEWEST)
            }
        }
    }

    /**
     * The result goes under sortOrderRequest, with the order stored under sortOrderKey, the same
     * key bundleFor uses. If the fragment has no activity, no result is sent, but the dialog still
     * dismisses. dismissAllowingStateLoss lets the dismissal run even after state has been saved.
     */
    private fun setResultAndDismiss(result: SortOrder) {
        activity?.supportFragmentManager?.apply {
            setFragmentResult(sortOrderRequest, bundleOf(sortOrderKey to result))
        }
        dismissAllowingStateLoss()
    }
}
