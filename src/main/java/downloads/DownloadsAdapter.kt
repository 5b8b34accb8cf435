/*
 * Shows downloaded titles in a RecyclerView from a list the adapter owns. replaceItems loads that
 * list, and each row shows a title, a rating and duration subtitle, and a progress bar. The play
 * button asks ButtonPanelUtils for playback and opens PlayerActivity with the data it returns. The
 * remove button updates the download through DownloadUtil and drops the entry from the same shared
 * list. Emptying the list this way calls showDialog.
 */
package downloads

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.product.buttons.ButtonPanelUtils
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.watch.PlayerActivity
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.util.DownloadUtil

class DownloadsAdapter(
    private val context: Context,
    val showDialog: () -> Unit
) : RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder>() {

    /**
     * replaceItems and remove clicks both change this list. Each change is followed by
     * notifyDataSetChanged, so the row count stays in step with it.
     */
    private val items = arrayListOf<DownloadedInfo>()

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        // A position outside the list gives null, and bind then returns early, so a recycled row
        // keeps its old content.
        holder.bind(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_download_offline_mode, parent, false)
        return DownloadViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun replaceItems(list: List<DownloadedInfo>?) {
        items.clear()
        // A null or empty list leaves the adapter with no rows.
        if(list != null && list.isNotEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    private fun startPlayer(data: PlaybackRequestData?) {
        val intent = Intent(context, PlayerActivity::class.java)
        // The playback data travels under the "playbackItem" extra.
        intent.putExtra("playbackItem", data)
        context.startActivity(intent)
    }

    inner class DownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.tv_download_title)
        private val infoView = itemView.findViewById<TextView>(R.id.additional_info)
        private val playButton = itemView.findViewById<ImageButton>(R.id.iv_play_btn)
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.progressPlay)
        private val removeButton = itemView.findViewById<ImageButton>(R.id.tv_remove_btn)

        fun bind(info: DownloadedInfo?) {
            if(info == null) {
                return
            }

            titleView?.text = info.productName ?: ""
            infoView?.text = buildSubtitle(info)

            if(info.playbackProgress > 0) {
                progressBar?.visibility = View.VISIBLE
                // Integer percentage, for example 300 progress of 1200 duration gives 30000 / 1200
                // = 25. A zero duration gives 0 instead of dividing by zero.
                val progress = if(info.playbackDuration > 0) {
                    (info.playbackProgress * 100) / info.playbackDuration
                } else {
                    0
                }
                progressBar?.progress = progress
            } else if(info.firstPlayDate != null) {
                // It is watched.
                progressBar?.visibility = View.VISIBLE
                progressBar?.progress = 100
            } else {
                // Never played and no progress, so the bar is hidden.
                progressBar?.visibility = View.GONE
            }

            playButton?.setOnClickListener {
                onPlayClick(info, it)
            }

            // The drawable is tinted white on every bind.
            progressBar?.progressDrawable?.colorFilter =
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

            removeButton?.setOnClickListener {
                onRemoveClick(info, it)
            }
        }

        /**
         * Builds a subtitle such as "PG · 45m", where a duration of 2700 gives 2700 / 60 = 45. A
         * null or empty rating is replaced by the not_available string.
         */
        private fun buildSubtitle(info: DownloadedInfo) = StringBuilder()
            .append(
                info.productGuidanceRatingFormatted?.takeIf { it.isNotEmpty() }
                    ?: context.getString(R.string.not_available)
            )
            .append(" · ")
            .append("${info.playbackDuration / 60}m")

        private fun onPlayClick(info: DownloadedInfo, view: View) {
            // Only the group id, product id and name come from the item, with TVOD as the
            // availability type. The last lambda receives the playback data and launches the
            // player.
            ButtonPanelUtils.requestPlayback(
                context,
                info.productGroupId,
                info.productId,
                info.productName,
                "",
                "",
                null,
                emptyList(),
                StreamAvailabilityType.TVOD,
                null,
                null,
                null,
                {},
                { startPlayer(it) }
            )
        }

        private fun onRemoveClick(info: DownloadedInfo, view: View) {
            // Steps run in this order: update the download, remove the entry by equality, refresh
            // the rows, and call showDialog only once the last entry is gone.
            DownloadUtil.updateProductDownload(info.productId)
            items.remove(info)
            notifyDataSetChanged()
            if(items.isEmpty()) {
                showDialog()
            }
        }
    }

}
