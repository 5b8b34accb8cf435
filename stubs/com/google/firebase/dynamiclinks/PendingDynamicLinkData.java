// Stand-in for Firebase Dynamic Links (firebase-dynamic-links, not served): only the members the
// app calls. No link service is reached: a long dynamic link carries its deep link in its "link"
// query parameter, which is read here; any other link resolves to no data.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** The deep link a dynamic link stands for. */
public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
