/*
 * Shows a list of strings as radio rows with at most one checked, and reports a tapped row's
 * position to a SelectionListener through the method that matches the page type.
 */
package app.player.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R

/**
 * Adapter that lists the selectable options of a dialog page.
 */
class OptionListAdapter(private val context: Context?, private val type: Int?) : RecyclerView.Adapter<OptionListAdapter.OptionViewHolder>() {

    private var selectionListener: SelectionListener? = null
    private val items = mutableListOf<String>()
    /**
     * The index of the checked row; null leaves every row unchecked.
     */
    var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.player_dialog_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val textElement = items[position]
        holder.radioButton?.setOnClickListener {
            onItemClicked(position, it)
            }
        holder.bind(textElement, position)

    }


    private fun onItemClicked(position: Int, it: View?) {
        selectedPosition = position
        // Rebinding every row makes bind uncheck the previous choice and check the new one.
        notifyDataSetChanged()

        // type: 1 = subtitles, 2 = audio, 3 = video quality
        when (type) {
            3 -> selectionListener?.setVideoQuality(selectedPosition)

            2 -> selectionListener?.setAudioLanguage(selectedPosition)

            1 -> selectionListener?.setSubtitle(selectedPosition)

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list but keeps selectedPosition, which may then point past the new end
     * and check nothing.
     */
    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setSelectionListener(listener: SelectionListener?) {
        selectionListener = listener
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val radioButton = itemView.findViewById<RadioButton>(R.id.player_dialog_item)

        fun bind(text: String, position: Int) {
            radioButton?.text = text
            radioButton?.isChecked = position == selectedPosition
        }
    }

}
