/*
 * Shows a full-screen dialog on how to watch Starz, with a close button, a button that opens the
 * Starz app URL from remote config through the redirect-to-web dialog, a manage-subscription
 * button, and a FAQ list. FAQ data comes from a fragment-scoped FaqViewModel for the Starz FAQ
 * type. Its list is observed on the view lifecycle and pushed into the FaqHeaderAdapter, which is
 * attached in onViewCreated.
 */
package com.lanvarel.android.subscriptions.starz.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFullScreenDialogFragment
import app.binding.StarzHowToWatchBinding
import app.remoteconfig.RemoteConfig
import app.subscriptions.StarzSubscriptions
import app.ui.extensions.setThrottledClickListener

import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqHeaderAdapter
import com.lanvarel.android.faq.FaqLoader
import com.lanvarel.android.faq.FaqViewModel
import com.lanvarel.android.fragment.RedirectToWebDialogFragment
import com.lanvarel.android.model.faq.FaqHeader

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StarzHowToWatchDialogFragment : BaseFullScreenDialogFragment(),
    KoinComponent {

    override fun getTitle(): String = "StarzHowToWatchDialogFragment"

    /**
     * Injected lazily through Koin, so it is resolved on first use in the manage-subscription
     * click.
     */
    private val presenter: StarzSubscriptions by inject()
    /**
     * Scoped to this fragment; the factory receives the fragment, an empty Bundle as default
     * arguments and the Starz FAQ type.
     */
    private val viewModel: FaqViewModel by viewModels {
        FaqViewModel.FaqViewModelFactory(
            this,
            Bundle(),
            FaqLoader.FaqType.STARZ_FAQ
        )
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: StarzHowToWatchBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StarzHowToWatchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("MaxLineLength")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing only pops the navigation stack.
        binding?.dialogClose?.setOnClickListener(::onBackClicked)

        binding?.actionButton?.setThrottledClickListener {
            // The web redirect receives the app URL read from remote config at click time and a
            // fixed identifier string.
            findNavController().navigate(
                R.id.action_global_navigate_to_redirect_web_dialog,
                RedirectToWebDialogFragment.newInstance(
                    RemoteConfig.getConfigValues().getStarzConfig().getAppUrl(),
                    "com.bydeluxe.d3.android.program.starz"
                )
            )
        }

        binding?.starzManageSubscription?.setThrottledClickListener {
            // The dialog is popped first, then the presenter opens a subscription screen for the
            // hosting activity, which may be null.
            findNavController().navigateUp()
            presenter.launchAppropriateSubscriptionFragment(activity)
        }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.observableFaqList.observe(viewLifecycleOwner) { faqListObserver(it) }
        binding?.starzFaqs?.layoutManager = LinearLayoutManager(context)
        binding?.starzFaqs?.adapter = FaqHeaderAdapter(centered = true, faqType = FaqLoader.FaqType.STARZ_FAQ)
    }

    /**
     * A null list is ignored. The RecyclerView is found by id rather than through the binding, and
     * if its adapter is missing or not a FaqHeaderAdapter, the as? cast gives null and the headers
     * are dropped.
     */
    private val faqListObserver: (ArrayList<FaqHeader>?) -> Unit = { list: ArrayList<FaqHeader>? ->
        list?.let { headers ->
            view?.findViewById<RecyclerView>(R.id.starz_faqs_id)?.let { faqView ->
                (faqView.adapter as? FaqHeaderAdapter)?.setHeaders(headers)
            }
        }
        Unit
    }

    /**
     * Takes a View so it matches the click-listener signature and can be passed as a function
     * reference.
     */
    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }
}
