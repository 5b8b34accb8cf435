/*
 * Opens an inbox campaign when its view is tapped. If the campaign's creative file exists on disk,
 * it navigates to the message web view with the creative URI and marks the campaign read in the
 * injected analytics store. Otherwise it shows a short toast.
 */
package com.lanvarel.android.fragment.message

import analytics.LocalyticsAnalytics
import android.content.Context
import android.view.View
import android.widget.Toast
import com.localytics.androidx.InboxCampaign
import com.lanvarel.android.activity.R
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.navigateFromView

/**
 * MessageOpenListener
 *
 * Listener for the opening of an html inbox message.
 */
class MessageOpenListener(context: Context?, private val campaign: InboxCampaign) :
        View.OnClickListener, KoinComponent {

    /**
     * Only the application context is kept, so the listener never holds an activity; it serves the
     * toast alone.
     */
    private val context: Context? = context?.applicationContext

    private val store: LocalyticsAnalytics by inject()


    override fun onClick(view: View?) {
        if (File(campaign.creativeFilePath?.path.toString()).exists()) {
            campaign.creativeFilePath?.let { uri ->
                view?.navigateFromView(R.id.action_global_navigate_to_message_web_view_fragment,
                        MessageWebViewFragment.createArgs(uri.toString(), campaign)
                )
                // Runs only inside the non-null URI branch, after navigation has been requested.
                store.setInboxCampaignRead(campaign, true)
            }
        } else {
            this.context
                    ?.let {
                        Toast.makeText(
                                it,
                                R.string.message_not_loaded,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
        }
    }

}
