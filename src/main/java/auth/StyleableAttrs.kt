package auth

import com.lanvarel.android.activity.R

/** The attribute sets of the app's custom views (res/values/attrs_appcore.xml), read by index. */
object StyleableAttrs {
    @JvmField val BadgeView: IntArray = R.styleable.BadgeView
    @JvmField val BadgeViewForDetails: IntArray = R.styleable.BadgeViewForDetails
    @JvmField val CircleProgressBarImageView: IntArray = R.styleable.CircleProgressBarImageView
    @JvmField val TermsAndPolicyDisclaimer: IntArray = R.styleable.TermsAndPolicyDisclaimer
}
