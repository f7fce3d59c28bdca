/*
 * Switches three list filters (favorite, online, unread) from a toolbar binding. Each filter's
 * on/off value is kept in the session preferences, and the matching toolbar icon swaps between two
 * image resources. Each toggle reads the stored value, writes its opposite and sets the icon, but
 * only while premiumUnlocked holds true; otherwise it opens the premium screen and leaves the
 * filter as it was. resetFilters turns all three off together.
 */
package app.viewmodel

import app.ui.binding.MainToolbarBinding
import app.util.SessionManager
import com.selvevan.grizzly.activity.PremiumActivity

class ConversationFilterFragment : BaseFragment<MainToolbarBinding>() {

    /**
     * Like the other two flags, this is read from the session preferences on every access, so it
     * is never cached here and reflects whatever was last stored.
     */
    val isFavoriteFilterOn: Boolean
        get() = SessionManager.getInstance().preferences.favoriteFilter

    val isOnlineFilterOn: Boolean
        get() = SessionManager.getInstance().preferences.onlineFilter

    val isUnreadFilterOn: Boolean
        get() = SessionManager.getInstance().preferences.unreadFilter

    /**
     * The left icon gets the first resource when the filter turns on and the second when it turns
     * off; the online and unread toggles do the same with the right and center icons.
     */
    fun toggleFavoriteFilter() {
        if (premiumUnlocked.get()) {
            if (!isFavoriteFilterOn) {
                SessionManager.getInstance().getPreferences().setFavoriteFilter(true)

                getBinding().leftIcon.setImageResource(2131231098)
            } else {
                SessionManager.getInstance().getPreferences().setFavoriteFilter(false)
                getBinding().leftIcon.setImageResource(2131231099)
            }
        } else {
            // Without premium the stored flag and the icon stay unchanged, and the premium screen
            // is started with a null second argument.
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), null))
        }
    }

    fun toggleOnlineFilter() {
        if (premiumUnlocked.get()) {
            if (!isOnlineFilterOn) {
                SessionManager.getInstance().getPreferences().setOnlineFilter(true)
                getBinding().rightIcon.setImageResource(2131231098)
            } else {
                SessionManager.getInstance().getPreferences().setOnlineFilter(false)
                getBinding().rightIcon.setImageResource(2131231099)
            }
        } else {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), null))
        }
    }

    fun toggleUnreadFilter() {
        if (premiumUnlocked.get()) {
            if (!isUnreadFilterOn) {
                SessionManager.getInstance().getPreferences().setUnreadFilter(true)
                getBinding().centerIcon.setImageResource(2131231098)
            } else {
                SessionManager.getInstance().getPreferences().setUnreadFilter(false)
                getBinding().centerIcon.setImageResource(2131231099)
            }
        } else {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), null))
        }
    }

    /**
     * Icons are set to the off resource first and then all three flags are cleared, so afterwards
     * every filter getter reads false.
     */
    fun resetFilters() {
        getBinding().centerIcon.setImageResource(2131231099)
        getBinding().rightIcon.setImageResource(2131231099)
        getBinding().leftIcon.setImageResource(2131231099)

        SessionManager.getInstance().getPreferences().setUnreadFilter(false)
        SessionManager.getInstance().getPreferences().setOnlineFilter(false)
        SessionManager.getInstance().getPreferences().setFavoriteFilter(false)
    }
}
