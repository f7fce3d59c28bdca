/*
 * Holds only the Listener type that the Facebook login reports to. FacebookHelper calls onError
 * with the SDK's exception and onSignUpProvider on success.
 */
package app.facebook;

import com.selvevan.grizzly.entity.SignUpProviderUser;

import java.util.Set;

/**
 * The outcome of a Facebook login, as the screens that link a Facebook account receive it.
 */
public final class FacebookSignUp {

    public interface Listener {
        void onError(Exception error);

        /** newPermissions are the permissions granted in this login. */
        void onSignUpProvider(SignUpProviderUser signUpProviderUser, Set<String> newPermissions);
    }

    /**
     * Private, so the class is never instantiated.
     */
    private FacebookSignUp() {
    }
}
