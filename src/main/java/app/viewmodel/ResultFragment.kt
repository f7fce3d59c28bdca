/*
 * Finishes the hosting activity with RESULT_OK, so its caller gets a success result.
 */
package app.viewmodel

import android.app.Activity
import app.ui.binding.ClickableCardBaseBinding

class ResultFragment : BaseFragment<ClickableCardBaseBinding?>() {
    fun finishWithResultOk() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
