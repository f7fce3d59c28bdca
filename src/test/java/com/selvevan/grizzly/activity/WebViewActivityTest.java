/*
 * Checks the in-app web page screen in Robolectric: the title and url passed to createIntent reach
 * the action bar and the WebView. The loading spinner shows until the WebView client reports the
 * page finished.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.res.Links;
import app.ui.binding.WebViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page: the intent's url and title reach the view model bound to the page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlUnderItsTitleAndHidesTheSpinnerWhenLoaded() {
        // The intent carries the title first and then the url. The asserts below expect each back
        // in the matching place.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.createIntent(
                RuntimeEnvironment.getApplication(), "Photo guidelines", Links.PHOTO_GUIDELINES)).setup().get();
        WebViewBinding binding = activity.getBinding();

        assertEquals("Photo guidelines", activity.getSupportActionBar().getTitle());
        assertEquals(Links.PHOTO_GUIDELINES, shadowOf(binding.webView).getLastLoadedUrl());
        // The spinner is still visible because no page-finished callback has run yet.
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());

        // Robolectric's WebView loads nothing, so the test calls the installed client's
        // onPageFinished itself.
        shadowOf(binding.webView).getWebViewClient().onPageFinished(binding.webView, Links.PHOTO_GUIDELINES);
        // Idling the main looper runs anything that callback posted before the spinner is checked
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.progressBar.getVisibility());
    }
}
