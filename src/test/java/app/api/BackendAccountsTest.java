package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.LocalBackend;
import com.android.billingclient.api.BillingStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's account and nearby calls, sent as the app's JSON, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendAccountsTest {

    private LocalBackend backend;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void start() throws Exception {
        backend = LocalBackend.start();
    }

    @After
    public void stop() {
        backend.close();
    }

    private JsonObject call(String method, String path, String token, String json, int expectedStatus) throws Exception {
        Request.Builder b = new Request.Builder().url(backend.url() + "/" + path);
        if (token != null) b.header("Authorization", token);
        b.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        try (Response res = http.newCall(b.build()).execute()) {
            assertEquals(path, expectedStatus, res.code());
            String body = res.body().string();
            return body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private JsonObject signUp(String email, double lat, double lng) throws Exception {
        call("POST", "v2/account", null, "{\"email\":\"" + email + "\",\"password\":\"pw\",\"birthday\":\"1990-05-01\","
                + "\"name\":\"" + email + "\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}", 200);
        return call("POST", "access_token", null, "{\"email\":\"" + email + "\",\"password\":\"pw\",\"latitude\":" + lat
                + ",\"longitude\":" + lng + "}", 200);
    }

    @Test
    public void signUpSignInProfileAndNearby() throws Exception {
        JsonObject membership = signUp("me@example.org", 52.52, 13.40);
        String me = membership.get("access_token").getAsString();
        JsonObject wrong = call("POST", "access_token", null, "{\"email\":\"me@example.org\",\"password\":\"nope\"}", 401);
        assertEquals("InvalidCredentials", wrong.getAsJsonObject("error").get("type").getAsString());

        call("PUT", "profiles/me/about", me, "{\"about\":\"hello\",\"device\":\"android\"}", 204);
        call("PUT", "profiles/me/looking_for", me, "{\"keys\":[\"DATES\",\"CHAT_ONLY\"]}", 204);
        signUp("near@example.org", 52.53, 13.41);
        signUp("far@example.org", 48.85, 2.35);
        String myId = membership.get("id").getAsString();
        JsonObject mine = call("GET", "profiles/" + myId, me, null, 200);
        assertEquals("hello", mine.get("about").getAsString());
        assertEquals(2, mine.getAsJsonArray("looking_for").size());
        // The app reads its own profile from the realtime database.
        AtomicReference<Object> node = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference("usr_profiles_self/user-" + myId)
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
        assertEquals("hello", ((Map<?, ?>) node.get()).get("about"));

        JsonArray nearby = call("POST", "profiles?take=10&skip=0&device=android", me,
                "{\"min_age\":18,\"distance\":100000,\"latitude\":52.52,\"longitude\":13.40}", 200).getAsJsonArray("profiles");
        assertEquals(1, nearby.size());
        assertEquals("near@example.org", nearby.get(0).getAsJsonObject().get("name").getAsString());
        assertNotNull(nearby.get(0).getAsJsonObject().get("distance"));
        call("GET", "premium", "bogus", null, 401);
    }

    @Test
    public void onlyAPurchaseTheStoreHoldsMakesAnAccountPremium() throws Exception {
        String token = signUp("dora@example.org", 0, 0).get("access_token").getAsString();
        String sku = "com.daddyhunt.mister.premium.sub.1m";
        JsonObject forged = call("POST", "purchases/android", token,
                "{\"package_name\":\"com.selvevan.grizzly\",\"subscription_id\":\"" + sku + "\",\"purchase_token\":\"made-up\"}", 400);
        assertEquals("InvalidPurchase", forged.getAsJsonObject("error").get("type").getAsString());
        assertFalse(call("GET", "premium", token, null, 200).get("premium").getAsBoolean());

        String bought = BillingStore.addPurchase(sku).getPurchaseToken();
        JsonObject result = call("POST", "purchases/android", token,
                "{\"package_name\":\"com.selvevan.grizzly\",\"subscription_id\":\"" + sku + "\",\"purchase_token\":\"" + bought + "\"}", 200);
        assertTrue(result.get("active").getAsBoolean());
        assertTrue(call("GET", "premium", token, null, 200).get("premium").getAsBoolean());
    }
}
