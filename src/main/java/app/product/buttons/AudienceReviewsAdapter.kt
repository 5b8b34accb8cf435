/*
 * Displays user reviews in a RecyclerView, one row per review with a star rating, reviewer name,
 * formatted date and an expandable body. The adapter keeps its own list of reviews. updateReviews
 * replaces that list and triggers a full rebind, and onBindViewHolder reads from it by position.
 */
package app.product.buttons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.UserReview
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.view.RatingStarsView

class AudienceReviewsAdapter(private val context: Context) : RecyclerView.Adapter<AudienceReviewsAdapter.ReviewViewHolder>() {

    /**
     * The adapter owns this backing list, and only updateReviews changes it.
     */
    private val reviews = ArrayList<UserReview>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_audience_reviews, parent, false))
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // Because getOrNull is paired with safe calls, a position outside the list binds null
        // values rather than throwing an index error.
        val review = reviews.getOrNull(position)
        holder.ratingView.setRating(review?.rating?.toFloat())
        val name = review?.reviewerName?.trim()
        // Only a name that is empty after trimming gets the anonymous label. A null name falls
        // through and sets null text, and a non-blank name is shown untrimmed, so " Ann " stays "
        // Ann ".
        holder.nameView.text = if (name == "") {
            context.resources.getString(R.string.anonymous)
        } else {
            review?.reviewerName
        }
        holder.dateView.text = DateFormatter.formatDate(review?.createdTime, "MMM dd, yyyy")
        holder.bodyView.text = review?.body
        DisplayUtils.setExpandableText(holder.bodyView, 3, "More", true)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ratingView: RatingStarsView = view.findViewById(R.id.star_rating_item)
        val nameView: TextView = view.findViewById(R.id.name_AudReviews)
        val dateView: TextView = view.findViewById(R.id.date_AudReviews)
        val bodyView: TextView = view.findViewById(R.id.review_body_AudReviews)
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them. The
     * elements are copied into the adapter's own list, so later changes to the caller's list do
     * not appear until the next call.
     */
    fun updateReviews(reviews: List<UserReview>?) {
        if (reviews != null) {
            this.reviews.clear()
            this.reviews.addAll(reviews)
            notifyDataSetChanged()
        }
    }
}
