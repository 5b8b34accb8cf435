/*
 * Shows a list of reels where each row holds its own horizontal list of title tiles. This adapter
 * keeps the reel list, and each row hands one reel's titles to a TitleAdapter. All rows share the
 * same Glide request manager.
 */
package app.cart.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.Reel

class CartReelAdapter(private val glide: RequestManager) :
	RecyclerView.Adapter<CartReelAdapter.ReelViewHolder>() {
	
	private val reels = mutableListOf<Reel>()
	
	class ReelViewHolder(private val glide: RequestManager, itemView: View) :
		RecyclerView.ViewHolder(itemView) {
		
		private val reelRecyclerView: RecyclerView =
			itemView.findViewById(R.id.recommendationReelItemsRecyclerView)
		
		// The layout manager is set once per holder because holders are reused. Only the adapter
		// is swapped on each bind.
		init {
			reelRecyclerView.layoutManager = LinearLayoutManager(
				reelRecyclerView.context,
				RecyclerView.HORIZONTAL,
				false
			)
		}
		
		
		// A new TitleAdapter is built on every bind, so a recycled row drops the previous reel's
		// tiles. A reel whose titleItems is null gets an empty adapter and shows no tiles.
		fun bindReel(reel: Reel) {
			val adapter = TitleAdapter(glide)
			reel.titleItems?.let { adapter.setItems(it) }
			reelRecyclerView.adapter = adapter
		}
	}
	
	
	/**
	 * Replaces the whole list and redraws every row. An empty list leaves no rows.
	 */
	fun updateItems(items: List<Reel>) {
		reels.clear()
		reels.addAll(items)
		notifyDataSetChanged()
	}
	
	override fun onBindViewHolder(holder: ReelViewHolder, position: Int) {
		holder.bindReel(reels[position])
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReelViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.view_holder_cart_recomendation_reel_list, parent, false)
		return ReelViewHolder(glide, view)
	}
	
	override fun getItemCount(): Int {
		return reels.size
	}
}
