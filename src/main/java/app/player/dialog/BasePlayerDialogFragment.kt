/*
 * Provides the shared shell for the player's tabbed selection dialogs: it inflates
 * PlayerDialogBinding, links a ViewPager2 to its TabLayout, and sizes the window to wrap its
 * content at the center. Subclasses fill the pager in setupPager, which onViewCreated calls before
 * attaching the TabLayoutMediator, so pagerAdapter must be set by then for the tabs to get titles.
 * The DialogActionListener is told when the fragment is destroyed, and subclasses use the same
 * listener for their confirm callbacks.
 */
package app.player.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.PlayerDialogBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanvarel.android.activity.R

abstract class BasePlayerDialogFragment : DialogFragment() {

    protected var dialogBinding: PlayerDialogBinding ? = null
        private set
    var pagerAdapter: DialogPagerAdapter? = null
    protected var actionListener: DialogActionListener? = null
        private set

    fun setDialogActionListener(listener: DialogActionListener) {
        actionListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogBinding = PlayerDialogBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun onDestroy() {
        actionListener?.onDialogDestroyed()
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared together with the view, so it is null outside the view's lifetime
        // and callers reach it through safe calls.
        dialogBinding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the wrap-content size and the centering are reapplied each
        // time the dialog returns to the foreground.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
        }
    }

    /**
     * @param viewPager the view that hosts the current dialog.
     *
     * Subclasses must override this method and be using it to setup a new Pager Adapter with the content that
     * the subclass wants to display
     */
    abstract fun setupPager(viewPager: ViewPager2)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager : ViewPager2? = view.findViewById(R.id.viewpager)
        setupPager(pager!!)
        val mediator = TabLayoutMediator(dialogBinding!!.tabs, pager) { tab, position ->
            bindTabTitle(tab, position)
        }
        mediator.attach()
        applyWindowFlags()
    }

    private fun applyWindowFlags() {
        dialog?.window?.apply {
            // The window is made non-focusable and takes on the activity's system UI visibility
            // flags before it is shown; the show listener below restores focusability once the
            // dialog is on screen.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        activity?.run {
            dialog?.window?.decorView?.systemUiVisibility = window.decorView.systemUiVisibility
        }

        // Makes the dialog window focusable again once the dialog is shown
        dialog?.setOnShowListener {
            clearDimFlag(it)
        }
    }

    private fun clearDimFlag( dialog: DialogInterface) {
        dialog.let{
            // The DialogInterface argument is not used; the flag is cleared on this fragment's own
            // dialog window.
            this@BasePlayerDialogFragment.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // Titles come from the adapter set in setupPager; with no adapter, the tab text is null.
        tab.text = pagerAdapter?.getPageTitle(position)
    }

}
