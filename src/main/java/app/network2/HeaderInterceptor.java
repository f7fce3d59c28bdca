/*
 * OkHttp interceptor that adds a fixed set of headers to each outgoing request and then passes it
 * down the chain. It builds a User-Agent from the package name, version name, device model and OS
 * release. It adds the session access token as Authorization, except for JPEG or video bodies. It
 * also tags JSON accept and content headers, locale, GMT offset and app version.
 */
package app.network2;

import app.util.SessionManager;
import app.util.AppUtils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.selvevan.grizzly.GrizzlyApplication;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        // Stays null if the package lookup fails, and then no User-Agent header is added.
        String userAgent = null;
        try {
            PackageInfo pInfo = GrizzlyApplication.getInstance().getPackageManager().getPackageInfo(GrizzlyApplication.getInstance().getPackageName(), 0);
            String version = pInfo.versionName; // Version
            String model = Build.MODEL;
            String osVersion = Build.VERSION.RELEASE;
            // Produces a value of the form package/versionName/model/release/android, for example
            // pkg/4.0/ModelX/13/android.
            userAgent = GrizzlyApplication.getInstance().getPackageName() + "/" + version + "/" + model + "/" + osVersion + "/android";


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // OkHttp requests are immutable, so headers are added to a copy built from the original.
        Request.Builder request = chain.request().newBuilder();
        // Media uploads (JPEG images and videos) are sent without the Authorization header
        if (SessionManager.getInstance().getSession().getAccessToken() != null && (chain.request().body() == null ||
                chain.request().body().contentType() == null ||
                !(chain.request().body().contentType().toString().equals("image/jpeg") || chain.request().body().contentType().type().equals("video")))) {
            // A GET with no body or a JSON POST gets this header, while a body typed image/jpeg or
            // video/mp4 does not. The token is sent as-is, with no scheme prefix.
            request.addHeader("Authorization", SessionManager.getInstance().getSession().getAccessToken());
        }
        request.addHeader("Accept", "application/json");
        request.addHeader("Accept-Charset", "utf-8");
        // addHeader appends rather than replaces, so a Content-Type already on the request is kept
        // alongside this one.
        request.addHeader("Content-Type", "application/json");
        request.addHeader("product", "MRX");
        request.addHeader("device", "android");
        request.addHeader("locale", Locale.getDefault().toString());
        request.addHeader("gmt_offset", String.valueOf(AppUtils.getTimeZoneOffset()));
        request.addHeader("app_version", "4.27.1");
        if (userAgent != null) {
            // OkHttp rejects header values containing disallowed characters, such as non-ASCII
            // text in a model name. The request then goes out without a User-Agent.
            try {
                request.addHeader("User-Agent", userAgent);
            } catch (IllegalArgumentException e) {e.printStackTrace();}
        }

        return chain.proceed(request.build());
    }
}
