/*
 * Shows a list of downloaded products, each row with its name and a remove button. setItems
 * replaces the whole backing list. A remove click calls DownloadUtil.updateProductDownload for the
 * product, drops that entry from the same list, reports the remaining count to the
 * ItemRemovedListener and then redraws every row. Rows read items by position at bind time, so the
 * list must stay in step with what the RecyclerView was last told.
 */
package com.lanvarel.android.myredbox.myprofile.ondemandsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.util.DownloadUtil

class DownloadedAdapter(val listener: ItemRemovedListener) :
    RecyclerView.Adapter<DownloadedAdapter.DownloadedViewHolder>() {

    private val items = arrayListOf<DownloadedInfo>()

    override fun onBindViewHolder(holder: DownloadedViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_on_demand_settings_list_item, parent, false)
            .let { DownloadedViewHolder(it) }

    override fun getItemCount() = items.size

    /**
     * A null or empty list leaves the adapter empty, and in either case every row is redrawn.
     */
    fun setItems(list: List<DownloadedInfo>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    private companion object {
        fun onRemoveButtonClicked(info: DownloadedInfo?, adapter: DownloadedAdapter, view: View) {
            info?.run {
                DownloadUtil.updateProductDownload(productId)
                // remove drops the first entry equal to info. The count passed on next is taken
                // after the removal, so removing one of three items reports 2.
                adapter.items.remove(info)
                adapter.listener.onItemRemoved(adapter.items.size)
                adapter.notifyDataSetChanged()
            }
        }
    }

    interface ItemRemovedListener {
        fun onItemRemoved(downloadedSize: Int)
    }

    inner class DownloadedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView? = view.findViewById(R.id.txt_name)
        private val removeButton: Button? = view.findViewById(R.id.btn_remove);
        private val dividerView: View? = view.findViewById(R.id.divider)

        fun bind(position: Int) {
            // getOrNull gives null for a position past the end, which leaves the name blank
            // instead of throwing.
            val item = items.getOrNull(position)
            nameView?.text = item?.productName
            removeButton?.setOnClickListener { onRemoveButtonClicked(item, this@DownloadedAdapter, it) }
            // Hides the divider under the last row only; with 3 items, position 2 gets GONE and
            // positions 0 and 1 stay VISIBLE.
            dividerView?.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        }
    }
}
