/*
 * Builds one dialog page: a vertical list of option names with an OptionListAdapter that checks
 * the given row and forwards taps to the SelectionListener set by the hosting dialog. newInstance
 * packs the names, an optional selected index and the page type into the arguments. onCreate
 * unpacks them, and onViewCreated hands them to the adapter.
 */
package app.player.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R

/**
 * Individual page with a list of options to choose either subtitle, audio or quality
 */
class TrackListFragment : Fragment() {

    private lateinit var titles: ArrayList<String>
    private var index: Int? = null
    private var type: Int? = null
    private var selectionListener: SelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are the source of these keys; they are kept across recreation.
        val args = arguments

        // An absent list leaves titles empty, so the page shows no rows.
        titles = arrayListOf<String>().also {
            args?.getStringArrayList("titlesList")?.let { list -> it.addAll(list) }
        }

        // A missing key means a null selectedIndex from newInstance, so no row is checked.
        index = if (args?.containsKey("index") == true) args.getInt("index") else null
        // getInt yields 0 when the key is absent, a type to which the adapter answers with no
        // callback.
        type = args?.getInt("type")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.player_dialog_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.player_dialog_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@TrackListFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter =  OptionListAdapter(this@TrackListFragment.context, type).apply {
                setItems(titles)
                // The listener is passed on only here, so it must be set before the view is
                // created.
                setSelectionListener(this@TrackListFragment.selectionListener)
                selectedPosition = index
            }
        }
    }

    companion object {

        fun newInstance(titles: List<String> , selectedIndex: Int? , type: Int) : TrackListFragment {
            val fragment = TrackListFragment()
            Bundle().apply {
                // A Bundle stores string lists only as ArrayList, hence the copy.
                putStringArrayList("titlesList", ArrayList(titles))
                selectedIndex?.apply {
                    putInt("index", this)
                }
                putInt("type", type)
                fragment.arguments = this
            }
            return fragment

        }

    }

    /**
     * The dialogs call this right after newInstance.
     */
    fun setSelectionListener(listener: SelectionListener?) {
        this.selectionListener = listener
    }
}
