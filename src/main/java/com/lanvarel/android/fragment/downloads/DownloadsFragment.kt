/*
 * Shows the saved downloads in a vertical list, with no bottom navigation or cart button.
 * onViewCreated builds the list and its adapter. Each resume then reloads all downloads from the
 * repository and swaps them into that adapter, and the results are dropped if the adapter is not
 * yet set.
 */
package com.lanvarel.android.fragment.downloads

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePageFragment
import app.download.DownloadRepository2
import app.download.ServiceLocator
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.util.AnalyticsTracker
import downloads.DownloadsAdapter
import downloads.DownloadsComposables

class DownloadsFragment : BasePageFragment() {
    private var recyclerView: RecyclerView? = null
    private var adapter: DownloadsAdapter? = null

    override fun getHeaderConfig(): HeaderConfig? =
        HeaderConfig(HeaderType.STRING, R.string.offline_mode)

    override fun isBottomNavVisible(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.fragment_downloads

    override fun showsCartButton(): Boolean = false
    /**
     * Reloads on every resume, not only the first, so downloads that changed while the page was
     * hidden appear. The adapter's whole item list is replaced, not merged.
     */
    override fun onResume() {
        super.onResume()
        ServiceLocator.getDownloadRepository()
            .loadAllDownloads(object : DownloadRepository2.ResultCallback<List<DownloadedInfo>> {
                override fun onResult(result: List<DownloadedInfo>) {
                    adapter?.replaceItems(result)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActive(true)
        recyclerView = view.findViewById(R.id.download_recycler_view)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        // When the adapter calls this lambda, a new ComposeView holding the offline dialog is
        // layered over the downloads container. Each call adds another view, and nothing is added
        // once the fragment has no context.
        val adapter =
            DownloadsAdapter(requireActivity()) {
                // Adds the compose dialog on top of the downloads container
                context?.let {
                    view.findViewById<ConstraintLayout>(R.id.downloads_container)?.addView(ComposeView(it).apply {
                        setContent(DownloadsComposables.offlineDialogLambda)
                    })
                }
            }
        this.adapter = adapter
        recyclerView?.adapter = adapter

        // A null saved state means a fresh creation rather than a recreation after rotation or
        // restore, so the page is tracked only once.
        if (savedInstanceState == null) {
            AnalyticsTracker.track("Downloads")
        }
    }

    companion object {
        private var downloadsActive = false
        fun setActive(active: Boolean) {
            downloadsActive = active
        }
    }
}
