/*
 * Wraps one visitor record as a grid cell for data binding. The getters pass the record's seen
 * text and photo URL through, the profile state comes from an ObservableField the screen supplies,
 * and a tap hands the whole record back to the screen's listener.
 */
package encounters;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import app.item.GridItem;
import app.util.SessionManager;
import ui.chip.ProfileState;

/**
 * One cell of the visitors grid: the visitor and when the visit was. A tap goes to the screen,
 * which decides whether the profile may open.
 */
public class EncounterUserItem extends BaseObservable implements GridItem {

    public interface VisitorClickListener {
        void onVisitorClick(EncounterUserEntity encounter);
    }

    private final EncounterUserEntity user;
    private final VisitorClickListener listener;
    private final ObservableField<ProfileState> profileState;

    public EncounterUserItem(EncounterUserEntity user, VisitorClickListener listener, ObservableField<ProfileState> profileState) {
        this.user = user;
        this.listener = listener;
        this.profileState = profileState;
    }

    public EncounterUserEntity getUser() {
        return user;
    }

    /** When the visit was. */
    public String getStatusText() {
        return user.getSeen();
    }

    public String getPhotoUrl() {
        return user.getProfilePhotoUrl();
    }

    /** A visitor with a photo gets the round crop; the placeholder keeps the rounded square. */
    public boolean isPhotoVisible() {
        return getPhotoUrl() != null;
    }

    public ProfileState getProfileState() {
        // The field is optional: without one the state is null, and with one its current value is
        // read on each call.
        return profileState == null ? null : profileState.get();
    }

    public void onItemClick() {
        // The listener must be set; the record goes back unchanged, so the screen can judge
        // access.
        listener.onVisitorClick(user);
    }

    /**
     * The long-touch preview of a later visitor is for premium members only, like opening the
     * profile itself.
     */
    public boolean isPopupEnabled() {
        // Read from the current session on every call, so it follows the member's premium status
        // at the moment the binding asks.
        return SessionManager.getInstance().getSession().isPremium();
    }
}
