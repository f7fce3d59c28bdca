/*
 * Drives whole user journeys through the app's AuthApi, ProfileApi, UserApi and PremiumApi
 * singletons. Helpers sign accounts up and in, store the access token the way the app does, and
 * read the profile the server wrote back from the realtime database. The tests depend on call
 * order: the account that signed in last through session() is the one every later authenticated
 * request acts as. One test covers sign-up, a failed sign-in, an about update and a
 * distance-filtered nearby search. The other checks that only a purchase token issued by the
 * billing store turns premium on.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import app.network.ApiError;
import app.parse.MyProfileMapper;
import app.util.SessionManager;
import backend.LocalBackend;
import com.android.billingclient.api.BillingStore;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.premium.PremiumResultEntity;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.AboutSEntity;
import com.selvevan.grizzly.entity.request.FilterSEntity;
import com.selvevan.grizzly.entity.request.PremiumSEntity;
import com.selvevan.grizzly.entity.request.SignInSEntity;
import com.selvevan.grizzly.entity.request.SignUpSEntity;
import com.selvevan.grizzly.enums.ApiErrorEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Response;

/** The app's own API interfaces, called through ApiClient, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientBackendTest {

    /**
     * JUnit builds a new test instance for each test method, so this field is created again for
     * every test.
     */
    private final LocalBackend backend = LocalBackend.forApp();

    /** The realtime database tells its listeners on the main thread; let that run before the next test. */
    @After
    public void drainRealtimeEvents() {
        ShadowLooper.idleMainLooper();
    }

    private void signUp(String email) throws IOException {
        SignUpBEntity form = new SignUpBEntity();
        form.setEmail(email);
        form.setPassword("secret1");
        form.setFirstName(email.substring(0, email.indexOf('@')));
        form.setAbout("");
        form.setType(TypeEnum.DADDY);
        Calendar birthday = Calendar.getInstance();
        // Thirty years before today, well past the minimum age of 18 that
        // FilterSettingsEntity.defaults() sends, as ApiEntitiesTest shows.
        birthday.add(Calendar.YEAR, -30);
        form.setBirthday(birthday.getTime());
        Response<MembershipEntity> res = AuthApi.getInstance()
                .signUp(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, new SignUpSEntity(form, "device-1", "captcha"))
                .execute();
        // The status code is the assertion message, so a refused sign-up reports its code.
        assertTrue(String.valueOf(res.code()), res.isSuccessful());
    }

    /**
     * Returns the raw response instead of asserting, so a wrong password can be checked for its
     * error type. The coordinates go in the sign-in body, and the nearby test relies on them as
     * each account's position.
     */
    private Response<MembershipEntity> signIn(String email, String password, double lat, double lng) throws IOException {
        SignInSEntity body = new SignInSEntity();
        body.setEmail(email);
        body.setPassword(password);
        body.setLatitude(lat);
        body.setLongitude(lng);
        return AuthApi.getInstance().signIn(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, body).execute();
    }

    /** Signs in as the app does: the access token goes to the preferences for every later call. */
    private MembershipEntity session(String email, double lat, double lng) throws IOException {
        Response<MembershipEntity> res = signIn(email, "secret1", lat, lng);
        assertTrue(res.isSuccessful());
        SessionManager.getInstance().getPreferences().setAuthKey(res.body().getAccessToken());
        return res.body();
    }

    /** The own-profile node the app's ProfileManager reads, which the server keeps in the realtime database. */
    public static Object ownProfileNode(long id) {
        // The callback writes into the AtomicReference. Idling the main looper delivers that
        // callback before the value is read, and the result stays null if the node is missing or
        // the read is cancelled.
        AtomicReference<Object> node = new AtomicReference<>();
        // For id 42 the path is usr_profiles_self/user-42.
        FirebaseDatabase.getInstance().getReference("usr_profiles_self/user-" + id)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        node.set(snapshot.getValue());
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        ShadowLooper.idleMainLooper();
        return node.get();
    }

    @Test
    public void signUpSignInUpdateProfileAndListNearby() throws IOException {
        signUp("anton@example.org");
        Response<MembershipEntity> wrong = signIn("anton@example.org", "not-it", 0, 0);
        // The wrong password must come back as INVALID_CREDENTIALS, read from the parsed error
        // body.
        assertEquals(ApiErrorEnum.INVALID_CREDENTIALS, new ApiError(wrong).getError().getError().getType());

        signUp("bert@example.org");
        // The second account signs in about 310 m from the later search point, and the third about
        // 880 km away from it.
        session("bert@example.org", 52.5205, 13.4095);
        signUp("carl@example.org");
        session("carl@example.org", 48.8566, 2.3522);
        // This third session() call wins, so the about update and the nearby search below run as
        // the first account.
        MembershipEntity me = session("anton@example.org", 52.5200, 13.4050);

        assertTrue(ProfileApi.getInstance().updateAbout(new AboutSEntity("Cyclist and cook", null)).execute().isSuccessful());
        // Parses the node as the app would, so the update is checked where the server stored it
        // and not in the HTTP reply.
        assertEquals("Cyclist and cook", MyProfileMapper.parseProfile(ownProfileNode(me.getId())).getAbout());

        FilterSettingsEntity filter = FilterSettingsEntity.defaults();
        // With a 50_000 distance, only the account 310 m away is expected back; the far one and
        // the searching account itself are left out, hence a size of 1.
        filter.setDistance(50_000);
        List<EncounterUserEntity> nearby = UserApi.getInstance()
                .getNearbyProfiles(30, 0, "android", new FilterSEntity(filter, 52.5200, 13.4050)).execute().body().getEncounterList();
        assertEquals(1, nearby.size());
        assertEquals("bert", nearby.get(0).getDisplayName());
        // The reported distance must be under 1000, consistent with the roughly 310 m between the
        // two sign-in points.
        assertTrue(nearby.get(0).getDistance() < 1000);
    }

    @Test
    public void onlyAPurchaseTheStoreHoldsMakesAnAccountPremium() throws IOException {
        signUp("dora@example.org");
        session("dora@example.org", 0, 0);
        String sku = "com.daddyhunt.mister.premium.sub.1m";
        PremiumApi.PremiumService premium = PremiumApi.getInstance();
        // A made-up token must be refused with INVALID_PURCHASE and must leave the account without
        // premium.
        Response<PremiumResultEntity> forged = premium.sendPremium(new PremiumSEntity("com.selvevan.grizzly", sku, "made-up")).execute();
        assertEquals(ApiErrorEnum.INVALID_PURCHASE, new ApiError(forged).getError().getError().getType());
        assertFalse(premium.get().execute().body().isPremium());

        // The billing store issues a token for this SKU; sending that token activates the
        // subscription, and premium then reads true.
        String bought = BillingStore.addPurchase(sku).getPurchaseToken();
        assertTrue(premium.sendPremium(new PremiumSEntity("com.selvevan.grizzly", sku, bought)).execute().body().isActive());
        assertTrue(premium.get().execute().body().isPremium());
    }
}
