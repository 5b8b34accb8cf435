// Stand-in for the newer beacon SDK's URL helper (com.jalbelor.footmarkssdkm2.server; the SDK is not
// served): a URL with its path and query escaped as a URI requires.
package com.jalbelor.footmarkssdkm2.server;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

final class HttpUtils {

    private HttpUtils() {
    }

    static String URLEncodeString(String url) throws MalformedURLException, URISyntaxException {
        URL parsed = new URL(url);
        return new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(),
                parsed.getPath(), parsed.getQuery(), parsed.getRef()).toASCIIString();
    }
}
