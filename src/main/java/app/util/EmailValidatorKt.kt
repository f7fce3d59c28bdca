package app.util

import android.util.Patterns

/**
 * Validates the email address.
 *
 * @param email The email address to validate.
 * @return `true` if the email address is valid, `false` otherwise.
 */
fun isValidEmail(email: CharSequence?): Boolean {
    return if (email.isNullOrEmpty()) {
        false
    } else {
        Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
