package com.lanvarel.android.sdk.api.terms

/**
 * Wrap the title and content of specific terms.
 */
class TermsResult(val title: String?, val content: String?)
