package idrejected.activity

import androidx.databinding.ObservableField
import app.ui.binding.CameraPreviewBinding2
import fragment.BaseFragment

class IdRejectedViewModel : BaseFragment<CameraPreviewBinding2>() {

    val errorMessage = ObservableField<String?>()

    fun finish() {
        // Uses a safe call, so nothing happens when no host activity is attached.
        hostActivity()?.finish()
    }

    fun setErrorMessage(message: String?) {
        errorMessage.set(message)
    }
}
