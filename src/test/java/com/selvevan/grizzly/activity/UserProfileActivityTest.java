package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C1: another user's profile, opened by id as notifications and shortcuts do, loads from the backend. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest extends SignedInUsers {

    @Test
    public void openedByIdShowsThatProfile() throws Exception {
        JsonObject me = signUp("viewer@example.com");
        JsonObject other = signUp("shown@example.com");
        useSession(me);
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createIdIntent(RuntimeEnvironment.getApplication(), id(other))).setup().get();
        View root = screen.getWindow().getDecorView();
        settle(() -> texts(root).contains("shown"));
        assertTrue(texts(root).toString(), texts(root).contains("shown"));
    }
}
