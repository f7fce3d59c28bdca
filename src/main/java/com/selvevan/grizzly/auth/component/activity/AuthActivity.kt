/*
 * Hosts the Compose authentication flow. The intent carries a token, a user id and an optional
 * verification status and ID issue; onCreate reads these back, checks them and passes them to a
 * TokenComponent built on this activity's Decompose component context. createIntent and onCreate
 * must use the same four extra keys. A missing token or user id throws and aborts the launch,
 * while the two enums fall back to null.
 */
package com.selvevan.grizzly.auth.component.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.MaterialTheme
import auth.AuthFlowScreen
import auth.TokenComponent
import auth.domain.enums.IdVerificationIssue
import auth.domain.enums.VerificationStatus
import com.arkivanov.decompose.defaultComponentContext
import theme.AppTheme

class AuthActivity : ComponentActivity() {

    companion object {
        fun createIntent(
            context: Context,
            token: String,
            userId: Long,
            verificationStatus: VerificationStatus?,
            idVerificationIssue: IdVerificationIssue?,
        ) = Intent(context, AuthActivity::class.java).apply {
            putExtra("auth_bundle_key_token", token)
            putExtra("auth_bundle_key_user_id", userId)
            // The enum values go through the Serializable overload of putExtra, matching
            // getSerializableExtra in onCreate; null values are stored as null.
            putExtra("auth_bundle_key_verification_status", verificationStatus)
            putExtra("auth_bundle_key_rejection_reason", idVerificationIssue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation and edge-to-edge are set before setContent, so the first composition already
        // draws in portrait under the system bars.
        lockPortraitOrientation()
        enableEdgeToEdge()

        val token = intent.getStringExtra("auth_bundle_key_token") ?: throw IllegalArgumentException("Invalid token")
        // -1 is the missing-value default, so an absent extra and a real id of -1 are both
        // rejected. For example, a stored id of 42 passes, while no extra gives -1, then null,
        // then the exception.
        val userId = intent.getLongExtra("auth_bundle_key_user_id", -1).takeIf { it != -1L } ?: throw IllegalArgumentException("Invalid userId")
        // A safe cast turns a missing or differently typed extra into null instead of throwing.
        val verificationStatus = intent.getSerializableExtra("auth_bundle_key_verification_status") as? VerificationStatus
        val rejectionReason = intent.getSerializableExtra("auth_bundle_key_rejection_reason") as? IdVerificationIssue

        val tokenComponent = TokenComponent(
            componentContext = defaultComponentContext(),
            token = token,
            timestamp = userId,
            verificationStatus = verificationStatus,
            issue = rejectionReason
        )

        setContent {
            MaterialTheme(AppTheme.colorScheme) {
                AuthFlowScreen(tokenComponent)
            }
        }
    }

    private fun lockPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

}
