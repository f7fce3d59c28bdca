/*
 * Wraps the Facebook SDK's LoginManager for one listener. login starts the read-permission login
 * from a fragment, and the SDK's answer arrives in that fragment's onActivityResult, which must
 * pass it to handleActivityResult. That method feeds it to the callback built in the constructor,
 * which turns a success into a SignUpProviderUser and an error into onError.
 */
package app.facebook;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.selvevan.grizzly.entity.SignUpProviderUser;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Runs the Facebook login that links an account and hands its access token to the listener. A
 * cancelled login reports nothing.
 */
public class FacebookHelper {

    /**
     * Fixed-size list from Arrays.asList, returned as is by getPermissions; login asks for
     * whatever collection it is given.
     */
    private static final List<String> PERMISSIONS = Arrays.asList("public_profile", "email");

    private final FacebookCallback<LoginResult> callback;

    public FacebookHelper(FacebookSignUp.Listener listener) {
        callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The provider is always "facebook" and the credential is the access token's
                // string; the permissions passed on are only those granted in this login.
                listener.onSignUpProvider(new SignUpProviderUser("facebook", result.getAccessToken().getToken()),
                        result.getRecentlyGrantedPermissions());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                listener.onError(error);
            }
        };
    }

    public List<String> getPermissions() {
        return PERMISSIONS;
    }

    public void login(Fragment fragment, Collection<String> permissions) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, permissions);
    }

    /**
     * The login's result comes back through the host's onActivityResult; results of other
     * requests are not Facebook's and are left alone.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            LoginManager.getInstance().onActivityResult(resultCode, data, callback);
        }
    }
}
