/*
 * Opens another member's profile in UserProfileActivity under Robolectric; both accounts are made
 * over HTTP on the local backend and one is installed as the session. open builds the screen from
 * an id intent and waits for the other user's name. page finds the visible EncounterUserFragment's
 * ProfileBinding, which the detail, photo, note and Instagram checks read. Other tests block or
 * report through the options sheet, follow the report through ReportUserActivity's fragment steps
 * and feed its result back, and unfavourite a profile reached from the favourites tab. Server data
 * is seeded before each screen is built, and effects are read back through call() or the store's
 * log.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.support.EncounterUserFragment;
import app.support.ReportConfirmFragment;
import app.support.ReportReasonFragment;
import app.support.ReportReasonListFragment;
import app.support.SnapSliderFragment;
import app.ui.binding.ProfileBinding;
import app.util.Finger;
import app.util.SignedIn;
import app.util.SessionManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jsibbold.zoomage.ZoomageView;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.MainNavigationEnum;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Another user's profile, opened by id as notifications and shortcuts do, loads from the backend; its page;
 * Its options; unfavouriting the last favourite closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest extends SignedInUsers {

    @Test
    public void openedByIdShowsThatProfile() throws Exception {
        JsonObject me = signUp("viewer@example.com");
        JsonObject other = signUp("shown@example.com");
        useSession(me);
        // The test passes once the name has appeared, which open asserts.
        open(other, "shown");
    }

    @Test
    public void pageShowsAboutHeightWeightAndResidenceInTheViewersUnits() throws Exception {
        JsonObject me = signUp("imperial@example.com");
        JsonObject other = signUp("hiker@example.com");
        // The shown user fills them in as their app sends them: centimetres and kilograms.
        call("PUT", "profiles/me/about", token(other), "{\"about\":\"likes hiking\"}");
        call("PUT", "profiles/me/height", token(other), "{\"height\":181}");
        call("PUT", "profiles/me/weight", token(other), "{\"weight\":80}");
        call("PUT", "profiles/me/residence", token(other), "{\"latitude\":52.5,\"longitude\":13.4,\"label\":\"Berlin\"}");
        useSession(me);
        // Imperial units on the viewer's session drive the display. 181 cm / 2.54 is about 71.3
        // inches, shown as 5'11", and 80 kg × 2.2046 is about 176.4, shown as 176 lbs.
        SessionManager.getInstance().getSession().setMetricUnits(false);
        List<String> texts = texts(page(open(other, "hiker")).getRoot());

        assertTrue(texts.toString(), texts.containsAll(List.of("likes hiking", "5'11\"", "176 lbs", "Lives in Berlin")));
    }

    @Test
    public void pageShowsNoneOfThemForAUserWhoFilledNone() throws Exception {
        JsonObject me = signUp("curious@example.com");
        JsonObject other = signUp("blank@example.com");
        useSession(me);
        ProfileBinding page = page(open(other, "blank"));

        // Every detail view must stay hidden when its field is empty; isShown is also false if any
        // ancestor is hidden.
        for (TextView detail : List.of(page.bioText, page.heightText, page.weightText, page.locationText)) {
            assertFalse(detail.isShown());
        }
    }

    @Test
    public void pageShowsThePhotosAndViewAllStartsAtTheTappedOne() throws Exception {
        JsonObject me = signUp("looking@example.com");
        JsonObject other = signUp("pictured@example.com");
        List<String> photos = new ArrayList<>();
        // Three public photos are uploaded in order; photos keeps their full-size URLs.
        for (int i = 0; i < 3; i++) photos.add(addPhoto(other));
        useSession(me);
        UserProfileActivity screen = open(other, "pictured");
        RecyclerView pager = page(screen).photosPager;
        // Waits for the pager to lay out a page before its adapter count is read.
        settle(() -> pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getItemCount());

        // A swipe to the second photo and a tap on it open the slider there, with the other two after it.
        swipeLeft(pager);
        // The swipe is over once exactly one page is laid out and it is position 1.
        settle(() -> pager.getChildCount() == 1 && pager.getChildAdapterPosition(pager.getChildAt(0)) == 1);
        // The touch goes to the first ZoomageView inside the page now shown.
        ZoomageView photo = shown(pager.getChildAt(0), ZoomageView.class).get(0);
        Finger.touch(photo);
        settle(() -> slider(screen) != null);
        // The slider's snap_url list starts at the tapped photo and keeps the rest in their order:
        // 1, 0, 2.
        assertEquals(List.of(photos.get(1), photos.get(0), photos.get(2)), slider(screen).getArguments().getStringArrayList("snap_url"));
        // The slider must fill the whole window height.
        assertEquals(screen.getWindow().getDecorView().getHeight(), slider(screen).getView().getHeight());
    }

    @Test
    public void premiumUserWritesANoteTheBackendKeeps() throws Exception {
        JsonObject me = signUp("noting@example.com");
        JsonObject other = signUp("noted@example.com");
        // Premium is set on both the server store and the local session before the screen opens.
        backend.store.setPremium(id(me), true);
        useSession(me);
        SessionManager.getInstance().getSession().setPremium(true);
        UserProfileActivity screen = open(other, "noted");
        ProfileBinding page = page(screen);

        // The first tap on shareIcon must make the note field shown and enabled; the second tap,
        // after typing, saves the note.
        Finger.tap(page.shareIcon);
        EditText note = page.searchField;
        assertTrue(note.isShown() && note.isEnabled());
        note.setText("met at the bar");
        Finger.tap(page.shareIcon);
        // Polls the profile as the backend serves it to me, where the note appears as its note
        // field.
        settle(() -> "met at the bar".equals(noteOf(me, other)));
        assertEquals("met at the bar", noteOf(me, other));
    }

    @Test
    public void instagramPhotosShowAndOpenTheGallery() throws Exception {
        JsonObject me = signUp("browsing@example.com");
        JsonObject other = signUp("instagrammer@example.com");
        JsonArray instagram = new JsonArray();
        // Two Instagram entries, each with small and large URLs, are written straight into the
        // store for the other user.
        for (String name : new String[] {"a", "b"}) {
            JsonObject photo = new JsonObject();
            photo.addProperty("small", backend.url() + "/ig/" + name + "-s.jpg");
            photo.addProperty("large", backend.url() + "/ig/" + name + "-l.jpg");
            instagram.add(photo);
        }
        backend.store.setInstagramPhotos(id(other), instagram);
        useSession(me);
        UserProfileActivity screen = open(other, "instagrammer");
        // The Instagram strip is the shown RecyclerView that is not the photo pager.
        RecyclerView strip = shown(page(screen).getRoot(), RecyclerView.class).stream()
                .filter(r -> r != page(screen).photosPager).findFirst().get();
        settle(() -> strip.getChildCount() == 2);
        assertEquals(2, strip.getChildCount());

        // Tapping the second thumbnail must open the gallery at start_position 1. The default of
        // -1 makes a missing extra fail the assertion.
        Finger.tap(strip.getChildAt(1));
        android.content.Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(InstagramGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("start_position", -1));
    }

    @Test
    public void messageButtonOpensTheChatWithThatUser() throws Exception {
        JsonObject me = signUp("writing@example.com");
        JsonObject other = signUp("written@example.com");
        useSession(me);
        UserProfileActivity screen = open(other, "written");

        // SignedIn.control finds the message control by its label string.
        Finger.tap(SignedIn.control(screen.getWindow().getDecorView(), screen.getString(R.string.profile_message)));
        android.content.Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void optionsBlockTheUser() throws Exception {
        JsonObject me = signUp("blocking@example.com");
        JsonObject other = signUp("blockee@example.com");
        useSession(me);
        UserProfileActivity screen = open(other, "blockee");

        // Blocking asks for confirmation through ConfirmationDialogFragment. Confirming must close
        // the profile and leave one profile on my block list.
        tapOption(screen, R.string.btn_block);
        tap(dialog(screen, "ConfirmationDialogFragment"), screen.getString(R.string.start_block_2));
        settle(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(1, call("GET", "blocks/profiles", token(me), null).getAsJsonArray("profiles").size());
    }

    @Test
    public void optionsReportTheUserWithAComment() throws Exception {
        JsonObject me = signUp("reporting@example.com");
        JsonObject other = signUp("reported@example.com");
        useSession(me);
        UserProfileActivity screen = open(other, "reported");

        tapOption(screen, R.string.report_headline);
        // The report screen is started for a result and is built here from that intent; its result
        // goes back to the profile at the end.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ReportUserActivity report = Robolectric.buildActivity(ReportUserActivity.class, started.intent).setup().get();
        // Waits for the reason list to fill the container and for its rows to bind; tapping the
        // first reason then enables submit.
        settle(() -> step(report) instanceof ReportReasonListFragment && ((ReportReasonListFragment) step(report)).getBinding().recyclerView.getChildCount() > 0);
        ReportReasonListFragment reasons = (ReportReasonListFragment) step(report);
        Finger.tap(reasons.getBinding().recyclerView.getChildAt(0));
        settle(() -> reasons.getBinding().submitButton.isEnabled());
        Finger.tap(reasons.getBinding().submitButton);
        settle(() -> step(report) instanceof ReportReasonFragment);
        // The yes/no step asks whether the recent messages go with the report.
        assertTrue(texts(report.getWindow().getDecorView()).contains(report.getString(R.string.report_add_messages_question)));
        // The second button answers the messages question and moves on to the comment step.
        Finger.tap(((ReportReasonFragment) step(report)).getBinding().secondButton);
        settle(() -> step(report) instanceof ReportConfirmFragment);
        ReportConfirmFragment comment = (ReportConfirmFragment) step(report);
        comment.getBinding().textInput.setText("fake photos");
        Finger.tap(comment.getBinding().sendButton);
        // The "report sent" page sets the result once the server has answered.
        settle(() -> shadowOf(report).getResultCode() == Activity.RESULT_OK);
        assertTrue(texts(report.getWindow().getDecorView()).contains(report.getString(R.string.report_sent_message)));

        // The report is read from the backend store's log; its comment and reporter id must match.
        JsonObject logged = reported(other);
        assertEquals("fake photos", logged.get("comment").getAsString());
        assertEquals(id(me), logged.get("user_id").getAsLong());
        // The sent report closes the profile it came from.
        shadowOf(screen).receiveResult(started.intent, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unfavouritingTheLastFavouriteClosesItsProfile() throws Exception {
        // liked is the only favourite me has, so removing it empties the list.
        JsonObject liked = signUp("onlyliked@example.com");
        JsonObject me = signUp("unliker@example.com");
        call("POST", "favorites/" + id(liked), token(me), "{\"favorite\":true}");
        useSession(me);
        // The first row of the first shown RecyclerView on the favourites tab is the only
        // favourite, and tapping it starts the profile.
        MainActivity main = MainActivityTabsTest.openOn(MainNavigationEnum.FAVORITES);
        View root = main.getWindow().getDecorView();
        settle(() -> texts(root).contains("onlyliked"));
        Finger.tap(shown(root, RecyclerView.class).get(0).getChildAt(0));
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The favourite icon is found by its drawable, so the test waits until one is shown.
        settle(() -> favouriteIcon(screen) != null);

        Finger.tap(favouriteIcon(screen));
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The server's favourites list must be empty after the tap.
        assertEquals(0, call("GET", "favorites", token(me), null).getAsJsonArray("profiles").size());
    }

    /** The shown icon that marks the profile a favourite. */
    private static ImageView favouriteIcon(UserProfileActivity screen) {
        // Drawables loaded from the same resource share one ConstantState, so == recognises the
        // full-heart background without an id. The result is null while no such icon is shown.
        Drawable.ConstantState full = ContextCompat.getDrawable(screen, R.drawable.ic_fave_full).getConstantState();
        return shown(screen.getWindow().getDecorView(), ImageView.class).stream()
                .filter(i -> i.getBackground() != null && i.getBackground().getConstantState() == full).findFirst().orElse(null);
    }

    private static Fragment slider(UserProfileActivity screen) {
        // The first SnapSliderFragment in the manager, or null until one is added.
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SnapSliderFragment).findFirst().orElse(null);
    }

    /** The shown profile's page. */
    private static ProfileBinding page(UserProfileActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only a visible EncounterUserFragment counts, since the manager can hold others; its
            // binding is cast to ProfileBinding.
            if (f instanceof EncounterUserFragment && f.isVisible()) return (ProfileBinding) ((EncounterUserFragment) f).getBinding();
        }
        throw new AssertionError("no profile page shown");
    }

    /** A finger's swipe from right to left across the view. */
    private static void swipeLeft(View view) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // Starts at 90% of the width at mid-height and moves left 15% of the width five times, 10
        // ms apart, then lifts at 60 ms. On a 1000-pixel pager that is a drag from 900 to 150.
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.9f;
        float step = view.getWidth() * 0.15f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * step, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, from - 5 * step, y, 0));
        // One second of looper time lets the pager settle on the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Uploads a picture and makes it a public profile photo of the user, as their app does; returns its URL. */
    private String addPhoto(JsonObject user) throws Exception {
        // The upload goes straight to the returned URL: a three-byte body typed image/jpeg, no
        // token, and the response closed unread.
        String sas = call("GET", "photos/generate/sas_url?contentType=image/jpeg", token(user), null).get("sas_url").getAsString();
        Request put = new Request.Builder().url(sas).put(RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("image/jpeg"))).build();
        new OkHttpClient().newCall(put).execute().close();
        // photos/process makes the upload a public photo; its returned full URL is what the slider
        // lists.
        return call("POST", "photos/process", token(user), "{\"photo_url\":\"" + sas + "\",\"private\":false}").get("full").getAsString();
    }

    private String noteOf(JsonObject me, JsonObject other) {
        try {
            JsonObject profile = call("GET", "profiles/" + id(other), token(me), null);
            // A profile without a note field yields null, so the poll keeps waiting.
            return profile.has("note") ? profile.get("note").getAsString() : null;
        } catch (Exception e) {
            // Wrapped so the method can be used inside the settle lambda.
            throw new IllegalStateException(e);
        }
    }

    private UserProfileActivity open(JsonObject other, String name) throws InterruptedException {
        // createIdIntent passes only the id, so the profile has to load from the backend. open
        // then waits for the name and asserts that it showed.
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createIdIntent(RuntimeEnvironment.getApplication(), id(other))).setup().get();
        View root = screen.getWindow().getDecorView();
        settle(() -> texts(root).contains(name));
        assertTrue(texts(root).toString(), texts(root).contains(name));
        return screen;
    }

    /** Taps the header's options icon, then the sheet's row with this label. */
    private static void tapOption(UserProfileActivity screen, int label) throws InterruptedException {
        // The options icon is waited for before the tap. The sheet it opens is the dialog fragment
        // tagged user_profile_more.
        settle(() -> screen.getBinding().includedToolbar.iconView.isShown());
        Finger.tap(screen.getBinding().includedToolbar.iconView);
        tap(dialog(screen, "user_profile_more"), screen.getString(label));
    }

    private static View dialog(UserProfileActivity screen, String tag) throws InterruptedException {
        // Waits for the fragment to be added, then returns the root of its dialog's window for
        // searching.
        settle(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Taps the shown image that reads this word to a screen reader. */
    private static void tap(View root, String text) {
        // Matches a shown TextView that has a click listener and whose text equals the label
        // exactly; get() throws if none matches.
        Finger.tap(shown(root, TextView.class).stream()
                .filter(t -> t.hasOnClickListeners() && text.contentEquals(t.getText())).findFirst().get());
    }

    private static Fragment step(ReportUserActivity report) {
        // The current report step is whichever fragment occupies the binding's fragment container.
        return report.getSupportFragmentManager().findFragmentById(report.getBinding().fragmentContainer.getId());
    }

    private JsonObject reported(JsonObject other) {
        // Loops over a copy of the store's log, so entries appended meanwhile don't disturb it.
        // The first report about this user wins, and the result is null if there is none.
        for (JsonObject entry : new ArrayList<>(backend.store.log)) {
            if ("report".equals(entry.get("kind").getAsString()) && entry.get("reported_user_id").getAsLong() == id(other)) return entry;
        }
        return null;
    }
}
