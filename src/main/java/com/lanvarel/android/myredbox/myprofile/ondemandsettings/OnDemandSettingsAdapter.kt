/*
 * Lists devices by nickname, with a remove button on each row. setDevices swaps in a new list and
 * redraws all rows. A remove click only hands the device id to the RemoveListener, and the
 * adapter's own list stays as it is until setDevices is called again.
 */
package com.lanvarel.android.myredbox.myprofile.ondemandsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.device.Device

class OnDemandSettingsAdapter(private val removeListener: RemoveListener) :
    RecyclerView.Adapter<OnDemandSettingsAdapter.DeviceViewHolder>() {

    private val devices = ArrayList<Device>()

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val item = devices.getOrNull(position)
        holder.nameView.text = item?.nickName
        // The item is captured at bind time, so the click acts on the device this row showed when
        // it was last bound.
        holder.removeButton.setOnClickListener { onRemoveClicked(item, this, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_on_demand_settings_list_item, parent, false)
            .let { DeviceViewHolder(it) }

    override fun getItemCount() = devices.size

    /**
     * A null or empty list clears the adapter, and all rows are redrawn either way.
     */
    fun setDevices(list: List<Device>?) {
        devices.clear()
        if (!list.isNullOrEmpty()) {
            devices.addAll(list)
        }
        notifyDataSetChanged()
    }

    private companion object {
        fun onRemoveClicked(item: Device?, adapter: OnDemandSettingsAdapter, view: View) {
            // A device with a null id, or a row bound past the end of the list, ignores the click.
            item?.id?.let { adapter.removeListener.onDeviceRemoved(it) }
        }
    }

    interface RemoveListener {
        fun onDeviceRemoved(deviceId: String)
    }

    inner class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.txt_name)
        val removeButton: Button = view.findViewById(R.id.btn_remove)
    }
}
