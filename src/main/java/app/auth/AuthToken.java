/*
 * Holds an authentication token string and an ordered gesture list. Equality, hashing and the
 * string form all depend on the token alone.
 */
package app.auth;

import androidx.annotation.NonNull;

import java.util.List;

import com.google.android.gms.common.internal.Objects;

public class AuthToken {

    private String token;

    // The poses the user is asked to show in the selfie, in order.
    private List<Gesture> gestures;

    public AuthToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public List<Gesture> getGestures() {
        return gestures;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AuthToken)) {
            return false;
        }
        AuthToken other = (AuthToken)o;
        // Two instances with the same token string are equal even when their gesture lists differ.
        return Objects.equal(token, other.token);
    }

    @Override
    public int hashCode() {
        // Hashes only the token, so it stays consistent with equals.
        return Objects.hashCode(token);
    }

    @Override
    @NonNull
    public String toString() {
        // Gestures are left out, so the text shows only the token.
        return Objects
                .toStringHelper(this)
                .add("token", token)
                .toString();
    }
}
