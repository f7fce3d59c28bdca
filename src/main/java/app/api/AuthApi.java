/*
 * Declares the sign-in, sign-up, password, email verification and photo deletion endpoints, and
 * serves one AuthService that ApiClient.createService builds lazily. Sign-in style calls return a
 * MembershipEntity, and Call<Void> methods discard any response body. Retrofit leaves null query
 * values out of the URL, and it throws IllegalArgumentException for a null @Body when it builds
 * the request.
 */
package app.api;

import com.selvevan.grizzly.entity.ConfirmEmailRequest;
import com.selvevan.grizzly.entity.GuestActivityRequest;
import com.selvevan.grizzly.entity.ResetPasswordRequest;
import com.selvevan.grizzly.entity.auth.CheckVerifyEmailEntity;
import com.selvevan.grizzly.entity.auth.ExistingEmailEntity;
import com.selvevan.grizzly.entity.auth.VerifyEmailEntity;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.photo.DeletePrivatePhotosEntity;
import com.selvevan.grizzly.entity.photo.DeleteRecentPhotosEntity;
import com.selvevan.grizzly.entity.request.GoogleAuthRequest;
import com.selvevan.grizzly.entity.request.PasswordResetSEntity;
import com.selvevan.grizzly.entity.request.PasswordSEntity;
import com.selvevan.grizzly.entity.request.SignInSEntity;
import com.selvevan.grizzly.entity.request.SignUpSEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class AuthApi {

    public interface AuthService {

        /**
         * The device OS version, maker and model go as headers on every sign-in style call,
         * including signUp and facebookConnect.
         */
        @POST("access_token")
        Call<MembershipEntity> signIn(@Header("os_version") String osVersion, @Header("maker") String maker,
                                      @Header("model") String model, @Body SignInSEntity body);

        /**
         * Sends and receives the same DeletePrivatePhotosEntity type, so the request model also
         * reads the response.
         */
        @POST("delete-private")
        Call<DeletePrivatePhotosEntity> deletePhotos(@Body DeletePrivatePhotosEntity body);

        @POST("delete-recent")
        Call<DeleteRecentPhotosEntity> deleteRecentPhotos(@Body DeleteRecentPhotosEntity body);

        @POST("guest/activity")
        Call<Void> postGuestActivity(@Body GuestActivityRequest body);

        /**
         * The leading slash makes this path resolve from the host root, dropping any path part of
         * the ApiClient base URL, unlike the relative paths around it.
         */
        @POST("/v2/account")
        Call<MembershipEntity> signUp(@Header("os_version") String osVersion, @Header("maker") String maker,
                                      @Header("model") String model, @Body SignUpSEntity body);

        @PUT("password")
        Call<Void> updatePassword(@Body PasswordSEntity body);

        /**
         * Posts a GoogleAuthRequest to google/signIn and returns the same MembershipEntity type as
         * signIn and signUp.
         */
        @POST("google/signIn")
        Call<MembershipEntity> facebookConnect(@Header("os_version") String osVersion, @Header("maker") String maker,
                                                @Header("model") String model, @Body GoogleAuthRequest body);

        /**
         * POSTs to password/reset, while resetPassword below PUTs to the same path with a
         * different body type, so the HTTP method tells the two apart.
         */
        @POST("password/reset")
        Call<Void> requestPasswordReset(@Body PasswordResetSEntity body);

        @PUT("password/reset")
        Call<Void> resetPassword(@Body ResetPasswordRequest body);

        @GET("account/email/exists")
        Call<ExistingEmailEntity> checkEmailExists(@Query("email") String email);

        /**
         * Both values go in the query string, and a null deviceId sends only email.
         */
        @GET("account/email/verify/send")
        Call<VerifyEmailEntity> verifyEmail(@Query("email") String email,
                                                      @Query("device_id") String deviceId);

        @PUT("profile_verification/email/confirm")
        Call<Void> confirmEmail(@Body ConfirmEmailRequest body);

        @GET("account/email/verify")
        Call<CheckVerifyEmailEntity> checkVerifyEmail(@Query("token") String token);
    }

    private static volatile AuthService instance;

    private AuthApi() {
    }

    public static AuthService getInstance() {
        // Double-checked creation: the volatile field lets the unlocked check see a fully built
        // service, and the second check inside the lock stops two threads from both calling
        // createService.
        if (instance == null) {
            synchronized (AuthApi.class) {
                if (instance == null) {
                    instance = app.network.ApiClient.createService(AuthService.class);
                }
            }
        }
        return instance;
    }
}
