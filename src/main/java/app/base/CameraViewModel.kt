/*
 * Fragment bound to CameraBinding whose one action finishes the host activity when attached.
 */
package app.base

import app.ui.binding.CameraBinding
import app.viewmodel.BaseFragment

class CameraViewModel : BaseFragment<CameraBinding>() {

    fun finishActivity() {
        activity?.finish()
    }
}
