/*
 * Feeds a list of states to a filterable adapter view. Each row shows the state's name, and a
 * chosen item turns into its state code. The filter ignores the typed text and always republishes
 * the full copy kept in allStates, so every state stays on offer whatever is typed.
 */
package app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.State

class StateAdapter(
    context: Context,
    private val states: List<State>
) : ArrayAdapter<State>(context, R.layout.layout_state_item, states) {

    /**
     * Copied when the adapter is built, so the full set survives the clear() call in
     * publishResults.
     */
    private val allStates = ArrayList<State>()

    init {
        allStates.addAll(states)
    }

    /**
     * Reads the constructor list by index and returns null rather than throwing when the position
     * is out of range.
     */
    override fun getItem(position: Int): State? {
        return states.getOrNull(position)
    }

    private val filter = object : Filter() {
        override fun convertResultToString(resultValue: Any?): CharSequence {
            return (resultValue as? State)?.stateCode ?: ""
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Always show all states regardless of input
            results.values = allStates
            results.count = allStates.size
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Empty or null results leave the current list as it is.
            if (results != null && results.count > 0) {
                @Suppress("UNCHECKED_CAST")
                val filteredList = results.values as? List<State> ?: return
                clear()
                filteredList.forEach { add(it) }
                notifyDataSetChanged()
            }
        }
    }

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Reuses convertView when one is passed in and inflates a new row only when it is null. The
     * row shows stateName, not the code.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row = convertView
        
        if (row == null) {
            val inflater = LayoutInflater.from(parent.context)
            row = inflater.inflate(R.layout.layout_state_item, parent, false)
        }

        val stateTextView = row?.findViewById<TextView>(R.id.txtStateName)
        val state = getItem(position)
        
        stateTextView?.text = state?.stateName

        return row!!
    }
}
