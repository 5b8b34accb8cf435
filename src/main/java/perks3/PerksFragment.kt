/*
 * Inflates the perks layout without attaching it to the container, because the fragment manager
 * adds the returned view itself.
 */
package perks3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvarel.android.activity.R

class PerksFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_perks_down, container, false)
    }

}
