/*
 * Both calls build a fresh client that requests the email, start a silent sign-in and report the
 * outcome through the callbacks once the task completes.
 */
package app.auth

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Google sign-in for the welcome screen: a silent refresh of the account, and a lookup of the
 * signed-in account's email for the connect request.
 */
object GoogleAuthHelper {

    private fun client(context: Context) = GoogleSignIn.getClient(
        context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
    )

    /**
     * Only success or failure is reported; the account itself is not passed on.
     */
    fun requestSignIn(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit) {
        client(context).silentSignIn().addOnCompleteListener { task ->
            if (task.isSuccessful) onSuccess() else onFailure()
        }
    }

    // Only an account with an email is handed on; anything else reports the failure's message.
    fun requestSignInResult(context: Context, onEmail: (String) -> Unit, onFailure: (String) -> Unit) {
        client(context).silentSignIn().addOnCompleteListener { task ->
            val email = if (task.isSuccessful) task.result?.email else null
            // A success without an email, or a failure with no exception, gives onFailure an empty
            // string.
            if (email != null) onEmail(email) else onFailure(task.exception?.message ?: "")
        }
    }
}
