package com.selvevan.grizzly.itemviewmodel.grid;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import app.item.GridItem;
import ui.chip.ProfileState;

/**
 * One profile cell of the encounter grids (nearby, discover, favourites). A tap goes to the
 * screen's listener with the cell's place in the encounter list; the long-touch preview comes from
 * the screen's profile state, which the adapters read from here.
 */
public class EncounterViewModel extends BaseObservable implements GridItem {

    public interface Listener {
        void onEncounterClicked(EncounterUserEntity encounter, int index);
    }

    private final EncounterUserEntity user;
    private final Listener listener;
    private final ObservableField<ProfileState> profileState;
    private final int position;

    public EncounterViewModel(EncounterUserEntity user, Listener listener, ObservableField<ProfileState> profileState) {
        this(user, listener, profileState, -1);
    }

    public EncounterViewModel(EncounterUserEntity user, Listener listener, ObservableField<ProfileState> profileState, int position) {
        this.user = user;
        this.listener = listener;
        this.profileState = profileState;
        this.position = position;
    }

    public EncounterUserEntity getUser() {
        return user;
    }

    public String getName() {
        return user.getDisplayName();
    }

    public String getAge() {
        return user.getAge() == null ? null : String.valueOf(user.getAge());
    }

    public String getDistance() {
        return user.getDisplayDistance();
    }

    /** The line under the name: how far away the member is. */
    public String getStatusText() {
        return user.getDisplayDistanceWithAway();
    }

    public String getBio() {
        return user.getAbout();
    }

    public String getPhotoUrl() {
        return user.getProfilePhotoUrl();
    }

    /** A member with a photo gets the round crop; the placeholder keeps the rounded square. */
    public boolean isPhotoVisible() {
        return getPhotoUrl() != null;
    }

    public ProfileState getProfileState() {
        return profileState == null ? null : profileState.get();
    }

    public int getPosition() {
        return position;
    }

    public void onItemClick() {
        if (listener != null) {
            listener.onEncounterClicked(user, position);
        }
    }
}
