package app.terms

/**
 * Row data for TermsAdapter. With the defaults, a row has no title and a tap does nothing.
 */
data class TermsAndPoliciesAdapterItem(
    val text: String? = null,
    val contentDescription: String? = null,
    val clickListener: () -> Unit = {},
)
