/*
 * Checks the wire format of single requests and the parsing of their responses without a real
 * backend. One MockWebServer serves the whole class and takes the place of the API host through a
 * system property. Each test queues one canned response, makes one call through a service built
 * fresh by ApiClient, and takes the recorded request to check its method, path, headers and JSON
 * body. It then asserts the fields the response entity read. Responses are consumed in queue
 * order, so a test that queued a response without making a call would hand it to the next test.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.entity.AppSettingsResponse;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.GridTabType;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.AppSettingsEntity;
import com.selvevan.grizzly.entity.request.FilterSEntity;
import com.selvevan.grizzly.entity.request.HIVStatusSEntity;
import com.selvevan.grizzly.entity.request.SignInSEntity;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.UserVerificationStatusType;

import java.util.Arrays;

import app.network.ApiClient;
import app.util.AppPreferences;
import app.util.SessionManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/** Requests through the app's own Retrofit client, answered by a local server, read back into the entities. */
@RunWith(RobolectricTestRunner.class)
public class ApiEntitiesTest {

    private static MockWebServer server;
    /**
     * Holds the host setting found before the class ran, so it can be put back afterwards.
     */
    private static String previousUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Saved before being overwritten. url("/") ends in a slash, which Retrofit requires of a
        // base URL.
        previousUrl = System.getProperty("grizzly.api.url");
        System.setProperty("grizzly.api.url", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        // With no earlier value the property is cleared rather than set, leaving it as it was
        // before the class ran.
        if (previousUrl == null) {
            System.clearProperty("grizzly.api.url");
        } else {
            System.setProperty("grizzly.api.url", previousUrl);
        }
    }

    // Services come straight from ApiClient, which follows the host setting; the *Api holders keep
    // the first service they made for the whole process.
    private static <T> T service(Class<T> api) {
        return ApiClient.createService(api);
    }

    private static JsonObject sentJson(RecordedRequest request) {
        // readUtf8 consumes the recorded body buffer, so each request's body can be read this way
        // only once.
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void nearbyProfilesAreReadIntoEncounterEntities() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"new_user\":true,\"profiles\":[{\"id\":42,\"name\":\"Bear\","
                + "\"looking_for\":[\"HOOKUP\",\"DATES\"],\"photo_verification_status2\":\"approved_discreet\","
                + "\"photos\":[{\"id\":7,\"private\":false,\"accessible\":true,\"full\":\"http://img/7.jpg\"}]}]}"));

        FilterSEntity filter = new FilterSEntity(FilterSettingsEntity.defaults(), 52.5, 13.4);
        // take 75, skip 0 and the device name become query parameters of a POST, as the path
        // assertion shows.
        Response<EncounterListEntity> response = service(UserApi.EncounterApi.class).getNearbyProfiles(75, 0, "android", filter).execute();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/profiles?take=75&skip=0&device=android", request.getPath());
        JsonObject sent = sentJson(request);
        // min_age 18 comes from FilterSettingsEntity.defaults(), and the latitude from the
        // constructor argument.
        assertEquals(18, sent.get("min_age").getAsInt());
        assertEquals(52.5, sent.get("latitude").getAsDouble(), 0);

        EncounterListEntity list = response.body();
        // new_user is read into isNewUser, and id 42 becomes the long 42L.
        assertTrue(list.isNewUser());
        EncounterUserEntity user = list.getEncounterList().get(0);
        assertEquals(42L, user.getId());
        assertEquals("Bear", user.getDisplayName());
        // The wire value HOOKUP is read as LookingForEnum.CASUAL while DATES keeps its name, and
        // the list order is kept.
        assertEquals(Arrays.asList(LookingForEnum.CASUAL, LookingForEnum.DATES), user.getLookingFor());
        // photo_verification_status2 with "approved_discreet" becomes REAL_PERSON in
        // getmVerificationV2.
        assertEquals(UserVerificationStatusType.REAL_PERSON, user.getmVerificationV2());
        assertEquals("http://img/7.jpg", user.getPhotos().get(0).getFull());
    }

    @Test
    public void signInSendsCredentialsAndReadsTheMembership() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":42,\"access_token\":\"tok-1\",\"has_photo\":true,"
                + "\"is_unverified\":true,\"has_premium\":false,\"riskAnalysis\":{\"score\":0.5,\"reasons\":[\"vpn\"]}}"));

        SignInSEntity body = new SignInSEntity();
        body.setEmail("me@example.org");
        body.setPassword("secret");
        // The first three arguments are device headers, so os_version carries "14".
        Response<MembershipEntity> response = service(AuthApi.AuthService.class).signIn("14", "Maker", "Model", body).execute();

        RecordedRequest request = server.takeRequest();
        assertEquals("/access_token", request.getPath());
        assertEquals("14", request.getHeader("os_version"));
        JsonObject sent = sentJson(request);
        assertEquals("me@example.org", sent.get("email").getAsString());
        assertEquals("secret", sent.get("password").getAsString());

        MembershipEntity membership = response.body();
        assertEquals("tok-1", membership.getAccessToken());
        assertEquals(42L, membership.getId());
        assertTrue(membership.hasPhoto());
        assertTrue(membership.isUnverified());
        // The nested riskAnalysis object is read too; its score is not asserted.
        assertEquals(Arrays.asList("vpn"), membership.getRiskAnalysis().getReasons());
    }

    @Test
    public void unspecifiedHivStatusIsSentAsNull() throws Exception {
        // A 204 has no body, so only the outgoing request is checked.
        server.enqueue(new MockResponse().setResponseCode(204));

        service(ProfileApi.ProfileService.class).updateHivStatus(new HIVStatusSEntity(HIVStatusEnum.HIV_UNSPECIFIED)).execute();

        RecordedRequest request = server.takeRequest();
        assertEquals("PUT", request.getMethod());
        assertEquals("/profiles/me/hiv_status", request.getPath());
        // Compared as an exact string, so HIV_UNSPECIFIED must serialise as an explicit null
        // value, with no spaces and no other fields.
        assertEquals("{\"value\":null}", request.getBody().readUtf8());
    }

    @Test
    public void appSettingsGridTabsAreStoredInTheServersOrder() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"grated_photo\":true,\"should_review\":false,"
                + "\"grid_tabs\":[\"nearby\",\"discover\"],\"firebase_database_logs_interval\":30}"));

        Response<AppSettingsResponse> response = service(ProfileApi.ProfileService.class)
                .sendAppSettings(new AppSettingsEntity(52.5, 13.4)).execute();

        assertEquals("/app_settings", server.takeRequest().getPath());
        AppSettingsResponse settings = response.body();
        // grated_photo is read into isGratedPhoto; should_review and the logs interval are in the
        // response but not checked.
        assertTrue(settings.isGratedPhoto());
        AppPreferences preferences = SessionManager.getInstance().getPreferences();
        // Stores the parsed tabs and reads them back, so both the parsing and the preference round
        // trip must keep the server's order: nearby, then discover.
        preferences.setGridTabs(settings.getGridTabs());
        assertEquals(Arrays.asList(GridTabType.NEARBY, GridTabType.DISCOVER), preferences.getGridTabs());
    }
}
