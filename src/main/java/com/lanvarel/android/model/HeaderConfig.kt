package com.lanvarel.android.model

import androidx.annotation.StringRes

/**
 * At most one of pageTitleId and pageTitleString is non-null, depending on which constructor ran
 * (a logo header passes no title).
 */
class HeaderConfig {
    val headerType: HeaderType
    val pageTitleId: Int?
    val pageTitleString: String?

    constructor(headerType: HeaderType, @StringRes pageTitleId: Int) {
        this.headerType = headerType
        this.pageTitleId = pageTitleId
        pageTitleString = null
    }

    constructor(headerType: HeaderType, pageTitleString: String?) {
        this.headerType = headerType
        pageTitleId = null
        this.pageTitleString = pageTitleString
    }
}
