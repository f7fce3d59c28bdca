package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.enums.TypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one-field profile editors: about me (C12), role (C13) and stigma-free (C15). */
@RunWith(RobolectricTestRunner.class)
public class ProfileFieldScreensTest extends SignedInUsers {

    @Test
    public void aboutMeCountsWordsAndSavesTheTrimmedText() {
        EditAboutMeActivity screen = Robolectric.buildActivity(EditAboutMeActivity.class,
                EditAboutMeActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        screen.getBinding().input.setText("  hello world ");
        assertTrue(texts(screen.getWindow().getDecorView()).toString(),
                texts(screen.getWindow().getDecorView()).contains(screen.getString(com.selvevan.grizzly.R.string.count_words, "2")));

        screen.getBinding().subtitleView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("hello world", shadowOf(screen).getResultIntent().getStringExtra("KEY_ABOUT_ME"));
    }

    @Test
    public void roleComesBackOnlyWhenChanged() {
        ChooseRoleActivity same = Robolectric.buildActivity(ChooseRoleActivity.class,
                ChooseRoleActivity.createIntent(RuntimeEnvironment.getApplication(), TypeEnum.DADDY)).setup().get();
        same.getBinding().optionOne.performClick();
        same.getBinding().submitButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).getResultCode());

        ChooseRoleActivity changed = Robolectric.buildActivity(ChooseRoleActivity.class,
                ChooseRoleActivity.createIntent(RuntimeEnvironment.getApplication(), TypeEnum.DADDY)).setup().get();
        changed.getBinding().optionTwo.performClick();
        changed.getBinding().submitButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(changed).getResultCode());
        assertEquals(TypeEnum.HUNTER.name(), shadowOf(changed).getResultIntent().getStringExtra("selectedRole"));
    }

    @Test
    public void stigmaFreeSwitchReachesTheBackend() throws Exception {
        JsonObject me = signUp("stigma@example.com");
        useSession(me);
        StigmaFreeActivity screen = Robolectric.buildActivity(StigmaFreeActivity.class).setup().get();
        shown(screen.getWindow().getDecorView(), Switch.class).get(0).performClick();
        settle(() -> backend.store.account(id(me)) != null && stigmaFree(me));
        assertTrue(stigmaFree(me));
    }

    private boolean stigmaFree(JsonObject me) {
        try {
            JsonObject profile = call("GET", "profiles/" + id(me), token(me), null);
            return profile.has("stigma_free") && profile.get("stigma_free").getAsBoolean();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
