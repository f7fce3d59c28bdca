/*
 * Hosts the onboarding photo step: BaseFragment builds the binding and ContentViewModel from
 * screenConfig. This class registers the view model's photo launcher once the view exists and
 * forwards activity and permission results to it.
 */
package app.support

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.config.ActivityBindingConfig
import app.ui.binding.ContentBaseBinding
import app.viewmodel.ContentViewModel
import com.selvevan.grizzly.R

/**
 * The onboarding photo page: hosts ContentViewModel and hands it the results it waits for.
 */
class PhotoFragment : BaseFragment<ContentBaseBinding, ContentViewModel>() {

    override fun screenConfig(): ActivityBindingConfig<ContentViewModel> {
        // This config names no binding variable, unlike the grid pages, which bind under
        // BR.viewModel.
        return ActivityBindingConfig(R.layout.fragment_onboarding_photo, ContentViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The gallery launcher must be registered before the fragment starts.
        viewModel.registerPhotoLauncher(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code goes to the view model unfiltered.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission answers are forwarded whole: codes, names and grant results.
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        fun newInstance(): PhotoFragment {
            val fragment = PhotoFragment()
            // An empty bundle, so the fragment always has arguments even with nothing in them.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
