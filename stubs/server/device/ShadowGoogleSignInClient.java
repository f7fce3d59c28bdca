// Stands in for Google sign-in, which Play services' sign-in service answers and no test machine
// has (the served client's silent sign-in fails at once): under Robolectric (registered in
// robolectric.properties) it answers with the Google account on the device, an AccountManager
// account of Google's type, where a test or the start run puts it; with none, sign-in is required.
package device;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(GoogleSignInClient.class)
public class ShadowGoogleSignInClient {
    /** The account type of the device's Google accounts. */
    public static final String ACCOUNT_TYPE = "com.google";

    @RealObject
    private GoogleSignInClient client;

    @Implementation
    protected Task<GoogleSignInAccount> silentSignIn() {
        Account[] google = AccountManager.get(client.getApplicationContext()).getAccountsByType(ACCOUNT_TYPE);
        if (google.length == 0) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        // The first Google account is taken whatever the client's sign-in options ask for (scopes,
        // ID token, a given account), which the real silent sign-in honours.
        return Tasks.forResult(GoogleSignInAccount.fromAccount(google[0]));
    }
}
