/*
 * Declares the profile and account settings endpoints and serves them through one lazily built
 * ProfileService. Most calls PUT a single field under profiles/me with an entity holding its new
 * value and return Call<Void>, so callers judge success by the status code alone. Paths with a
 * leading slash resolve from the host root, and the rest resolve against the ApiClient base URL.
 * Several distinct settings share one request type, such as EnabledSEntity, so the path alone
 * tells the server which setting changes.
 */
package app.api;

import com.selvevan.grizzly.entity.AccountAgeVerificationResponse;
import com.selvevan.grizzly.entity.AppSettingsResponse;
import com.selvevan.grizzly.entity.NamedFilterEntity;
import com.selvevan.grizzly.entity.UserActivityRequest;
import com.selvevan.grizzly.entity.instagram.InstagramConnectEntity;
import com.selvevan.grizzly.entity.myprofile.FacebookConnectEntity;
import com.selvevan.grizzly.entity.request.AboutSEntity;
import com.selvevan.grizzly.entity.request.AppSettingsEntity;
import com.selvevan.grizzly.entity.request.BaseInfoEntity;
import com.selvevan.grizzly.entity.request.BirthdaySEntity;
import com.selvevan.grizzly.entity.request.BodyHairSEntity;
import com.selvevan.grizzly.entity.request.BuildSEntity;
import com.selvevan.grizzly.entity.request.ChangeEmailSEntity;
import com.selvevan.grizzly.entity.request.DaddyhuntCodeSEntity;
import com.selvevan.grizzly.entity.request.EnabledSEntity;
import com.selvevan.grizzly.entity.request.EthnicitySEntity;
import com.selvevan.grizzly.entity.request.FacebookConnectSEntity;
import com.selvevan.grizzly.entity.request.FacebookUsernameEntity;
import com.selvevan.grizzly.entity.request.GlobalGridEntity;
import com.selvevan.grizzly.entity.request.HIVStatusSEntity;
import com.selvevan.grizzly.entity.request.HeightSEntity;
import com.selvevan.grizzly.entity.request.InstagramConnectSEntity;
import com.selvevan.grizzly.entity.request.InstagramUsernameEntity;
import com.selvevan.grizzly.entity.request.LastTestedSEntity;
import com.selvevan.grizzly.entity.request.LookingForSEntity;
import com.selvevan.grizzly.entity.request.MeLocationSEntity;
import com.selvevan.grizzly.entity.request.NameSEntity;
import com.selvevan.grizzly.entity.request.PreferredAgeRangeSEntity;
import com.selvevan.grizzly.entity.request.RelationshipStatusSEntity;
import com.selvevan.grizzly.entity.request.ResidenceSEntity;
import com.selvevan.grizzly.entity.request.ReviewBody;
import com.selvevan.grizzly.entity.request.SaferSexPracticesSEntity;
import com.selvevan.grizzly.entity.request.SavedPhraseSEntity;
import com.selvevan.grizzly.entity.request.SavedPhrasesSEntity;
import com.selvevan.grizzly.entity.request.SexualHealthStrategySEntity;
import com.selvevan.grizzly.entity.request.SexualPositionsSEntity;
import com.selvevan.grizzly.entity.request.SmartPhotosEntity;
import com.selvevan.grizzly.entity.request.StigmaFreeSEntity;
import com.selvevan.grizzly.entity.request.StringValueSEntity;
import com.selvevan.grizzly.entity.request.SupportRequestRequest;
import com.selvevan.grizzly.entity.request.TestingPracticesSEntity;
import com.selvevan.grizzly.entity.request.TestingRemindSEntity;
import com.selvevan.grizzly.entity.request.TypeSEntity;
import com.selvevan.grizzly.entity.request.UsernameSEntity;
import com.selvevan.grizzly.entity.request.WeightSEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class ProfileApi {

    public interface ProfileService {

        /**
         * Shares its path with resetLastTested. Both PUT to the same endpoint with different
         * body types.
         */
        @PUT("profiles/me/last_tested")
        Call<Void> updateLastTested(@Body LastTestedSEntity entity);

        /**
         * Sends only a username entity, while connectFacebook below sends a FacebookConnectSEntity
         * and gets a FacebookConnectEntity back.
         */
        @PUT("profiles/me/facebook_username")
        Call<Void> updateFacebookUsername(@Body FacebookUsernameEntity body);

        @PUT("profiles/me/instagram_username")
        Call<Void> updateInstagramUsername(@Body InstagramUsernameEntity body);

        /**
         * Hide age, hide distance and invisible mode all send an EnabledSEntity, so the path alone
         * picks the setting that changes.
         */
        @PUT("profiles/me/age/hide")
        Call<Void> updateHideAge(@Body EnabledSEntity entity);

        @PUT("profiles/me/distance/hide")
        Call<Void> updateHideDistance(@Body EnabledSEntity entity);

        @PUT("profiles/me/last_tested")
        Call<Void> resetLastTested(@Body BaseInfoEntity entity);

        /**
         * Retrofit URL-encodes String path ids, so a slash in id becomes %2F rather than a new
         * segment, and a null id throws IllegalArgumentException.
         */
        @DELETE("profiles/{id}/note")
        Call<Void> deleteNote(@Path("id") String id);

        /**
         * The Authorization header is passed on each call, and a null token makes Retrofit add no
         * header from this parameter.
         */
        @GET("account/check")
        Call<Void> checkAccount(@Header("Authorization") String token);

        /**
         * Unlike most calls here, this returns an AppSettingsResponse, and the leading slash
         * resolves from the host root.
         */
        @POST("/app_settings")
        Call<AppSettingsResponse> sendAppSettings(@Body AppSettingsEntity body);

        /**
         * Uses the same String id path handling as deleteNote, and saveFilter below posts a
         * NamedFilterEntity to filters.
         */
        @DELETE("filters/{id}")
        Call<Void> deleteFilter(@Path("id") String id);

        @PUT("profiles/me/smart_photos")
        Call<Void> updateSmartPhotos(@Body SmartPhotosEntity body);

        @PUT("profiles/me/dh_code")
        Call<Void> setDaddyhuntCode(@Body DaddyhuntCodeSEntity entity);

        @PUT("profiles/me/type")
        Call<Void> updateType(@Body TypeSEntity entity);

        /**
         * The leading slash makes this resolve from the host root.
         */
        @POST("/reviews")
        Call<Void> submitReview(@Body ReviewBody body);

        /**
         * Returns a FacebookConnectEntity, so unlike the plain PUTs the caller reads a body from
         * the response.
         */
        @PUT("profiles/me/facebook")
        Call<FacebookConnectEntity> connectFacebook(@Body FacebookConnectSEntity entity);

        /**
         * Mirrors connectFacebook with the Instagram entity types.
         */
        @PUT("profiles/me/instagram")
        Call<InstagramConnectEntity> connectInstagram(@Body InstagramConnectSEntity entity);

        @PUT("profiles/me/stigma_free")
        Call<Void> updateStigmaFree(@Body StigmaFreeSEntity entity);

        /**
         * PUT replaces the whole set of phrases. addSavedPhrase below changes a single phrase.
         */
        @PUT("profiles/me/message_phrases")
        Call<Void> updateSavedPhrases(@Body SavedPhrasesSEntity entity);

        /**
         * MeLocationSEntity carries the location, and like the field PUTs that follow, the status
         * code is all that confirms success.
         */
        @PUT("profiles/me/location")
        Call<Void> updateLocation(@Body MeLocationSEntity body);

        @PUT("profiles/me/build")
        Call<Void> updateBuild(@Body BuildSEntity entity);

        @PUT("profiles/me/height")
        Call<Void> updateHeight(@Body HeightSEntity entity);

        @PUT("profiles/me/residence")
        Call<Void> updateResidence(@Body ResidenceSEntity entity);

        @PUT("profiles/me/looking_for")
        Call<Void> updateLookingFor(@Body LookingForSEntity entity);

        @PUT("profiles/me/relationship_status")
        Call<Void> updateRelationshipStatus(@Body RelationshipStatusSEntity entity);

        @PUT("profiles/me/body_hair")
        Call<Void> updateBodyHair(@Body BodyHairSEntity entity);

        @PUT("profiles/me/ethnicity")
        Call<Void> updateEthnicity(@Body EthnicitySEntity entity);

        @PUT("profiles/me/testing_practices")
        Call<Void> updateTestingPractices(@Body TestingPracticesSEntity entity);

        @PUT("profiles/me/weight")
        Call<Void> updateWeight(@Body WeightSEntity entity);

        @PUT("profiles/me/about")
        Call<Void> updateAbout(@Body AboutSEntity entity);

        @PUT("profiles/me/sexual_health_strategy")
        Call<Void> updateSexualHealthStrategy(@Body SexualHealthStrategySEntity entity);

        @PUT("profiles/me/name")
        Call<Void> updateName(@Body NameSEntity entity);

        @PUT("profiles/me/safer_sex_practices")
        Call<Void> updateSaferSexPractices(@Body SaferSexPracticesSEntity entity);

        /**
         * The path is testing_reminder, and the method and entity names differ from it.
         */
        @PUT("profiles/me/testing_reminder")
        Call<Void> updateTestRemind(@Body TestingRemindSEntity entity);

        /**
         * Username and name go to separate paths with separate entities.
         */
        @PUT("profiles/me/username")
        Call<Void> updateUsername(@Body UsernameSEntity entity);

        @PUT("profiles/me/birthday")
        Call<Void> updateBirthday(@Body BirthdaySEntity entity);

        @PUT("profiles/me/preferred_age_range")
        Call<Void> updatePreferredAgeRange(@Body PreferredAgeRangeSEntity entity);

        @PUT("profiles/me/invisible_mode")
        Call<Void> updateInvisibleMode(@Body EnabledSEntity entity);

        @PUT("profiles/me/hiv_status")
        Call<Void> updateHivStatus(@Body HIVStatusSEntity entity);

        @PUT("profiles/me/sexual_positions")
        Call<Void> updateSexualPositions(@Body SexualPositionsSEntity entity);

        /**
         * Partial update of a single phrase, in contrast to the full replace done by
         * updateSavedPhrases.
         */
        @PATCH("profiles/me/message_phrases")
        Call<Void> addSavedPhrase(@Body SavedPhraseSEntity entity);

        /**
         * POSTs to the same profiles/{id}/note path that deleteNote DELETEs, and the note text
         * travels in a StringValueSEntity.
         */
        @POST("profiles/{id}/note")
        Call<Void> saveNote(@Path("id") String id, @Body StringValueSEntity body);

        /**
         * The email path sits at the top level rather than under profiles/me.
         */
        @PUT("email")
        Call<Void> updateEmail(@Body ChangeEmailSEntity body);

        /**
         * Posts a NamedFilterEntity, while deleteFilter above targets one filter by id.
         */
        @POST("filters")
        Call<Void> saveFilter(@Body NamedFilterEntity body);

        @POST("profile_featuring")
        Call<Void> requestFeaturing();

        @PUT("profiles/me/show_global_grids")
        Call<Void> updateGlobalGrid(@Body GlobalGridEntity body);

        /**
         * This PUT takes no parameters, so Retrofit sends an empty body and each call repeats the
         * same request.
         */
        @PUT("profiles/me/online")
        Call<Void> updateOnline();

        /**
         * The leading slash makes this resolve from the host root.
         */
        @POST("/support/request")
        Call<Void> postSupportRequest(@Body SupportRequestRequest body);

        /**
         * Posts a UserActivityRequest, while postGuestActivity in AuthApi posts a separate
         * GuestActivityRequest to guest/activity.
         */
        @POST("user/activity")
        Call<Void> sendUserActivity(@Body UserActivityRequest userActivity);

        /**
         * This GET resolves from the host root and returns an AccountAgeVerificationResponse.
         */
        @GET("/account/age-verification")
        Call<AccountAgeVerificationResponse> getAccountAgeVerification();
    }

    /**
     * Volatile, so threads that skip the lock in getInstance see a fully built service.
     */
    private static volatile ProfileService sInstance;

    /**
     * Private, so the service is reached only through getInstance.
     */
    private ProfileApi() {
    }

    public static ProfileService getInstance() {
        // Double-checked creation: the inner check stops two threads that passed the outer check
        // together from both calling createService.
        if (sInstance == null) {
            synchronized (ProfileApi.class) {
                if (sInstance == null) {
                    sInstance = app.network.ApiClient.createService(ProfileService.class);
                }
            }
        }
        return sInstance;
    }
}
