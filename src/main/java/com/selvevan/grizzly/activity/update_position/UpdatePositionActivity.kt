/*
 * Hosts a screen with two image buttons and a text label bound to MediaViewModel, turning each tap
 * or back press into a view model call. onCreate initializes the view model before attaching
 * listeners. The second button and the left text both submit, while the first button and back both
 * close.
 */
package com.selvevan.grizzly.activity.update_position

import android.os.Bundle
import app.host.BaseActivity
import app.ui.binding.ImageButtonsBaseBinding
import com.selvevan.grizzly.R
import app.config.ActivityBindingConfig
import media.MediaViewModel

class UpdatePositionActivity :
    BaseActivity<ImageButtonsBaseBinding, MediaViewModel>() {

    override fun getLayoutConfig(): ActivityBindingConfig<MediaViewModel> {
        return ActivityBindingConfig(
            layoutId = R.layout.activity_update_position,
            viewModelClass = MediaViewModel::class.java,
            bindingVariableId = 34
        )
    }

    companion object {

        /**
         * These extensions live in the companion but receive the activity as receiver, so they
         * reach its viewModel; the listeners in onCreate are their only callers.
         */
        private fun com.selvevan.grizzly.activity.update_position.UpdatePositionActivity.onPrimaryClick(v: android.view.View) {
            viewModel.onSubmit()
        }

        private fun com.selvevan.grizzly.activity.update_position.UpdatePositionActivity.onSecondaryClick(v: android.view.View) {
            viewModel.onClose()
        }
        private fun com.selvevan.grizzly.activity.update_position.UpdatePositionActivity.onTertiaryClick(v: android.view.View) {
            viewModel.onSubmit()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // onClose runs after the default back handling, so back ends in the same view model call
        // as the first button.
        viewModel.onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialization comes before any listener is attached, so no tap can reach onSubmit or
        // onClose on an uninitialized view model.
        viewModel.initialize()

        binding.secondButton.setOnClickListener { onPrimaryClick(it) }
        binding.firstButton.setOnClickListener { onSecondaryClick(it) }
        binding.leftText.setOnClickListener { onTertiaryClick(it) }
    }
}
