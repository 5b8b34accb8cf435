// Stand-in for Firebase Dynamic Links (firebase-dynamic-links, not served): only the members the
// app calls. No link service is reached: a long dynamic link carries its deep link in its "link"
// query parameter, which is read here; any other link resolves to no data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        return Tasks.forResult(resolve(dynamicLink));
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(intent == null ? null : resolve(intent.getData()));
    }

    private static PendingDynamicLinkData resolve(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        String link = uri.getQueryParameter("link");
        return link == null ? null : new PendingDynamicLinkData(Uri.parse(link));
    }
}
