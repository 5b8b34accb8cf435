package app.trailers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvarel.android.activity.R
import app.remoteconfig.RemoteConfig

class CopyrightAdapter(trailers: List<TrailerItem>? = null) :
    RecyclerView.Adapter<CopyrightAdapter.CopyrightViewHolder>() {

    /**
     * The list is fixed at construction, so later remote config changes are not picked up, and a
     * null from Gson falls back to an empty list.
     */
    private val items: List<TrailerItem> =
        trailers ?: Gson().fromJson<List<TrailerItem>>(
            RemoteConfig.getConfigValues().starzTrailers.json,
            object : TypeToken<List<TrailerItem>>() {}.type
        ) ?: emptyList()

    class CopyrightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(trailerItem: TrailerItem) {
            val copyrightTextView: TextView = itemView.findViewById(R.id.starz_offer_copyright_for_title)
            copyrightTextView.text = trailerItem.copyright
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopyrightViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_starz_offer_copyright_for_titles, parent, false)
        return CopyrightViewHolder(view)
    }

    override fun onBindViewHolder(holder: CopyrightViewHolder, position: Int) {
        // RecyclerView only asks for positions in 0 until getItemCount, so the index stays in
        // range.
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
