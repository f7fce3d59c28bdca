/*
 * Holds six independent on/off choices of what a user is looking for, as observable booleans for
 * data binding. setLookingFor loads an initial list into the flags, toggleLookingFor flips one
 * choice and marks the model as changed, and getLookingFor rebuilds the list from the flags.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;

import com.selvevan.grizzly.enums.LookingForEnum;

import java.util.ArrayList;
import java.util.List;

public class LookingForViewModel {

    /**
     * One flag for each LookingForEnum value handled in the switches below, and all of them start
     * unselected.
     */
    private ObservableBoolean datesSelected = new ObservableBoolean(false);
    private ObservableBoolean casualSelected = new ObservableBoolean(false);
    private ObservableBoolean friendshipSelected = new ObservableBoolean(false);
    private ObservableBoolean relationshipSelected = new ObservableBoolean(false);
    private ObservableBoolean chatOnlySelected = new ObservableBoolean(false);
    private ObservableBoolean networkingSelected = new ObservableBoolean(false);
    /**
     * Set only by toggleLookingFor and never reset, so loading values through setLookingFor does
     * not count as a change.
     */
    private boolean changed = false;

    public ObservableBoolean getChatOnlySelected() {
        return chatOnlySelected;
    }

    public ObservableBoolean getDatesSelected() {
        return datesSelected;
    }

    public ObservableBoolean getFriendshipSelected() {
        return friendshipSelected;
    }

    public ObservableBoolean getCasualSelected() {
        return casualSelected;
    }

    public ObservableBoolean getNetworkingSelected() {
        return networkingSelected;
    }

    public ObservableBoolean getRelationshipSelected() {
        return relationshipSelected;
    }

    /**
     * The order is always DATES, CASUAL, FRIENDSHIP, RELATIONSHIP, CHAT_ONLY, NETWORKING, whatever
     * order was set. For example, setLookingFor([NETWORKING, DATES]) followed by this call gives
     * [DATES, NETWORKING], and with nothing selected it returns an empty list.
     */
    public List<LookingForEnum> getLookingFor() {
        List<LookingForEnum> result = new ArrayList<>();
        if (datesSelected.get()) {
            result.add(LookingForEnum.DATES);
        }
        if (casualSelected.get()) {
            result.add(LookingForEnum.CASUAL);
        }
        if (friendshipSelected.get()) {
            result.add(LookingForEnum.FRIENDSHIP);
        }
        if (relationshipSelected.get()) {
            result.add(LookingForEnum.RELATIONSHIP);
        }
        if (chatOnlySelected.get()) {
            result.add(LookingForEnum.CHAT_ONLY);
        }
        if (networkingSelected.get()) {
            result.add(LookingForEnum.NETWORKING);
        }
        return result;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Only ever sets flags to true, so a second call merges with the earlier selection instead of
     * replacing it. Null or empty input leaves every flag as it is, duplicates have no extra
     * effect, and a value with no case here is skipped.
     */
    public void setLookingFor(List<LookingForEnum> lookingFor) {
        if (lookingFor == null || lookingFor.isEmpty()) {
            return;
        }

        for (LookingForEnum lf : lookingFor) {

            switch (lf) {
                case DATES:
                    datesSelected.set(true);
                    break;
                case CASUAL:
                    casualSelected.set(true);
                    break;
                case FRIENDSHIP:
                    friendshipSelected.set(true);
                    break;
                case RELATIONSHIP:
                    relationshipSelected.set(true);
                    break;
                case CHAT_ONLY:
                    chatOnlySelected.set(true);
                    break;
                case NETWORKING:
                    networkingSelected.set(true);
                    break;
            }
        }
    }

    /**
     * Marks the model as changed even when a second toggle restores the earlier value.
     */
    public void toggleLookingFor(LookingForEnum lookingFor) {
        changed = true;
        switch (lookingFor) {
            case DATES:
                datesSelected.set(!datesSelected.get());
                break;
            case CASUAL:
                casualSelected.set(!casualSelected.get());
                break;
            case FRIENDSHIP:
                friendshipSelected.set(!friendshipSelected.get());
                break;
            case RELATIONSHIP:
                relationshipSelected.set(!relationshipSelected.get());
                break;
            case CHAT_ONLY:
                chatOnlySelected.set(!chatOnlySelected.get());
                break;
            case NETWORKING:
                networkingSelected.set(!networkingSelected.get());
                break;
        }
    }
}
