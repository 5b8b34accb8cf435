/*
 * Shows an error screen from a fixed layout whose one wired button finishes the host activity.
 */
package fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.lanvarel.android.activity.R

class UnresolvableErrorFragment :
    Fragment(R.layout.fragment_google_play_services_unresolvable_error) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the layout lacks this button, findViewById returns null and no listener is set.
        view.findViewById<Button>(R.id.fragment_google_play_services_unresolvable_error_close)?.setOnClickListener {
            activity?.finish()
        }
    }
    
}
