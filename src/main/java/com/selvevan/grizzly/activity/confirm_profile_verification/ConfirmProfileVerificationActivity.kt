/*
 * Passes launch data for a screen that shows a saved user photo, from the caller's Intent to the
 * view model. newIntent puts four values into the Intent's extras under string keys, and onCreate
 * reads them back under the same keys. Those keys must stay identical in both places, because a
 * mismatched key reads back as null, or as 0 for the user id. The photo value is used twice: once
 * as data for the view model and once as the URI the cover image is loaded from.
 */
package com.selvevan.grizzly.activity.confirm_profile_verification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.profile.ProfileVerificationViewModel
import app.ui.binding.ProfileHeaderBinding3
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R

class ConfirmProfileVerificationActivity : BaseActivity<ProfileHeaderBinding3, ProfileVerificationViewModel>() {

    companion object {

        /**
         * gestureImageUrl is the only nullable argument, so it is the only extra that can
         * legitimately arrive as null in onCreate.
         */
        fun newIntent(
            context: Context,
            gestureImageUrl: String?,
            savedUserPhotoUri: String,
            sasUrl: String,
            userId: Long
        ): Intent {
            return Intent(context, ConfirmProfileVerificationActivity::class.java)
                .putExtras(
                    bundleOf(
                        "key_confirm_profile_verification_gesture_image_url" to gestureImageUrl,
                        "key_confirm_profile_verification_saved_user_photo" to savedUserPhotoUri,
                        "key_confirm_profile_verification_sas_url" to sasUrl,
                        "key_confirm_profile_verification_user_id" to userId
                    )
                )
        }
    }

    override fun getLayoutConfig(): ActivityBindingConfig<ProfileVerificationViewModel> =
        ActivityBindingConfig(
            R.layout.activity_confirm_profile_verification,
            ProfileVerificationViewModel::class.java,
            BR.viewModel
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar comes from the included header layout and is set up before the extras are
        // read, so it appears even when no extras are present.
        val mToolbar = getBinding().mIncludedLayout.toolbar

        setupToolbar(mToolbar)

        // When the activity is started without extras, the view model gets no data and the cover
        // image is left as the layout defines it.
        intent.extras?.let {
            // The gesture image URL is handed over as the title argument. getLong yields 0 when
            // the user id key is missing.
            getViewModel().setVerificationData(
                title = it.getString("key_confirm_profile_verification_gesture_image_url"),
                photoPath = it.getString("key_confirm_profile_verification_saved_user_photo"),
                url = it.getString("key_confirm_profile_verification_sas_url"),
                userId = it.getLong("key_confirm_profile_verification_user_id")
            )

            // The saved photo string is read a second time and parsed into a Uri, so the cover
            // shows that image directly rather than waiting on the view model.
            getBinding().mCover.setImageURI(Uri.parse(it.getString("key_confirm_profile_verification_saved_user_photo")))
        }
    }
}
