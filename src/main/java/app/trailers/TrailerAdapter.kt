/*
 * Shows a poster and a play button for each trailer, with items taken from the constructor or,
 * when that is null, parsed from the remote config's trailer JSON. The adapter's Glide
 * RequestManager is passed into every view holder so that bind can load posters. A tap on play
 * builds PlaybackRequestData describing a preview and starts PlayerActivity with it as an extra.
 */
package app.trailers

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.watch.PlayerActivity
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.PreviewPlaybackData
import com.lanvarel.android.util.DisplayUtils
import app.remoteconfig.RemoteConfig

class TrailerAdapter(
    private val glide: RequestManager,
    items: List<TrailerItem>? = null
) : RecyclerView.Adapter<TrailerAdapter.TrailerViewHolder>() {

    private val items: List<TrailerItem>
    init {
        // Passing null for items means the JSON is parsed once here; a null result from Gson falls
        // back to an empty list.
        this.items = items ?: Gson().fromJson<List<TrailerItem>>(
            RemoteConfig.getConfigValues().starzTrailers.json,
            object : TypeToken<List<TrailerItem>>() {}.type
        ) ?: emptyList()
    }

    /**
     * The holder keeps the shared RequestManager so that each bind can load its image without
     * looking it up again.
     */
    class TrailerViewHolder(
        private val glide: RequestManager,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(trailerItem: TrailerItem) {
            val imageView: ImageView = itemView.findViewById(R.id.product_poster_image)
            DisplayUtils.loadImage(glide, trailerItem.posterUrl, imageView)
            // The title also serves as the poster's accessibility text.
            imageView.contentDescription = trailerItem.title
            val playButton: Button = itemView.findViewById(R.id.play_trailer_button)

            // The listener is replaced on each bind, so a recycled holder plays the trailer it was
            // most recently bound to.
            playButton.setOnClickListener {
                // The context is read from the view at click time.
                val context = itemView.context
                startPlayer(context, trailerItem)
            }
        }

        private fun startPlayer(context: Context, trailerItem: TrailerItem) {
            // The trailer id fills both productId and titleId, and its title fills both name
            // fields; previewUrl becomes the content URL.
            val intent = Intent(context, PlayerActivity::class.java).apply {
                putExtra(
                    "playbackItem",
                    PlaybackRequestData(
                        productId = trailerItem.id,
                        productName = trailerItem.title,
                        previewType = PlaybackRequestData.PreviewType.REDBOX_PREVIEW,
                        previewPlaybackData = PreviewPlaybackData(
                            titleId = trailerItem.id,
                            titleName = trailerItem.title,
                            genreNameList = emptyList(),
                            rating = "",
                            contentUrl = trailerItem.previewUrl
                        ),
                        isDownloaded = false
                    )
                )
                // Extras are found only under these exact string keys, so any rename has to match
                // on the receiving side.
                putExtra("viewedFrom", "STARZ_TRAILERS")
            }
            ContextCompat.startActivity(context, intent, null)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_starz_trailer, parent, false)
        // Every holder shares the adapter's RequestManager.
        return TrailerViewHolder(glide, view)
    }

    override fun onBindViewHolder(holder: TrailerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
