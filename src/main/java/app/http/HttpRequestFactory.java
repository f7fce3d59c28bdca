/*
 * Builds a new HttpGetRequest for each URL and parameter map it is given.
 */
package app.http;

import java.util.Map;

public class HttpRequestFactory {

    public HttpGetRequest create(String url, Map<String, String> params) {
        return new HttpGetRequest(url, params);
    }

}
