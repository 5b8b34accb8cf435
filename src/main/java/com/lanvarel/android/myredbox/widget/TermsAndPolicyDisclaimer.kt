/*
 * Builds and shows legal disclaimer text whose inline phrases are tappable links that open a web
 * view dialog. The init block reads one integer attribute and picks a disclaimer variant. Each
 * variant builder appends string resources and remote-config titles to a SpannableStringBuilder,
 * records a link's start offset before appending its text, and covers [start, length) with a click
 * span plus, in most variants, typeface and color spans. Click spans read their title and URL from
 * RemoteConfig when tapped, then navigate through openWebViewDialog. The companion's span
 * instances are shared, so their 600 ms debounce timers are shared by every view that uses them.
 */
package com.lanvarel.android.myredbox.widget

import app.ui.alert.TypefaceColorSpan
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import auth.StyleableAttrs
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.util.MontserratTypefaces
import ui.extensions.navigateFromView
import app.remoteconfig.RemoteConfig

/**
 * TextView for displaying terms and privacy policy links
 */
class TermsAndPolicyDisclaimer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Click span that drops repeated taps and draws its range in fake bold. Because
     * updateDrawState does not call the ClickableSpan default, the default link color and
     * underline are not applied; any color comes from a separate ForegroundColorSpan that a
     * builder adds.
     */
    class DebouncedBoldClickSpan(
        private val action: (View) -> Unit
    ) : ClickableSpan() {

        /**
         * Elapsed-realtime value of the last accepted click. Starting at 0 lets the first tap
         * through once the device has been up for more than 600 ms. Each companion instance is
         * reused by every view, so this timer is also shared across views.
         */
        private var lastClickTime = 0L

        override fun onClick(widget: View) {
            // Ignores clicks within 600 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 600) return
            // The timestamp is stored before the action runs, so a slow or throwing action still
            // blocks taps for 600 ms. For example, after a click accepted at 10,000 ms, a tap at
            // 10,450 gives 450 < 600 and is ignored, while a tap at 10,600 passes.
            lastClickTime = SystemClock.elapsedRealtime()
            action(widget)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isFakeBoldText = true
        }
    }

    /**
     * Holds the shared click spans and the one builder that needs no view instance. The spans are
     * created once with the companion object and reused in every disclaimer built, in any view.
     */
    companion object SpanFactory {

        /**
         * Navigates from the tapped view through the global web-view-dialog action, passing title,
         * URL and full-screen flag as arguments. Every caller in this class leaves isFullScreen at
         * its default of true.
         */
        private fun openWebViewDialog(view: View, title: String, url: String, isFullScreen: Boolean = true) {
            view.navigateFromView(
                R.id.action_global_navigate_to_web_view_dialog,
                WebViewDialogFragment.createArguments(title, url, isFullScreen)
            )
        }

        /**
         * Public builder usable without a view. It appends the opening string, a terms-of-use
         * link, a connective string and a transaction terms-and-conditions link, then a closing
         * sentence chosen by offerId. The caller must set the result on a TextView that has
         * LinkMovementMethod for the links to respond.
         */
        fun buildStarzDisclaimer(context: Context, offerId: Int?): SpannableStringBuilder {
            val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(context)
            val builder = SpannableStringBuilder()

            builder.append(context.getText(R.string.starz_disclamer_1)).append(" ")
            val termsStart = builder.length
            builder.append(context.getText(R.string.termsOfUse))
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended right after
            // it, so the link ends exactly at the end of the terms phrase.
            builder.setSpan(
                termOfUseSpan,
                termsStart,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Typeface and color are set inline rather than through applyLinkStyle, because that
            // helper is an instance extension that reads the view's context, which this companion
            // function does not have.
            builder.setSpan(TypefaceColorSpan(mediumTypeface), termsStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ae81bb)), termsStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ").append(context.resources.getString(R.string.starz_and)).append(" ")

            // privacyStart marks the start of the transaction terms text, not a privacy link.
            val privacyStart = builder.length
            builder.append(context.getText(R.string.transactionTermsAndConditions))
            builder.setSpan(transactionTermsSpan, privacyStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(TypefaceColorSpan(mediumTypeface), privacyStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ae81bb)), privacyStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(". ")

            // A null or unlisted offerId falls into else, which appends the same text as 6. For
            // example, offerId 10 ends with the payments suffix, while offerId 3 or null ends with
            // the offer-four text.
            when (offerId) {
                6 -> {
                    builder.append(context.getText(R.string.starz_disclamer_offer_four))
                }
                7 -> {
                    builder.append(context.getText(R.string.starz_disclamer_offer_default))
                }
                10 -> {
                    builder.append(context.getText(R.string.redbox_plus_payments_disclaimer_sufix))
                }
                else -> {
                    // Default case when offerId doesn't match any of the specific types
                    builder.append(context.getText(R.string.starz_disclamer_offer_four))
                }
            }

            return builder
        }

        /**
         * Spans read RemoteConfig when tapped, not when the text is built. A config refresh
         * therefore changes the page opened from text already on screen.
         */
        private val privacySpan = DebouncedBoldClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().privacyPolicyTitle(),
                RemoteConfig.getInstance().legalLinks().privacyPolicyUrl()
            )
        }

        private val termOfUseSpan = DebouncedBoldClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().termsOfUseTitle(),
                RemoteConfig.getInstance().legalLinks().termsOfUseUrl()
            )
        }

        /**
         * Builders append memberTermsLink().title() as the visible text when they build. This span
         * fetches the title and URL again at tap time.
         */
        private val memberTermsSpan = DebouncedBoldClickSpan {
            openWebViewDialog(it, RemoteConfig.getInstance().memberTermsLink().title(), RemoteConfig.getInstance().memberTermsLink().url())
        }

        /**
         * Opens the same rewards page as rewardsSpan below, but is a separate instance, so the two
         * keep separate debounce timers.
         */
        private val rewardsTermsSpan = DebouncedBoldClickSpan {
                openWebViewDialog(
                    it,
                    RemoteConfig.getInstance().legalLinks().rewardsTermsTitle(),
                    RemoteConfig.getInstance().legalLinks().rewardsTermsUrl()
                )
        }

        private val transactionTermsSpan = DebouncedBoldClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().transactionTermsTitle(),
                RemoteConfig.getInstance().legalLinks().transactionTermsUrl()
            )
        }

        private val onDemandServiceTermsSpan = DebouncedBoldClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().onDemandServiceTermsTitle(),
                RemoteConfig.getInstance().legalLinks().onDemandServiceTermsUrl()
            )
        }

        /**
         * Used by the Google checkout variant. appendLegalLinks and the Starz checkout
         * confirmation use rewardsTermsSpan instead.
         */
        private val rewardsSpan = DebouncedBoldClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().rewardsTermsTitle(),
                RemoteConfig.getInstance().legalLinks().rewardsTermsUrl()
            )
        }

        /**
         * The link text comes from sweepstakesTitle() read at build time. This span reads the
         * title and URL again when tapped.
         */
        private val sweepstakesSpan = DebouncedBoldClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().sweepstakesTitle(),
                RemoteConfig.getInstance().sweepstakesUrl()
            )
        }

        private val starzTermsSpan = DebouncedBoldClickSpan {
            openWebViewDialog(it, RemoteConfig.getInstance().legalLinks().starzTermsTitle(), RemoteConfig.getInstance().legalLinks().starzTermsUrl())
        }
    }

    /**
     * Resolves the variant, applies shared styling, then sets text once. Nothing here rebuilds the
     * text after construction.
     */
    init {
        // Disclaimer variant comes from the first styled attribute, 2 when absent
        var option: Int
        if (attrs != null) {
            // Index 0 of the styleable array is read with a default of 2. recycle returns the
            // TypedArray and must come after the read.
            context.obtainStyledAttributes(attrs, StyleableAttrs.TermsAndPolicyDisclaimer, 0, 0)
                .apply {
                    option = getInt(0, 2)
                    recycle()
                }
        } else {
            option = 2
        }
        linksClickable = true
        // LinkMovementMethod turns touches on the text into ClickableSpan.onClick calls. Without
        // it, the spans would draw but not respond.
        movementMethod = LinkMovementMethod.getInstance()
        // Adds 4 dp of extra spacing, converted to pixels for the current density, with a
        // multiplier of 1. At density 3.0 this is 12 px per line.
        setLineSpacing(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics),
            1f
        )
        TextViewCompat.setTextAppearance(this, R.style.MontserratRegular12sp)
        setTextAlignment(TEXT_ALIGNMENT_TEXT_START)
        // A transparent highlight hides the selection color that LinkMovementMethod paints over a
        // pressed link.
        highlightColor = Color.TRANSPARENT
        alpha = 0.85f

        // Each listed option maps to a builder. Values not listed, such as 10, set no text here
        // and leave whatever the superclass applied from the attributes.
        when (option) {
            2 -> {
                setText(
                    context.buildTermsAndPrivacyDisclaimer(),
                    TextView.BufferType.SPANNABLE
                )
            }
            1 -> {
                // The starz sign-up flag is checked once at construction. A later config change
                // does not swap the text.
                if (RemoteConfig.getInstance().starzSignUp().isEnabled()) {
                    setText(
                        context.buildStarzSignUpDisclaimer(),
                        TextView.BufferType.SPANNABLE
                    )
                } else {
                    setText(
                        context.buildSignUpDisclaimer(),
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
            13 -> {
                // Same sign-up builder with isSignUpOnly set to false, which only swaps the
                // opening sentence.
                text = context.buildSignUpDisclaimer(false)
            }
            0 -> {
                setText(
                    context.buildSignInDisclaimer(),
                    TextView.BufferType.SPANNABLE
                )
            }
            3 -> {
                setText(buildCheckoutInfoLinks(), TextView.BufferType.SPANNABLE)
            }
            4 -> {
                setText(buildGoogleCheckoutDisclaimer(), TextView.BufferType.SPANNABLE)
            }
            5 -> {
                setText(
                    context.buildStarzCheckoutConfirmation(),
                    TextView.BufferType.SPANNABLE
                )
            }
            6 -> {
                // Options 6 and 7 reuse the companion builder, passing the option value as
                // offerId.
                setText(buildStarzDisclaimer(context, 6), TextView.BufferType.SPANNABLE)
            }
            7 -> {
                setText(buildStarzDisclaimer(context, 7), TextView.BufferType.SPANNABLE)
            }
            8 -> {
                setText(buildCheckoutInfoWithSweepstakes(), TextView.BufferType.SPANNABLE)
            }
            9 -> {
                setText(buildCheckoutDisclaimer(), TextView.BufferType.SPANNABLE)
            }
            11 -> {
                setText(buildStarzSweepstakesDisclaimer(), TextView.BufferType.SPANNABLE)
            }
            12 -> {
                setText(buildGoogleCheckoutDisclaimer(withSweepstakes = true), TextView.BufferType.SPANNABLE)
            }
        }
    }

    /**
     * Checkout text with three legal links (terms of use, transaction terms, on-demand service
     * terms), followed by a sweepstakes sentence whose middle is a link. All links use shared bold
     * spans plus applyLinkStyle.
     */
    private fun buildCheckoutDisclaimer(): SpannableStringBuilder {
        val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(context)
        val builder = SpannableStringBuilder()
        builder.append(context.getText(R.string.checkoutDisclaimerInfo)).append(" ")

        val termsStart = builder.length
        builder.append(context.getText(R.string.termsOfUse))
        builder.setSpan(termOfUseSpan, termsStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, termsStart, builder.length)
        builder.append(", ")

        val transactionStart = builder.length
        builder.append(context.getText(R.string.transactionTerms))
        builder.setSpan(transactionTermsSpan, transactionStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, transactionStart, builder.length)
        builder.append(" and ")

        val odstStart = builder.length
        builder.append(context.getText(R.string.onDemandServiceTerms))
        builder.setSpan(onDemandServiceTermsSpan, odstStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, odstStart, builder.length)
        builder.append(". ")

        builder.append(context.getText(R.string.summerSweepstakes1))
        builder.append(" ")

        val linkStart = builder.length
        // The sweepstakes title is read at build time and becomes the link text. No space is
        // appended before the closing string.
        builder.append(RemoteConfig.getInstance().sweepstakesTitle())
        builder.setSpan(sweepstakesSpan, linkStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, linkStart, builder.length)

        builder.append(context.getText(R.string.summerSweepstakes3))

        return builder
    }

    /**
     * withSweepstakes only switches the opening string. No sweepstakes link or sentence is added
     * in either case. The four links are terms of use, rewards terms, transaction terms and
     * on-demand service terms.
     */
    private fun buildGoogleCheckoutDisclaimer(withSweepstakes: Boolean = false): SpannableStringBuilder {
        val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(context)
        val builder = SpannableStringBuilder()

        val disclaimerInfo = if (withSweepstakes) R.string.googleCheckoutDisclaimerInfo else R.string.checkoutDisclaimerInfo
        builder.append(context.getText(disclaimerInfo)).append(" ")

        val termsStart = builder.length
        builder.append(context.getText(R.string.termsOfUse))
        builder.setSpan(termOfUseSpan, termsStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, termsStart, builder.length)
        builder.append(", ")

        val rewardsStart = builder.length
        builder.append(context.getText(R.string.rewardsTerms))
        builder.setSpan(rewardsSpan, rewardsStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, rewardsStart, builder.length)
        builder.append(", ")

        val transactionStart = builder.length
        builder.append(context.getText(R.string.transactionTerms))
        builder.setSpan(transactionTermsSpan, transactionStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, transactionStart, builder.length)
        builder.append(" and ")

        val odstStart = builder.length
        builder.append(context.getText(R.string.onDemandServiceTerms))
        builder.setSpan(onDemandServiceTermsSpan, odstStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, odstStart, builder.length)
        builder.append(".")

        return builder
    }

    /**
     * Same three links as buildCheckoutInfoLinks, plus a sweepstakes sentence. The legal links are
     * new DebouncedNoUnderlineClickSpan instances on each call, so each view has its own debounce
     * timers. The sweepstakes link uses the shared bold sweepstakesSpan.
     */
    private fun buildCheckoutInfoWithSweepstakes(): SpannableStringBuilder {
        val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(context)
        val builder = SpannableStringBuilder()
        builder.append(context.getText(R.string.checkoutInfo)).append(" ")

        val spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

        val termsStart = builder.length
        builder.append(context.getText(R.string.termsOfUse))
        builder.setSpan(DebouncedNoUnderlineClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().termsOfUseTitle(),
                RemoteConfig.getInstance().legalLinks().termsOfUseUrl()
            )
        }, termsStart, builder.length, spanFlag)
        builder.applyLinkStyle(mediumTypeface, termsStart, builder.length)
        builder.append(", ")

        val rewardsStart = builder.length
        builder.append(context.getText(R.string.rewardsTerms))
        builder.setSpan(DebouncedNoUnderlineClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().rewardsTermsTitle(),
                RemoteConfig.getInstance().legalLinks().rewardsTermsUrl()
            )
        }, rewardsStart, builder.length, spanFlag)
        builder.applyLinkStyle(mediumTypeface, rewardsStart, builder.length)
        builder.append(" and ")

        val transactionStart = builder.length
        builder.append(context.getText(R.string.transactionTermsAndConditions))
        builder.setSpan(DebouncedNoUnderlineClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().transactionTermsTitle(),
                RemoteConfig.getInstance().legalLinks().transactionTermsUrl()
            )
        }, transactionStart, builder.length, spanFlag)
        builder.applyLinkStyle(mediumTypeface, transactionStart, builder.length)
        builder.append(". ")

        builder.append(context.getText(R.string.summerSweepstakes1))
        builder.append(" ")

        val linkStart = builder.length
        builder.append(RemoteConfig.getInstance().sweepstakesTitle())
        builder.setSpan(sweepstakesSpan, linkStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, linkStart, builder.length)

        builder.append(context.getText(R.string.summerSweepstakes3))
        return builder
    }

    /**
     * Opening checkout string followed by terms of use, rewards terms and transaction
     * terms-and-conditions links, ending with a period. A fresh no-underline span is made per link
     * per call, so the spans are not shared with other views.
     */
    private fun buildCheckoutInfoLinks(): SpannableStringBuilder {
        val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(context)
        val builder = SpannableStringBuilder()
        builder.append(context.getText(R.string.checkoutInfo)).append(" ")

        val spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

        val termsStart = builder.length
        builder.append(context.getText(R.string.termsOfUse))
        builder.setSpan(DebouncedNoUnderlineClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().termsOfUseTitle(),
                RemoteConfig.getInstance().legalLinks().termsOfUseUrl()
            )
        }, termsStart, builder.length, spanFlag)
        builder.applyLinkStyle(mediumTypeface, termsStart, builder.length)
        builder.append(", ")

        val rewardsStart = builder.length
        builder.append(context.getText(R.string.rewardsTerms))
        builder.setSpan(DebouncedNoUnderlineClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().rewardsTermsTitle(),
                RemoteConfig.getInstance().legalLinks().rewardsTermsUrl()
            )
        }, rewardsStart, builder.length, spanFlag)
        builder.applyLinkStyle(mediumTypeface, rewardsStart, builder.length)
        builder.append(" and ")

        val transactionStart = builder.length
        builder.append(context.getText(R.string.transactionTermsAndConditions))
        builder.setSpan(DebouncedNoUnderlineClickSpan {
            openWebViewDialog(
                it,
                RemoteConfig.getInstance().legalLinks().transactionTermsTitle(),
                RemoteConfig.getInstance().legalLinks().transactionTermsUrl()
            )
        }, transactionStart, builder.length, spanFlag)
        builder.applyLinkStyle(mediumTypeface, transactionStart, builder.length)
        builder.append(".")

        return builder
    }

    /**
     * Sign-in text: opening string, the three links from appendLegalLinks, " and ", a member terms
     * link, then a closing string.
     */
    private fun Context.buildSignInDisclaimer(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        builder.append(getText(R.string.signInInfo)).append(" ")
        appendLegalLinks(builder)
        builder.append(" and ")
        val memberStart = builder.length
        builder.append(RemoteConfig.getInstance().memberTermsLink().title())
        // The member terms link gets only the click span. It shows in fake bold but without the
        // typeface and color spans that the legal links before it receive.
        builder.setSpan(memberTermsSpan, memberStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(". ").append(getText(R.string.signInfo3))
        return builder
    }

    /**
     * Sign-up text. The opening string depends on isSignUpOnly. It continues with the three legal
     * links, a residence string, a styled member terms link, and two closing strings separated by
     * spaces.
     */
    private fun Context.buildSignUpDisclaimer(isSignUpOnly: Boolean = true): SpannableStringBuilder {
        val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(this)
        val builder = SpannableStringBuilder()

        if (isSignUpOnly) {
            builder.append(getText(R.string.signUpInfo)).append(" ")
        } else {
            builder.append(getText(R.string.signUpAndAddPerksInfo)).append(" ")
        }

        appendLegalLinks(builder)
        builder.append(", ")

        builder.append(getText(R.string.signUpCaliforniaResidence)).append(" ")
        val memberStart = builder.length
        builder.append(RemoteConfig.getInstance().memberTermsLink().title())
        builder.setSpan(memberTermsSpan, memberStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, memberStart, builder.length)
        builder.append(",")

        builder.append(" ")
            .append(getText(R.string.signInfo2))
            .append(" ")
            .append(getText(R.string.signInfo3))
        return builder
    }

    /**
     * Starz sign-up text: opening string, the three legal links, a second string, a Starz terms
     * link, then a closing string after ", ".
     */
    private fun Context.buildStarzSignUpDisclaimer(): SpannableStringBuilder {
        val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(this)
        val builder = SpannableStringBuilder()

        builder.append(getText(R.string.signUpStarzInfo)).append(" ")
        appendLegalLinks(builder)
        builder.append(" ").append(getText(R.string.signUpStarzInfo2)).append(" ")

        val spanStart = builder.length
        builder.append(getText(R.string.starzTermsOfUse))
        // Styling before the click span is fine here; the spans are independent and both cover
        // [spanStart, length).
        builder.applyLinkStyle(mediumTypeface, spanStart, builder.length)

        builder.setSpan(
            starzTermsSpan,
            spanStart,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.append(", ").append(getText(R.string.signUpStarzInfo3))

        return builder
    }

    /**
     * Confirmation text ending in one styled link that opens the rewards terms through the shared
     * rewardsTermsSpan.
     */
    private fun Context.buildStarzCheckoutConfirmation(): SpannableStringBuilder {
        val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(this)
        val builder = SpannableStringBuilder()

        builder.append(getText(R.string.starz_checkout_confirmation_disclamer)).append(" ")
        val spanStart = builder.length
        builder.append(getText(R.string.starz_checkout_confirmation_perks_span))

        builder.setSpan(rewardsTermsSpan, spanStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, spanStart, builder.length)

        return builder
    }

    /**
     * Starz sweepstakes text: terms of use and transaction terms links, a second Starz string,
     * then the sweepstakes sentence whose link text is the remote-config title read at build time.
     */
    private fun buildStarzSweepstakesDisclaimer(): SpannableStringBuilder {
        val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(context)
        val builder = SpannableStringBuilder()

        builder.append(context.getText(R.string.starz_sweepstakes_disclaimer_1)).append(" ")

        val termsStart = builder.length
        builder.append(context.getText(R.string.termsOfUse))
        builder.setSpan(termOfUseSpan, termsStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, termsStart, builder.length)
        builder.append(" and ")

        val transactionStart = builder.length
        builder.append(context.getText(R.string.transactionTerms))
        builder.setSpan(transactionTermsSpan, transactionStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, transactionStart, builder.length)
        builder.append(". ")

        builder.append(context.getText(R.string.starz_sweepstakes_disclaimer_2))
        builder.append(" ")

        builder.append(context.getText(R.string.summerSweepstakes1))
        builder.append(" ")

        val linkStart = builder.length
        builder.append(RemoteConfig.getInstance().sweepstakesTitle())
        builder.setSpan(sweepstakesSpan, linkStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, linkStart, builder.length)

        builder.append(context.getText(R.string.summerSweepstakes3))

        return builder
    }

    /**
     * Default variant (option 2). Its links to terms of use, privacy policy and member terms get
     * click spans only, so they render in fake bold without the link color or typeface set by
     * applyLinkStyle.
     */
    private fun Context.buildTermsAndPrivacyDisclaimer(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(getText(R.string.termsAndPrivacyInfo1)).append(" ")

        val termsStart = builder.length
        builder.append(getText(R.string.termsOfUse))
        builder.setSpan(termOfUseSpan, termsStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(", ")

        val privacyStart = builder.length
        builder.append(getText(R.string.privacyPolicy))
        builder.setSpan(privacySpan, privacyStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" and ")

        val memberStart = builder.length
        builder.append(RemoteConfig.getInstance().memberTermsLink().title())
        builder.setSpan(memberTermsSpan, memberStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(" ").append(getText(R.string.termsAndPrivacyInfo2))
        return builder
    }

    /**
     * Appends the rewards terms, terms of use and privacy policy links separated by ", ", with no
     * separator after the last one. Callers append their own connective next. The bold typeface is
     * looked up on each call.
     */
    private fun appendLegalLinks(builder: SpannableStringBuilder) {
        val mediumTypeface: Typeface? = MontserratTypefaces.getBoldTypeface(context)

        val termsStart = builder.length
        builder.append(context.getText(R.string.rewardsTerms))
        builder.setSpan(rewardsTermsSpan, termsStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, termsStart, builder.length)
        builder.append(", ")

        val termsOfUseStart = builder.length
        builder.append(context.getText(R.string.termsOfUse))
        builder.setSpan(termOfUseSpan, termsOfUseStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, termsOfUseStart, builder.length)
        builder.append(", ")

        val privacyStart = builder.length
        builder.append(context.getText(R.string.privacyPolicy))
        builder.setSpan(privacySpan, privacyStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.applyLinkStyle(mediumTypeface, privacyStart, builder.length)
    }

    /**
     * Adds the link typeface and color spans. The color span ends at the builder's current length
     * rather than at end. Every caller invokes this right after appending the link text, so end
     * equals length and both spans cover the same range.
     */
    private fun SpannableStringBuilder.applyLinkStyle(
        typeface: Typeface?,
        start: Int,
        end: Int
    ) {
        setSpan(TypefaceColorSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ae81bb)),
            start,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Click span with the same 600 ms debounce as DebouncedBoldClickSpan, but it draws without an
     * underline and without fake bold. Instances are created per build, so their timers are not
     * shared between views.
     */
    class DebouncedNoUnderlineClickSpan(
        private val action: (View) -> Unit
    ) : ClickableSpan() {
        private var lastClickTime = 0L

        override fun onClick(widget: View) {
            // Ignores clicks within 600 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 600) return
            lastClickTime = SystemClock.elapsedRealtime()
            action(widget)
        }

        /**
         * Only the underline is switched off. Because the ClickableSpan default is not called, the
         * link color is not applied here either; it comes from the ForegroundColorSpan that
         * applyLinkStyle adds.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = false
        }
    }
}
