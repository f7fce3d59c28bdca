// Stands in for the Facebook login screens (the SDK's FacebookActivity signs in through the
// Facebook app or its web page, neither of which a test machine has): under Robolectric (registered
// in robolectric.properties) the login answers with the Facebook account on the device, an
// AccountManager account of the Facebook app's type with its token, where a test puts it; with
// none, the login is cancelled, as by a user who backs out.
package device;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@Implements(FacebookActivity.class)
public class ShadowFacebookActivity extends ShadowActivity {
    /** The account type of the Facebook app's accounts. */
    public static final String ACCOUNT_TYPE = "com.facebook.auth.login";

    @RealObject
    private FacebookActivity activity;

    /** In place of the SDK's login fragment: the result goes back to the app at once. */
    @Implementation
    protected Fragment getFragment() {
        LoginClient.Request request = activity.getIntent().getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);
        AccountManager accounts = AccountManager.get(activity);
        Account[] facebook = accounts.getAccountsByType(ACCOUNT_TYPE);
        String token = facebook.length == 0 ? null : accounts.peekAuthToken(facebook[0], ACCOUNT_TYPE);
        LoginClient.Result result = token == null
                ? LoginClient.Result.createCancelResult(request, "no Facebook account on the device")
                : LoginClient.Result.createTokenResult(request, new AccessToken(token, request.getApplicationId(),
                        facebook[0].name, request.getPermissions(), null, null,
                        AccessTokenSource.FACEBOOK_APPLICATION_NATIVE, null, null, null));
        activity.setResult(token == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, result));
        activity.finish();
        // Returns null where the SDK's own getFragment returns the login fragment it attached, so
        // no login screen ever shows; the activity has already been finished with the result
        // above.
        return null;
    }
}
