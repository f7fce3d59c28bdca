package app.viewmodel

import app.ui.binding.MainToolbarBinding
import app.util.SessionManager
import com.selvevan.grizzly.activity.PremiumActivity

/**
 * Toolbar for the conversation filters. Each toggle stores the setting and swaps the icon, and
 * only when premium is unlocked.
 */
class ConversationFilterFragment : BaseFragment<MainToolbarBinding>() {

    val isFavoriteFilterOn: Boolean
        get() = SessionManager.getInstance().getSettings().conversationFavoriteFilter

    val isOnlineFilterOn: Boolean
        get() = SessionManager.getInstance().getSettings().conversationOnlineFilter

    val isUnreadFilterOn: Boolean
        get() = SessionManager.getInstance().getSettings().conversationUnreadFilter

    /**
     * Without premium the filter stays as it is and the premium screen opens instead.
     */
    fun toggleFavoriteFilter() {
        if (premiumUnlocked.get()) {
            // The new value comes from the saved setting, not from the icon, so the two can differ
            // if the setting is changed somewhere else.
            if (!isFavoriteFilterOn) {
                SessionManager.getInstance().getSettings().setConversationFavoriteFilter(true)

                getBinding().leftIcon.setImageResource(2131231098)
            } else {
                SessionManager.getInstance().getSettings().setConversationFavoriteFilter(false)
                getBinding().leftIcon.setImageResource(2131231099)
            }
        } else {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), null))
        }
    }

    fun toggleOnlineFilter() {
        if (premiumUnlocked.get()) {
            if (!isOnlineFilterOn) {
                SessionManager.getInstance().getSettings().setConversationOnlineFilter(true)
                getBinding().rightIcon.setImageResource(2131231098)
            } else {
                SessionManager.getInstance().getSettings().setConversationOnlineFilter(false)
                getBinding().rightIcon.setImageResource(2131231099)
            }
        } else {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), null))
        }
    }

    fun toggleUnreadFilter() {
        if (premiumUnlocked.get()) {
            if (!isUnreadFilterOn) {
                SessionManager.getInstance().getSettings().setConversationUnreadFilter(true)
                getBinding().unreadIcon.setImageResource(2131231098)
            } else {
                SessionManager.getInstance().getSettings().setConversationUnreadFilter(false)
                getBinding().unreadIcon.setImageResource(2131231099)
            }
        } else {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), null))
        }
    }

    /**
     * Clears all three icons and settings no matter what premiumUnlocked says.
     */
    fun resetFilters() {
        getBinding().unreadIcon.setImageResource(2131231099)
        getBinding().rightIcon.setImageResource(2131231099)
        getBinding().leftIcon.setImageResource(2131231099)

        SessionManager.getInstance().getSettings().setConversationUnreadFilter(false)
        SessionManager.getInstance().getSettings().setConversationOnlineFilter(false)
        SessionManager.getInstance().getSettings().setConversationFavoriteFilter(false)
    }
}
