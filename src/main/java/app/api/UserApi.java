/*
 * Gathers the profile, block, distance and account behaviour endpoints into EncounterApi and hands
 * out one Retrofit proxy for it from getInstance, created on the first call under a class lock.
 * Most list calls page with take and skip query values plus a device string, and the nearby and
 * discover lists also send a FilterSEntity body.
 */
package app.api;

import com.selvevan.grizzly.entity.AccountBehaviorResponse;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.UserDistance;
import com.selvevan.grizzly.entity.request.FilterSEntity;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class UserApi {
    public interface EncounterApi {
        @POST("profiles") Call <EncounterListEntity> getNearbyProfiles(
            @Query("take") int take,
            @Query("skip") int skip,
            @Query("device") String device,
            @Body FilterSEntity filter
        );

        @GET("profiles/{user_id}")
        Call <EncounterUserEntity> getProfile(@Path("user_id") long userId);

        /**
         * Uses the same profiles/ path template as getProfile, but fills the segment with a name
         * string, which Retrofit URL-encodes into that one segment, and adds a type query.
         */
        @GET("profiles/{user}")
        Call <EncounterUserEntity> searchUsers(
            @Path("user") String userName,
            @Query("type") String key
        );

        @GET("blocks/profiles")
        Call <EncounterListEntity> getBlockedUsers(@Query("take") int take, @Query("skip") int skip);

        /**
         * Latitude and longitude go out as query values in Double.toString form.
         */
        @GET("profiles/{user_id}/distance")
        Call <UserDistance>  getUserDistance(
            @Path("user_id") long userId,
            @Query("latitude") double latitude,
            @Query("longitude") double longitude
        );

        /**
         * Blocking and unblocking hit the same block/{user_id} path and differ only in HTTP
         * method.
         */
        @POST("block/{user_id}")
        Call <Void> blockUser(@Path("user_id") long userId);

        @DELETE("block/{user_id}")
        Call <Void> unblockUser(@Path("user_id") long userId);

        /**
         * A DELETE on the plural blocks path with no id, unlike unblockUser.
         */
        @DELETE("blocks")
        Call <Void> unblockAllUsers();

        /**
         * The featured, new, global and hot lists share one signature, take no filter body and use
         * GET.
         */
        @GET("featured_profiles")
        Call <EncounterListEntity> getFeaturedProfiles(@Query("take") int take, @Query("skip") int skip, @Query("device") String device);

        /**
         * Like getNearbyProfiles, this needs POST to carry the filter body.
         */
        @POST("discover_profiles") Call <EncounterListEntity> getSearchProfiles(
            @Query("take") int take,
            @Query("skip") int skip,
            @Query("device") String device,
            @Body FilterSEntity filter
        );

        @GET("new_profiles")
        Call <EncounterListEntity> getNewProfiles(@Query("take") int take, @Query("skip") int skip, @Query("device") String device);

        @GET("global_profiles")
        Call <EncounterListEntity> getGlobalProfiles(@Query("take") int take, @Query("skip") int skip, @Query("device") String device);

        @GET("hot_profiles")
        Call <EncounterListEntity> getHuntedProfiles(@Query("take") int take, @Query("skip") int skip, @Query("device") String device);

        @GET("account/behavior")
        Call <AccountBehaviorResponse> getAccountBehavior();
    }

    private static volatile EncounterApi INSTANCE = null;

    private UserApi() {}

    /**
     * Same double-checked creation as the other services; because the field is volatile, the
     * unlocked read can be trusted once it is non-null.
     */
    public static EncounterApi getInstance() {
        if (INSTANCE == null) {
            synchronized (UserApi.class) {
                if (INSTANCE == null) {
                    INSTANCE = ApiClient.createService(EncounterApi.class);
                }
            }
        }
        return INSTANCE;
    }
}
