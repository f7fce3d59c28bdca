/*
 * Tests each personal-info editor of the profile hub end to end. A test makes an account through
 * SignedIn, opens the hub with a device position, taps a row by its label and works the sheet,
 * found by fragment tag, or the activity the row started. It then waits until the server's copy of
 * the profile holds the new value, read back through field or profile. The role screen is checked
 * on its own, for its result after same, changed and rotated choices. The stigma-free screen uses
 * the inherited SignedInUsers helpers.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.realtime.ProfileManager;
import app.support.ActionBarFragment;
import app.support.EditProfileFragment;
import app.util.Finger;
import app.util.SignedIn;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The personal-info section's editors: about me, role, its sheets for a stat, a name, the height, looking for, a date, stigma-free and Instagram. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFieldScreensTest extends SignedInUsers {

    /**
     * Set by personalInfo and read by sheet and the tests, so personalInfo must run first.
     */
    private EditProfileActivity hub;

    @Test
    public void aboutMeFromTheSectionIsSavedTrimmed() throws Exception {
        SignedIn me = new SignedIn("about@example.org");
        Finger.tap(row(personalInfo(), "About me"));
        // The row starts the editor for a result; Robolectric only records it, so the screen is
        // built from the recorded intent.
        ShadowActivity.IntentForResult editor = shadowOf(hub).getNextStartedActivityForResult();
        EditAboutMeActivity screen = Robolectric.buildActivity(EditAboutMeActivity.class, editor.intent).setup().get();
        // Two words with spaces around them: the counter must read 2, and the saved value must
        // come back trimmed.
        screen.getBinding().input.setText("  hello world ");
        assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.count_words, "2")));

        Finger.tap(SignedIn.find(screen.getWindow().getDecorView(), TextView.class, "Save"));
        // Save ends the editor with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The hub gets the editor's result only through this call, and the server check follows
        // it.
        shadowOf(hub).receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        SignedIn.settle(() -> "hello world".equals(field(me, "about")));
        assertEquals("hello world", field(me, "about"));
    }

    @Test
    public void hivStatusPickedInItsSheetIsSaved() throws Exception {
        SignedIn me = new SignedIn("hiv@example.org");
        Finger.tap(row(personalInfo(), "HIV status"));
        View sheet = sheet("ProfileStatBottomSheet");

        String negative = HIVStatusEnum.HIV_NEGATIVE.getDisplayString();
        // The option's checked text sits inside its tappable row, so the parent is tapped.
        Finger.tap((View) SignedIn.find(sheet, CheckedTextView.class, negative).getParent());
        Finger.tap(SignedIn.find(sheet, TextView.class, hub.getString(R.string.button_done)));
        // The server stores the enum's key, not its display string.
        SignedIn.settle(() -> HIVStatusEnum.HIV_NEGATIVE.getKey().equals(field(me, "hiv_status")));
        assertEquals(HIVStatusEnum.HIV_NEGATIVE.getKey(), field(me, "hiv_status"));
    }

    @Test
    public void nameTypedInItsSheetIsSaved() throws Exception {
        SignedIn me = new SignedIn("name@example.org");
        Finger.tap(row(personalInfo(), "Name"));
        View sheet = sheet("EnterNameBottomSheet");
        // The trailing space must be dropped before saving.
        SignedIn.find(sheet, EditText.class, "").setText("Bruno ");
        Finger.tap(SignedIn.find(sheet, TextView.class, "Confirm"));
        SignedIn.settle(() -> "Bruno".equals(field(me, "name")));
        assertEquals("Bruno", field(me, "name"));
    }

    @Test
    public void heightShownInItsSheetIsSaved() throws Exception {
        SignedIn me = new SignedIn("height@example.org");
        Finger.tap(row(personalInfo(), "Height"));
        View sheet = sheet("HeightPickerBottomSheet");
        NumberPicker centimetres = shown(sheet, NumberPicker.class).get(0);
        // The picker's displayed text at its current index, the value the sheet opens with.
        String shown = centimetres.getDisplayedValues()[centimetres.getValue()];
        Finger.tap(SignedIn.find(sheet, TextView.class, "Save"));
        SignedIn.settle(() -> field(me, "height") != null);
        // The server keeps a bare number of centimetres: a picker showing "180 cm" must leave 180
        // in the profile.
        assertEquals(shown, profile(me).get("height").getAsInt() + " cm");
    }

    @Test
    public void lookingForPickedInItsSheetIsSaved() throws Exception {
        SignedIn me = new SignedIn("looking@example.org");
        Finger.tap(row(personalInfo(), "Looking for"));
        View sheet = sheet("ProfileStatMultipleChoiceBottomSheet");
        // The option is found by the title of LookingForEnum.DATES in the current resources.
        Finger.tap((View) SignedIn.find(sheet, CheckedTextView.class, hub.getString(LookingForEnum.DATES.getTitleResId())).getParent());
        Finger.tap(SignedIn.find(sheet, TextView.class, "Save"));
        SignedIn.settle(() -> profile(me).has("looking_for"));
        // Saved as a JSON array of enum names, here only DATES.
        assertEquals("[\"DATES\"]", profile(me).get("looking_for").toString());
    }

    /** A range chosen by its chip in the preferred-age sheet, the pickers left alone, is saved over the one held. */
    @Test
    public void preferredAgeChipTappedInItsSheetIsSaved() throws Exception {
        SignedIn me = new SignedIn("agechip@example.org");
        // A held range of 30 with no upper bound, so the chip must replace both ends.
        me.send("PUT", "profiles/me/preferred_age_range", "{\"min\":30,\"max\":null}");
        Finger.tap(row(personalInfo(), "Preferred age"));
        View sheet = sheet("PreferAgeBottomSheet");
        Finger.tap(SignedIn.find(sheet, TextView.class, "18-40"));
        Finger.tap(SignedIn.find(sheet, TextView.class, "Save"));
        // Waits on the upper end, then checks that the lower end went from 30 to 18.
        SignedIn.settle(() -> "40".equals(field(me, "preferred_max_age")));
        assertEquals("18", field(me, "preferred_min_age"));
        assertEquals("40", field(me, "preferred_max_age"));
    }

    @Test
    public void lastTestedDateConfirmedInItsSheetIsSaved() throws Exception {
        SignedIn me = new SignedIn("tested@example.org");
        Finger.tap(row(personalInfo(), "Last tested"));
        // Confirms the date the sheet opens with; the test only checks that some date gets saved.
        Finger.tap(SignedIn.find(sheet("SelectDateBottomSheet"), TextView.class, "Confirm"));
        SignedIn.settle(() -> field(me, "last_tested") != null);
        assertTrue(field(me, "last_tested") != null);
    }

    @Test
    public void stigmaFreeSwitchedInItsSheetIsSaved() throws Exception {
        SignedIn me = new SignedIn("stigmasheet@example.org");
        Finger.tap(row(personalInfo(), "Stigma free"));
        View sheet = sheet("ToggleInputBottomSheet");
        // The sheet's first toggle is switched from its starting state; the saved field must then
        // read "true".
        Finger.tap(shown(sheet, CompoundButton.class).get(0));
        Finger.tap(SignedIn.find(sheet, TextView.class, "Confirm"));
        SignedIn.settle(() -> "true".equals(field(me, "stigma_free")));
        assertEquals("true", field(me, "stigma_free"));
    }

    @Test
    public void instagramNameTypedInItsSheetIsSaved() throws Exception {
        SignedIn me = new SignedIn("insta@example.org");
        Finger.tap(row(personalInfo(), "Instagram"));
        View sheet = sheet("SingleInputBottomSheet");
        SignedIn.find(sheet, EditText.class, "").setText("bruno.bear");
        Finger.tap(SignedIn.find(sheet, TextView.class, "Confirm"));
        SignedIn.settle(() -> "bruno.bear".equals(field(me, "instagram_username")));
        assertEquals("bruno.bear", field(me, "instagram_username"));
    }

    @Test
    public void roleComesBackOnlyWhenChanged() {
        ChooseRoleActivity same = Robolectric.buildActivity(ChooseRoleActivity.class,
                ChooseRoleActivity.createIntent(RuntimeEnvironment.getApplication(), TypeEnum.DADDY)).setup().get();
        // Starting from DADDY, optionOne leaves the role as it was, so the screen returns
        // RESULT_CANCELED.
        Finger.tap(same.getBinding().optionOne);
        Finger.tap(same.getBinding().submitButton);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).getResultCode());

        ChooseRoleActivity changed = Robolectric.buildActivity(ChooseRoleActivity.class,
                ChooseRoleActivity.createIntent(RuntimeEnvironment.getApplication(), TypeEnum.DADDY)).setup().get();
        // optionTwo picks HUNTER, which comes back by name in the "selectedRole" extra.
        Finger.tap(changed.getBinding().optionTwo);
        Finger.tap(changed.getBinding().submitButton);
        assertEquals(Activity.RESULT_OK, shadowOf(changed).getResultCode());
        assertEquals(TypeEnum.HUNTER.name(), shadowOf(changed).getResultIntent().getStringExtra("selectedRole"));
    }

    @Test
    public void roleChangedBeforeARotationStillComesBack() {
        ActivityController<ChooseRoleActivity> controller = Robolectric.buildActivity(ChooseRoleActivity.class,
                ChooseRoleActivity.createIntent(RuntimeEnvironment.getApplication(), TypeEnum.DADDY)).setup();
        Finger.tap(controller.get().getBinding().optionTwo);
        // recreate destroys and rebuilds the activity as a rotation would; the choice must survive
        // in radioTwo and in the result.
        controller.recreate();
        ChooseRoleActivity turned = controller.get();
        assertTrue(turned.getBinding().radioTwo.isChecked());
        Finger.tap(turned.getBinding().submitButton);
        assertEquals(Activity.RESULT_OK, shadowOf(turned).getResultCode());
        assertEquals(TypeEnum.HUNTER.name(), shadowOf(turned).getResultIntent().getStringExtra("selectedRole"));
    }

    @Test
    public void stigmaFreeSwitchReachesTheBackend() throws Exception {
        // signUp, useSession, settle, backend, call, token and id are inherited from
        // SignedInUsers, not taken from SignedIn.
        JsonObject me = signUp("stigma@example.com");
        useSession(me);
        StigmaFreeActivity screen = Robolectric.buildActivity(StigmaFreeActivity.class).setup().get();
        Finger.tap(shown(screen.getWindow().getDecorView(), Switch.class).get(0));
        // Waits until the backend store has the account and its flag is set.
        settle(() -> backend.store.account(id(me)) != null && stigmaFree(me));
        assertTrue(stigmaFree(me));
    }

    @After
    public void forgetProfile() {
        // ProfileManager is a singleton; destroying it keeps one test's profile out of the next.
        ProfileManager.destroy();
    }

    /** The hub's personal-info section, opened from its row, on a device with a position (its editors wait for one). */
    private EditProfileFragment personalInfo() throws Exception {
        hub = SignedIn.openHubWithPosition();
        // The toolbar fragment's mediaLayout opens the personal-info section.
        Finger.tap(((ActionBarFragment) hub.getSupportFragmentManager().findFragmentById(R.id.container_toolbar)).getBinding().mediaLayout);
        SignedIn.settle(() -> hub.getSupportFragmentManager().findFragmentByTag("PERSONAL_INFO") != null);
        // The section takes the device's position before its editors open.
        SignedIn.settle(Duration.ofSeconds(1));
        return (EditProfileFragment) hub.getSupportFragmentManager().findFragmentByTag("PERSONAL_INFO");
    }

    /** The window of the section's sheet shown under this tag. */
    private View sheet(String tag) throws InterruptedException {
        SignedIn.settle(() -> hub.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Read only once settle sees the tag; the sheet's views live in its dialog's window.
        return ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The section's row that holds this word. */
    private static View row(EditProfileFragment info, String word) {
        // The label's parent is the tappable row.
        return (View) SignedIn.find(info.requireView(), TextView.class, word).getParent();
    }

    /** A field of this user's profile as the server holds it. */
    private static String field(SignedIn me, String name) {
        JsonObject profile = profile(me);
        // Null when the field is absent or JSON null; otherwise a string, so numbers come back as
        // "40" and booleans as "true".
        return profile.has(name) && !profile.get(name).isJsonNull() ? profile.get(name).getAsString() : null;
    }

    /** This user's profile as the server holds it. */
    private static JsonObject profile(SignedIn me) {
        try {
            // Checked exceptions are wrapped, so callers, including the lambdas given to settle,
            // need not handle them.
            return me.send("GET", "profiles/" + me.id, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean stigmaFree(JsonObject me) {
        try {
            // Reads the profile with the token from signUp, since this test has no SignedIn
            // account.
            JsonObject profile = call("GET", "profiles/" + id(me), token(me), null);
            // A missing flag counts as false.
            return profile.has("stigma_free") && profile.get("stigma_free").getAsBoolean();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
