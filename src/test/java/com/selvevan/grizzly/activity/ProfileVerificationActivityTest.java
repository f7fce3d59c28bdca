/*
 * Robolectric tests that drive ProfileVerificationActivity against a LocalBackend reached over
 * HTTP with OkHttp. Most tests create an account, store its access token in SessionManager's
 * preferences, build the activity, and then poll the main looper until the bound StatefulLayout
 * reaches the state under test. To follow the screen to the camera and confirmation activities,
 * the tests read the intents it starts for a result and build those activities themselves, passing
 * the camera's result back by hand. The photo test ends by reading the profile straight from the
 * backend to see the verification stored there. The session lives in the shared SessionManager
 * instance, so the test that needs to be signed out clears the key first.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.BaseProfileHeaderBinding;
import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;
import app.viewmodel.ProfileVerificationViewModel;
import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.activity.confirm_profile_verification.ConfirmProfileVerificationActivity;
import com.selvevan.grizzly.activity.verification_camera.VerificationCameraActivity;
import com.selvevan.grizzly.view.StatefulLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The photo-verification screen: a BaseActivity whose bound layout shows its view model's state. */
@RunWith(RobolectricTestRunner.class)
public class ProfileVerificationActivityTest {

    /**
     * One backend per test instance, since JUnit creates a new instance for each test; every
     * request URL in this class is built from its url().
     */
    private final LocalBackend backend = LocalBackend.forApp();

    @Test
    public void opensWithItsLayoutAndViewModel() throws Exception {
        signIn("bound-open@example.com");
        ProfileVerificationActivity activity = open();

        // The binding's root being the first child of the window's content frame shows that the
        // activity put this bound layout on screen.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getBinding().getRoot(), content.getChildAt(0));
        ProfileVerificationViewModel model = activity.getViewModel();
        // The classes are compared for equality, so the view model must be exactly the class the
        // layout config names, not a subclass.
        assertEquals(activity.getLayoutConfig().getViewModelClass(), model.getClass());
        assertSame(activity, model.getActivity());
        // Resumed, the view model asked the backend for the poses and shows the first one.
        settle(() -> model.getLayoutState().get() == StatefulLayout.State.CONTENT);
        assertEquals(StatefulLayout.State.CONTENT, activity.getBinding().stateLayout.getState());
    }

    @Test
    public void showsTheCountdownAndRetriesOnTap() throws Exception {
        // Signed out, whichever test of this class ran before.
        SessionManager.getInstance().getPreferences().setAuthKey(null);
        ProfileVerificationActivity activity = open();
        BaseProfileHeaderBinding binding = activity.getBinding();
        // No session yet: the backend refuses, and the bound layout shows the error state.
        settle(() -> binding.stateLayout.getState() == StatefulLayout.State.ERROR);

        signIn("bound-retry@example.com");
        // Child 1 of the state layout is the view tapped to retry from the error state; the
        // sign-in just before makes the retried request succeed.
        Finger.tap(binding.stateLayout.getChildAt(1));
        settle(() -> binding.stateLayout.getState() == StatefulLayout.State.CONTENT);
        // The first pose's two minutes count down at once, one second a tick.
        assertEquals("1 : 59", activity.getViewModel().timerText.get());
        // The same text must also reach the screen through the binding, which timerText reads by
        // position.
        assertEquals("1 : 59", timerText(binding));

        // Advancing the paused main looper's clock by one second fires one more tick: two minutes
        // less two seconds reads 1 : 58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1 : 58", timerText(binding));
    }

    @Test
    public void takesThePosePhotoAndSubmitsIt() throws Exception {
        JsonObject me = signIn("bound-pose@example.com");
        ProfileVerificationActivity activity = open();
        BaseProfileHeaderBinding binding = activity.getBinding();
        settle(() -> binding.stateLayout.getState() == StatefulLayout.State.CONTENT);

        // The button under the pose, "Verify", opens the camera.
        TextView verify = SignedIn.find(binding.getRoot(), TextView.class, activity.getString(com.selvevan.grizzly.R.string.verify));
        Finger.tap(verify);
        // The intent is kept because receiveResult below must be given the same intent the camera
        // was started with.
        ShadowActivity.IntentForResult toCamera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VerificationCameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the camera is built from the captured
        // intent and set up here.
        VerificationCameraActivity camera = Robolectric.buildActivity(VerificationCameraActivity.class, toCamera.intent).setup().get();
        // A condition that never holds makes settle run all 500 rounds, about five seconds of 10
        // ms sleeps, before the shutter is tapped.
        settle(() -> false);
        View capture = camera.findViewById(com.selvevan.grizzly.R.id.capture_button);
        Finger.tap(capture);
        // The camera finishes itself after the capture; its result code and intent are then
        // delivered to the verification activity as the system would deliver them.
        settle(camera::isFinishing);
        shadowOf(activity).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Another full five-second settle lets the verification activity handle the result and
        // start the confirmation screen.
        settle(() -> false);

        // The confirmation screen shows the photo; confirming uploads and submits it.
        Intent toConfirm = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmProfileVerificationActivity.class.getName(), toConfirm.getComponent().getClassName());
        ConfirmProfileVerificationActivity confirm = Robolectric.buildActivity(ConfirmProfileVerificationActivity.class, toConfirm).setup().get();
        View screen = confirm.getBinding().getRoot();
        // Retake is matched by its literal label, unlike the resource strings used for the other
        // buttons.
        assertTrue(SignedIn.find(screen, TextView.class, "Retake").isShown());
        TextView submit = SignedIn.find(screen, TextView.class, confirm.getString(com.selvevan.grizzly.R.string.submit));
        Finger.tap(submit);
        // Polls the backend over HTTP until it holds a verification for this account; settle
        // itself never fails, so the assertion below reports a timeout.
        settle(() -> verification(me) != null);
        assertEquals("approved", verification(me));
    }

    @Test
    public void cameraShowsThePoseNotItsAddress() throws Exception {
        signIn("bound-camera@example.com");
        ProfileVerificationActivity activity = open();
        settle(() -> activity.getBinding().stateLayout.getState() == StatefulLayout.State.CONTENT);
        Finger.tap(SignedIn.find(activity.getBinding().getRoot(), TextView.class, activity.getString(com.selvevan.grizzly.R.string.verify)));
        Intent toCamera = shadowOf(activity).getNextStartedActivityForResult().intent;
        VerificationCameraActivity camera = Robolectric.buildActivity(VerificationCameraActivity.class, toCamera).setup().get();
        View pose = camera.getBinding().topRightImage;
        // The pose loads asynchronously, so the wait lasts until the view is an ImageView that has
        // a drawable.
        settle(() -> pose instanceof ImageView && ((ImageView) pose).getDrawable() != null);

        // No TextView may carry the pose's image URL as its text: the camera must render the
        // image, not print its address.
        assertNull(SignedIn.find(camera.getBinding().getRoot(), TextView.class, activity.getViewModel().imageUrl.get()));
        assertTrue(pose.isShown() && ((ImageView) pose).getDrawable() != null);
    }

    /** The photo verification the backend holds for this account, or null. */
    private String verification(JsonObject me) {
        // GETs /profiles/{id} with the raw access token as the Authorization header and returns
        // verification.photo; any I/O or parse failure is rethrown unchecked so the method fits
        // inside a BooleanSupplier lambda.
        try {
            Request request = new Request.Builder().url(backend.url() + "/profiles/" + me.get("id").getAsLong())
                    .header("Authorization", me.get("access_token").getAsString()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                JsonObject profile = JsonParser.parseString(response.body().string()).getAsJsonObject();
                return profile.has("verification") ? profile.getAsJsonObject("verification").get("photo").getAsString() : null;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private ProfileVerificationActivity open() {
        // setup() runs create, start, resume and visible, so the activity is resumed when this
        // returns.
        return Robolectric.buildActivity(ProfileVerificationActivity.class,
                ProfileVerificationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** The countdown is the label just above the title (the binding keeps it private). */
    private static String timerText(BaseProfileHeaderBinding binding) {
        // Finds the countdown by position: the sibling just before titleView in the column that
        // also holds avatarView; a change in that layout order makes this read another view.
        ViewGroup column = (ViewGroup) binding.avatarView.getParent();
        return ((TextView) column.getChildAt(column.indexOfChild(binding.titleView) - 1)).getText().toString();
    }

    private JsonObject signIn(String email) throws Exception {
        // The sign-up reply is ignored; an account that was not created shows up as a failure when
        // the login reply below is read.
        post("v2/account", "{\"email\":\"" + email + "\",\"password\":\"pw\",\"birthday\":\"1990-05-01\",\"name\":\"b\","
                + "\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        String token = post("access_token", "{\"email\":\"" + email + "\",\"password\":\"pw\"}");
        JsonObject membership = JsonParser.parseString(token).getAsJsonObject();
        // The token goes into the session preferences for the app's own requests, and the whole
        // login reply, with id and access_token, is returned for verification's direct calls.
        SessionManager.getInstance().getPreferences().setAuthKey(membership.get("access_token").getAsString());
        return membership;
    }

    private String post(String path, String json) throws Exception {
        // Posts JSON and returns the body as text whatever the status code, leaving any failure to
        // the caller's parsing.
        Request request = new Request.Builder().url(backend.url() + "/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds: each runs every main-looper task due now, then sleeps 10 ms so backend
        // replies on other threads can post their callbacks; a condition already true ends the
        // loop at once.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs callbacks posted after the last check, even when the loop ran out
        // without the condition holding.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
