/*
 * Performs one blocking HTTPS GET. The constructor stores the URL and query map, addHeader
 * collects headers, and execute appends the query, connects, and reads the body as UTF-8 text into
 * an HttpResponse with the status code. The stream and connection are released in a finally block.
 * Statuses from 400 up make getInputStream throw, so those statuses arrive as an IOException, not
 * as a response.
 */
package app.http;

import app.logging.CrashLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        headers = new HashMap<>();
    }

    /**
     * Keys are appended as given and values are form-encoded in UTF-8 in map iteration order, and
     * a null value leaves just key=. For a map iterating q="a b" then n=null, the result is
     * q=a+b&n=.
     */
    private String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();

        Iterator<Map.Entry<String, String>> paramsIt = params.entrySet().iterator();

        if (!paramsIt.hasNext()) {
            return "";
        }

        {
            // The first entry is handled apart so that no leading & is written.
            Map.Entry<String, String> entry = paramsIt.next();
            result.append(entry.getKey()).append("=");
            if (entry.getValue() != null) {
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }

        while (paramsIt.hasNext()) {
            Map.Entry<String, String> entry = paramsIt.next();
            result.append("&").append(entry.getKey()).append("=");
            if (entry.getValue() != null) {
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }

        return result.toString();
    }

    /**
     * An empty query leaves url unchanged, and otherwise ? starts the query, or & joins an
     * existing one unless url already ends in &. For example, p?a=1 plus b=2 gives p?a=1&b=2.
     */
    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            query = url.endsWith("&") ? query : "&" + query;
        } else {
            query = "?" + query;
        }

        return url + query;
    }

    /**
     * Reads in 8192-char chunks until end of stream and leaves the stream open for execute to
     * close.
     */
    private String readStream(InputStream is) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] rawBuffer = new char[8192];

        int readSize;
        StringBuilder buffer = new StringBuilder();

        while ((readSize = reader.read(rawBuffer)) != -1) {
            buffer.append(rawBuffer, 0, readSize);
        }

        return buffer.toString();
    }

    public HttpResponse execute() throws IOException {
        String response = null;
        int responseCode;
        HttpsURLConnection conn = null;
        InputStream input = null;

        try {
            String url = appendQuery(this.url, params);
            CrashLogger.getInstance().log("GET Request URL: " + url);
            // The cast needs an https URL, and an http one throws ClassCastException.
            conn = (HttpsURLConnection) new URL(url).openConnection();

            // Allows 10 s to connect and 10 s between reads, and a timeout surfaces as an
            // IOException.
            conn.setReadTimeout(10000 /*milliseconds*/);
            conn.setConnectTimeout(10000 /* milliseconds */);
            conn.setRequestMethod("GET");

            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.addRequestProperty(e.getKey(), e.getValue());
            }

            conn.connect();
            responseCode = conn.getResponseCode();

            input = conn.getInputStream();

            if (input != null) {
                response = readStream(input);
            }
        } finally {
            if (input != null) {
                input.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return new HttpResponse(responseCode, response);
    }

    /**
     * Returns this for chaining, a second header with the same name replaces the first, and
     * headers take effect only if added before execute.
     */
    public HttpGetRequest addHeader(String name, String value) {
        headers.put(name, value);

        return this;
    }
}
