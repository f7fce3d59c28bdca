/*
 * Base fragment that exposes the current user's display name and two flags as observables for data
 * binding. All three come from SessionManager's getUserPhotosIndexing() and are reloaded in every
 * onResume. It also gets the host activity as a MainNavigationView and opens profile editing.
 */
package app.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.view.MainNavigationView
import app.util.SessionManager
import com.selvevan.grizzly.activity.EditProfileActivity

abstract class ItemViewModel<T : ViewDataBinding> : BaseFragment<T>() {
    val displayName = ObservableField<String>()

    /**
     * Both flags start false and stay false until the first onResume. getVisible and getEnabled
     * return these same instances, so bound views update when onResume sets them.
     */
    private val visible = ObservableBoolean(false)
    private val enabled = ObservableBoolean(false)

    override fun onResume() {
        super.onResume()
        displayName.set(SessionManager.getInstance().getUserPhotosIndexing().getDisplayName())
        visible.set(SessionManager.getInstance().getUserPhotosIndexing().isVisible())
        enabled.set(SessionManager.getInstance().getUserPhotosIndexing().isEnabled())
    }

    /**
     * Rethrows with the activity class name, so a host lacking MainNavigationView is named in
     * the error.
     */
    protected fun requireMainNavigationHandler(): MainNavigationView {
        try {
            return getActivity() as MainNavigationView
        } catch (e: ClassCastException) {
            throw ClassCastException(getActivity().javaClass.toString() + " must implement " + MainNavigationView::class.java.toString())
        }
    }

    fun getVisible(): ObservableBoolean {
        return visible
    }

    fun getEnabled(): ObservableBoolean {
        return enabled
    }

    /**
     * Does nothing while no activity is attached.
     */
    fun openEditProfile() {
        getActivity()?.let {
            it.startActivity(EditProfileActivity.createIntent(getActivity()))
        }
    }
}
