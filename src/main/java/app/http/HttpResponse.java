/*
 * Holds the status code and body text from HttpGetRequest.execute, and the body may be null.
 */
package app.http;

public class HttpResponse {

    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }
}
