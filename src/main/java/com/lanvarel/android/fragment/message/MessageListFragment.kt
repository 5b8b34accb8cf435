/*
 * Shows the user's Localytics inbox campaigns as a list with swipe-to-reveal rows inside a
 * full-screen dialog. Each resume fetches the campaigns asynchronously, and showCampaigns hands
 * the filtered list to CampaignAdapter and switches between the list and the empty view. Swiping a
 * row left only slides its entry layout aside to expose a remove area. The swipe callback records
 * that row in selectedHolder, and the RecyclerView touch listener forwards short taps to it, so a
 * tap inside the remove area deletes the campaign. The dialog closes from its back button or when
 * any fragment posts the dismiss result, as MessageWebViewFragment does for deep links.
 */
package com.lanvarel.android.fragment.message

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFullScreenDialogFragment
import app.binding.FragmentMessageListBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.Localytics
import com.lanvarel.android.activity.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageListFragment : BaseFullScreenDialogFragment() {

    /**
     * Divides the swipe distance in onChildDraw and is set in onViewCreated to 8 on tablets and 4
     * otherwise, so a 400px drag slides the entry 100px on a phone and 50px on a tablet.
     */
    private var columnCount: Int = 0
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var adapter: CampaignAdapter? = null
    /**
     * The row being swiped or drawn, shared by the swipe callback and the touch listener;
     * clearView sets it back to null, so taps reach a row only while a swipe gesture holds it.
     */
    private var selectedHolder: CampaignAdapter.CampaignViewHolder? = null

    private var binding: FragmentMessageListBinding? = null

    /**
     * The results arrive in a callback, and showCampaigns replaces the whole adapter content with
     * them.
     */
    private fun refreshCampaigns() {
        Localytics.refreshInboxCampaigns { inboxCampaigns -> showCampaigns(inboxCampaigns) }
    }

    private fun showEmptyState() {
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        // Listening on the activity's fragment manager, tied to this fragment's lifecycle, lets
        // another dialog such as the message web view close this list by posting this key;
        // allowing state loss avoids the exception a plain dismiss throws once state has been
        // saved.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "requestKeyDismiss",
            this
        ) { _, _ ->
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMessageListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume picks up inbox changes made while another screen was on top.
        refreshCampaigns()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.imgMessageBack?.setOnClickListener {
            dismissAllowingStateLoss()
        }


        columnCount = if (resources.getBoolean(R.bool.is_tablet)) 2 * 4 else 4

        recyclerView = view.findViewById(R.id.messageListRecycler)
        emptyView = view.findViewById(R.id.messageListEmpty)
        // Without the recycler no adapter is made, so adapter stays null and showCampaigns always
        // falls into the empty state.
        if (recyclerView != null) {
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.setOnTouchListener(touchListener)
            ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView)
            adapter = CampaignAdapter().also { recyclerView?.adapter = it }
        }
    }

    /**
     * Detects taps on the list: it remembers where a touch went down and, on release, forwards the
     * point to selectedHolder only if the finger moved less than slop (20px) on both axes, so
     * drags and swipes are not taken as taps.
     */
    private val touchListener = object : View.OnTouchListener {
        private var downX: Float? = null
        private var downY: Float? = null
        private val slop = 20f

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // ACTION_MOVE keeps the down point; any other action, such as cancel, clears it so a
            // stale down point is not reused.
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = motionEvent.x
                    downY = motionEvent.y
                }
                MotionEvent.ACTION_UP -> {
                    handleTap(motionEvent.x, motionEvent.y)
                }
                MotionEvent.ACTION_MOVE -> {

                }
                else -> {
                    reset()
                }
            }
            return view.performClick()
        }

        private fun handleTap(x: Float, y: Float) {
            if (isNearDown(x, y)) {
                selectedHolder?.handleTouch(x, y)
            }
        }

        private fun isNearDown(x: Float, y: Float): Boolean {
            // Example: down at (100, 50) and up at (112, 60) differ by 12 and 10, both under 20,
            // so it counts as a tap; an up at (130, 50) does not.
            return downX != null && downY != null &&
                    Math.abs(downX!! - x) < slop &&
                    Math.abs(downY!! - y) < slop
        }

        private fun reset() {
            downX = null
            downY = null
        }
    }

    /**
     * Only leftward movement is allowed and onMove refuses any reorder; the callbacks below move
     * only the entry layout, which leaves the remove layout in place behind it.
     */
    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.LEFT,
        ItemTouchHelper.LEFT
    ) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) = false

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // Drawing only the entry layout at a fraction of dX (see columnCount) leaves part of
            // the remove layout exposed beside it.
            selectedHolder = viewHolder as? CampaignAdapter.CampaignViewHolder
            val divisor = columnCount
            getDefaultUIUtil().onDraw(
                c,
                recyclerView,
                selectedHolder?.getEntryLayout(), dX / divisor, dY, actionState, isCurrentlyActive
            )
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            viewHolder?.let {
                selectedHolder = viewHolder as? CampaignAdapter.CampaignViewHolder
                getDefaultUIUtil().onSelected(selectedHolder?.getEntryLayout())
            }
        }

        // The item is not removed here; the row stays in the adapter until a tap lands in its
        // remove area.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            selectedHolder = viewHolder as? CampaignAdapter.CampaignViewHolder
            getDefaultUIUtil().onSelected(selectedHolder?.getRemoveLayout())
        }

        // Resets the entry layout's offset and then forgets the row, which stops taps from
        // reaching it.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            selectedHolder = viewHolder as? CampaignAdapter.CampaignViewHolder
            getDefaultUIUtil().clearView(selectedHolder?.getEntryLayout())
            selectedHolder = null
        }
    }

    /**
     * The empty check uses the filtered count, so an inbox whose campaigns are all deleted, hidden
     * or without creative still shows the empty view.
     */
    private fun showCampaigns(campaigns: List<InboxCampaign>) {
        adapter?.replaceCampaigns(campaigns)
        if ((adapter?.itemCount ?: 0) == 0) {
            showEmptyState()
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }


    /**
     * Holds only the campaigns that pass the filter in replaceCampaigns, in the order received; as
     * an inner class its rows can reach the fragment's recyclerView, adapter and refreshCampaigns.
     */
    private inner class CampaignAdapter : RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder>() {

        private val campaigns = ArrayList<InboxCampaign>()

        /**
         * Used to hide the last row's separator; for an empty list, size - 1 is -1, which no bound
         * position matches.
         */
        private fun isLastPosition(position: Int) = position == campaigns.size - 1

        override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) =
            holder.bind(campaigns[position], isLastPosition(position))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_campaign_message, parent, false)
            return CampaignViewHolder(view)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun replaceCampaigns(listCampaigns: List<InboxCampaign>) {
            campaigns.clear()
            listCampaigns.forEach { inboxCampaign ->
                if (!inboxCampaign.isDeleted && inboxCampaign.isVisible && inboxCampaign.hasCreative()) {
                    campaigns.add(inboxCampaign)
                }
            }
            notifyDataSetChanged()
        }

        /**
         * The bounds check turns a stale or unset position, such as -1 from a holder no longer in
         * the adapter, into a no-op.
         */
        fun removeAt(position: Int) {
            if (position < 0 || position >= campaigns.size) {
                return
            }
            campaigns.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows from the removed index onward so their positions and separators are
            // worked out again.
            notifyItemRangeChanged(position, campaigns.size)

            if (campaigns.isEmpty()) {
                showEmptyState()
            }
        }

        override fun getItemCount() = campaigns.size

        
        /**
         * Wraps one inflated row whose entry layout slides over a remove layout; the two layouts
         * are looked up once, while the text and image views are looked up on each bind.
         */
        inner class CampaignViewHolder(private val container: View) :
            RecyclerView.ViewHolder(container) {
            
            private var campaign: InboxCampaign? = null
            private val entryLayout: View? = container.findViewById(R.id.viewHolderCampaignMessageEntryLayout)
            private val removeLayout: View? = container.findViewById(R.id.viewHolderCampaignMessageRemoveLayout)
            private val separator: View? = container.findViewById(R.id.viewHolderCampaignMessageSeperator)

            /**
             * Setting the listener on every bind keeps a recycled row from acting on its previous
             * campaign; a null campaign clears the listener.
             */
            private fun bindClickListener() {
                container?.findViewById<View>(R.id.viewHolderCampaignMessageEntryLayout)?.setOnClickListener(
                    campaign?.let { MessageOpenListener(context, it) }
                )
            }

            private fun updateSeparator(isLastPosition: Boolean) {
                if (isLastPosition) {
                    separator?.visibility = View.INVISIBLE
                } else {
                    separator?.visibility = View.VISIBLE
                }
            }

            private fun bindTexts() {
                val context = container.context
                // Read campaigns are drawn in slate grey and unread ones in the primary text
                // color.
                val color = ContextCompat.getColor(
                    context,
                    if (campaign?.isRead == true) R.color.slate_grey else R.color.textColorPrimary
                )
                val title =
                    container.findViewById<TextView>(R.id.viewHolderCampaignMessageTitle)
                val summary = container.findViewById<TextView>(R.id.viewHolderCampaignMessageSummary)
                val date = container.findViewById<TextView>(R.id.viewHolderCampaignMessageDate)
                title.setTextColor(color)
                summary.setTextColor(color)
                date.setTextColor(color)
                title.text = campaign?.title
                summary.text = campaign?.summary
                date.text = campaign?.receivedDate?.let { formatDate(it) }
            }

            private fun loadThumbnail() {
                val thumbnail =
                    container.findViewById<ImageView>(R.id.viewHolderCampaignMessageThumbnail)
                if (campaign?.hasThumbnail() == true) {
                    thumbnail.visibility = View.VISIBLE
                    // A week is 7 × 86400000 = 604800000 ms; adding the URI's hash to the clock
                    // shifts each thumbnail's week boundary, so different thumbnails do not all
                    // reload at the same moment.
                    Glide.with(container.context)
                        .load(campaign?.thumbnailUri)
                        .dontAnimate()
                        .signature(ObjectKey(
                                (System.currentTimeMillis() + (campaign?.thumbnailUri?.hashCode() ?: 0))
                                        // key changes once a week, so the cached thumbnail is reloaded weekly
                                        / (7 * 86400000L)
                            )
                        )
                        .apply(RequestOptions.centerCropTransform())
                        .into(thumbnail)
                } else {
                    thumbnail.visibility = View.GONE
                }
            }

            @SuppressLint("SimpleDateFormat")
            private fun formatDate(date: Date): CharSequence {
                // Messages from today show the time of day and older ones the month and day;
                // Locale.US fixes month names and AM/PM markers regardless of device language.
                return SimpleDateFormat(
                    if (DateUtils.isToday(date.time)) "h:mm a" else "MMM d",
                    Locale.US
                ).format(date)
            }

            /**
             * The campaign must be stored first, since every helper below reads it.
             */
            fun bind(
                c: InboxCampaign,
                isLastPosition: Boolean
            ) {
                campaign = c
                loadThumbnail()
                bindTexts()
                updateSeparator(isLastPosition)
                bindClickListener()
            }

            /**
             * Receives coordinates relative to the RecyclerView from the touch listener, so both
             * hit rects are converted into that space before they are compared.
             */
            fun handleTouch(x: Float, y: Float) {
                try {
                    val entryRect = Rect()
                    val removeRect = Rect()
                    entryLayout?.getHitRect(entryRect)
                    recyclerView?.offsetDescendantRectToMyCoords(entryLayout, entryRect)
                    removeLayout?.getHitRect(removeRect)
                    recyclerView?.offsetDescendantRectToMyCoords(
                        removeLayout,
                        removeRect
                    )
                    // a tap inside the revealed remove area, right of the swiped entry, deletes the campaign
                    if (x >= entryRect.right && x <= removeRect.right && y >= removeRect.top && y <= removeRect.bottom) {
                        // Removing locally first updates the list at once; the campaign is then
                        // deleted through the SDK, and the refresh reloads the inbox through the
                        // same filter.
                        adapter?.removeAt(adapterPosition)
                        campaign?.delete()
                        refreshCampaigns()
                    }
                } catch (e: IllegalArgumentException) {
                    Log.e("MessageListFragment.kt", "Crash stopped by AD-2467 fix. Unrecoverable error was:", e)
                }
            }

            fun getRemoveLayout(): View? {
                return removeLayout
            }

            fun getEntryLayout(): View? {
                return entryLayout
            }
        }
    }

    override fun getTitle(): String = "Messages"
}
