/*
 * Shows an informational dialog whose title and layout come from the BaseDialog hooks. After
 * creation it renders an HTML-formatted string resource into a text view in that layout.
 */
package app.product.buttons

import android.content.Context
import android.os.Bundle
import app.binding.NewAtSelectLocationsBinding
import app.ui.dialog.BaseDialog
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.HtmlUtil

class AboutFourKDialog(context: Context) : BaseDialog(context) {

    override fun getTitleResource(): Int? {
        return R.string.about_4k_title
    }

    override fun getLayoutResource(): Int {
        return R.layout.layout_uhd_about_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This binds to the view that BaseDialog holds in dialogView, and the !! throws if that
        // view is still null at this point.
        val binding = NewAtSelectLocationsBinding.bind(dialogView!!)
        binding.newAtSelectLocations.text = HtmlUtil.toSpanned(context.getString(R.string.about_4k_new_at_select_locations))
    }
}
