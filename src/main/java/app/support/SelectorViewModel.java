/*
 * Wraps one blocked user in an observable field for a list row, gives the layout the display name
 * and passes the user to a BlockedUserListener when the row is tapped.
 */
package app.support;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

/** One member of the blocked-users list; a tap asks to unblock them. */
public class SelectorViewModel extends BaseObservable {

    public interface BlockedUserListener {
        void confirmUnblock(EncounterUserEntity user);
    }

    /**
     * Held in an ObservableField so bound views follow it if it is replaced.
     */
    private final ObservableField<EncounterUserEntity> user = new ObservableField<>();
    private final BlockedUserListener listener;

    public SelectorViewModel(EncounterUserEntity user, BlockedUserListener listener) {
        this.user.set(user);
        this.listener = listener;
    }

    public ObservableField<EncounterUserEntity> getUser() {
        return user;
    }

    public String getName() {
        EncounterUserEntity entity = user.get();
        // Null when no user is set, so the row shows no name rather than failing.
        return entity == null ? null : entity.getDisplayName();
    }

    public void onSelect() {
        EncounterUserEntity entity = user.get();
        // With no user set, a tap does nothing and the listener is not called.
        if (entity != null) {
            listener.confirmUnblock(entity);
        }
    }
}
