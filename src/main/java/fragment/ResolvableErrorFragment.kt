/*
 * Shows an error screen from a fixed layout with two buttons: one just finishes the host activity,
 * the other opens the app's store page and then finishes it.
 */
package fragment

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.DisplayUtils

class ResolvableErrorFragment : Fragment(R.layout.fragment_google_play_services_resolvable_error) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.fragment_google_play_services_resolvable_error_close)?.setOnClickListener {
            activity?.finish()
        }
        view.findViewById<Button>(R.id.fragment_google_play_services_resolvable_error_store)?.setOnClickListener {
            activity?.let { activity ->
                try {
                    // If no activity can handle the primary store link, the secondary link is
                    // tried instead; the activity is finished after either attempt.
                    DisplayUtils.openAppPage(R.string.play_store_primary_link, activity)
                } catch (e: ActivityNotFoundException) {
                    DisplayUtils.openAppPage(R.string.play_store_secondary_link, activity)
                }
                activity.finish()
            }
        }
    }
    
}
