/*
 * Keeps an observable, nullable error message that setErrorMessage replaces, and finish closes the
 * host activity, doing nothing when none is attached.
 */
package idrejected.activity

import androidx.databinding.ObservableField
import app.ui.binding.CameraPreviewBinding2
import app.viewmodel.BaseFragment

class IdRejectedViewModel : BaseFragment<CameraPreviewBinding2>() {

    val errorMessage = ObservableField<String?>()

    fun finish() {
        activity?.finish()
    }

    fun setErrorMessage(message: String?) {
        errorMessage.set(message)
    }
}
