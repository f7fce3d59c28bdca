/*
 * On show, reads the sign-in page address from a system property and takes its redirect_uri query
 * value as the address to watch, then loads the page in a JavaScript-enabled web view. Navigation
 * to an address starting with that redirect is caught, parsed into a token or an error, reported,
 * and the dialog closed. Cancelling, a missing setting and the redirect all go through report,
 * whose flag lets only the first outcome through.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Instagram sign-in in a web view. The sign-in page (setting grizzly.instagram.auth.url, which names
 * the app's client and its redirect_uri) ends on that redirect, carrying the access token in its
 * fragment or an error in its query. The listener hears exactly one outcome.
 */
public class LoginDialog extends Dialog {

    public interface LoginListener {
        void onSuccess(String authCode);

        void onError(String errorMessage);

        void onCancel();
    }

    private static final String AUTH_URL_SETTING = "grizzly.instagram.auth.url";

    private final LoginListener listener;
    private String authUrl;
    private String redirectUri;
    private boolean reported = false;

    public LoginDialog(Context context, LoginListener listener) {
        super(context);
        this.listener = listener;
        // Back or an outside tap arrives with neither token nor error, so the listener hears
        // onCancel; the dismiss after a redirect does not fire this.
        setOnCancelListener(dialog -> report(null, null));
    }

    /** Without a sign-in page to open, the dialog reports an error and stays closed. */
    @Override
    public void show() {
        authUrl = System.getProperty(AUTH_URL_SETTING);
        redirectUri = authUrl == null ? null : Uri.parse(authUrl).getQueryParameter("redirect_uri");
        if (redirectUri == null) {
            report(null, "No Instagram sign-in page is set");
            return;
        }
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onRedirect(request.getUrl());
            }
        });
        setContentView(webView);
        webView.loadUrl(authUrl);
    }

    /** Pages other than the redirect load in the web view as usual. */
    private boolean onRedirect(Uri uri) {
        if (!uri.toString().startsWith(redirectUri)) {
            return false;
        }
        String fragment = uri.getFragment();
        // The fragment is parsed as a query string: #access_token=abc&state=1 yields abc, and a
        // fragment without that key yields null.
        String token = fragment == null ? null : Uri.parse("?" + fragment).getQueryParameter("access_token");
        String error = uri.getQueryParameter("error_description");
        // error_description wins over error; with neither and no token the outcome is a cancel.
        report(token, error != null ? error : uri.getQueryParameter("error"));
        dismiss();
        return true;
    }

    private void report(String token, String error) {
        if (reported) {
            return;
        }
        reported = true;
        // A token wins even when an error is also present.
        if (token != null) {
            listener.onSuccess(token);
        } else if (error != null) {
            listener.onError(error);
        } else {
            listener.onCancel();
        }
    }
}
