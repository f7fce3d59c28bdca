/*
 * Adds to the base fragment a helper that puts a screen title into the activity's own
 * toolbar_title text view instead of the support action bar's title.
 */
package app.support

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import app.base.BaseViewModel
import com.selvevan.grizzly.R

abstract class BaseToolbarFragment<T : ViewDataBinding, S : BaseViewModel<T>> : BaseFragment<T, S>() {

    /**
     * Looked up again on each access, so it follows the current activity. It is null when the
     * layout has no toolbar_title, and the title is then skipped without error.
     */
    private val titleView: TextView?
        get() = requireActivity().findViewById(R.id.toolbar_title)

    protected fun setToolbarTitle(titleRes: Int) {
        // Switch off the action bar's own display options; the title goes into the custom title view
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setDisplayUseLogoEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
        titleView?.text = getString(titleRes)
    }
}
