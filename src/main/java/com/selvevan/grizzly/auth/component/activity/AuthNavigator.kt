/*
 * Starts AuthActivity for a result with request code 501, so the calling activity can recognise
 * the reply in onActivityResult by that code.
 */
package com.selvevan.grizzly.auth.component.activity

import android.app.Activity
import auth.domain.enums.IdVerificationIssue
import auth.domain.enums.VerificationStatus

object AuthNavigator {
    fun startAuth(
        activity: Activity,
        token: String,
        userId: Long,
        verificationStatus: VerificationStatus?,
        idVerificationIssue: IdVerificationIssue?
    ) {
        activity.startActivityForResult(
            AuthActivity.createIntent(activity, token, userId, verificationStatus, idVerificationIssue),
            501,
        )
    }
}
