// Stand-in for the DRM agent SDK's HTTP client (com.obmelia.drmagent.v2.internal.http; the SDK is not
// served): sends a request with its headers and body over HttpURLConnection and fills in the
// response; an answer of 400 or more throws a ResponseException.
package com.obmelia.drmagent.v2.internal.http;

import com.obmelia.drmagent.v2.internal.exception.ResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class HttpClient {

    public enum Method {
        GET, POST
    }

    public static class Request {
        public final Method method;
        public final URL url;
        public final int timeoutMs;
        public boolean followRedirects = true;
        public Map<String, List<String>> headers;
        public byte[] body;

        public Request(Method method, URL url, int timeoutMs) {
            this.method = method;
            this.url = url;
            this.timeoutMs = timeoutMs;
        }
    }

    public static class Response {
        public int code;
        public Map<String, List<String>> headers;
        public byte[] body;
    }

    private HttpClient() {
    }

    public static void execute(Request request, Response response) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        try {
            connection.setRequestMethod(request.method.name());
            connection.setInstanceFollowRedirects(request.followRedirects);
            connection.setConnectTimeout(request.timeoutMs);
            connection.setReadTimeout(request.timeoutMs);
            if (request.headers != null) {
                for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            if (request.body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
            }
            response.code = connection.getResponseCode();
            response.headers = connection.getHeaderFields();
            InputStream in = response.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.body = readAll(in);
            if (response.code >= 400) {
                throw new ResponseException(response.code, response.body);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (stream != null) {
            try (InputStream in = stream) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}
