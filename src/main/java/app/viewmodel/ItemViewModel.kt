package app.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.handler.MainNavigationHandler
import app.util.SessionManager
import com.selvevan.grizzly.activity.EditProfileActivity

abstract class ItemViewModel<T : ViewDataBinding> : BaseFragment<T>() {
    val displayName = ObservableField<String>()

    private val visible = ObservableBoolean(false)
    private val enabled = ObservableBoolean(false)

    /**
     * Reread on every resume, so values changed while this screen was hidden show up on return.
     */
    override fun onResume() {
        super.onResume()
        displayName.set(SessionManager.getInstance().getUserPhotosIndexing().getDisplayName())
        visible.set(SessionManager.getInstance().getUserPhotosIndexing().isVisible())
        enabled.set(SessionManager.getInstance().getUserPhotosIndexing().isEnabled())
    }

    /**
     * Rethrows with the activity class name, so a host lacking MainNavigationHandler is named in
     * the error.
     */
    protected fun requireMainNavigationHandler(): MainNavigationHandler {
        try {
            return getActivity() as MainNavigationHandler
        } catch (e: ClassCastException) {
            throw ClassCastException(getActivity().javaClass.toString() + " must implement " + MainNavigationHandler::class.java.toString())
        }
    }

    fun getVisible(): ObservableBoolean {
        return visible
    }

    fun getEnabled(): ObservableBoolean {
        return enabled
    }

    /**
     * Does nothing while detached from an activity.
     */
    fun openEditProfile() {
        getActivity()?.let {
            it.startActivity(EditProfileActivity.createIntent(getActivity()))
        }
    }
}
