/*
 * Maps the two user lists of a private-photo access payload onto EncounterUserEntity lists,
 * renaming the JSON keys to the field names that callers read through the getters.
 */
package com.selvevan.grizzly.entity.privatePhotosAccess;

import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.util.List;

public class SelectedUsersEntity {
    /**
     * The JSON key received fills accessGrantedUsers; if that key is absent, Gson leaves the list
     * null, so callers should check before iterating.
     */
    @SerializedName("received")
    private List<EncounterUserEntity> accessGrantedUsers;
    /**
     * The JSON key unblocked_for fills accessibleUsers, which is likewise null when the key is
     * missing.
     */
    @SerializedName("unblocked_for")
    private List<EncounterUserEntity> accessibleUsers;

    public List<EncounterUserEntity> getAccessGrantedUsers() {
        return accessGrantedUsers;
    }

    public List<EncounterUserEntity> getAccessibleUsers() {
        return accessibleUsers;
    }

    public void setAccessGrantedUsers(List<EncounterUserEntity> accessGrantedUsers) {
        this.accessGrantedUsers = accessGrantedUsers;
    }

    public void setAccessibleUsers(List<EncounterUserEntity> accessibleUsers) {
        this.accessibleUsers = accessibleUsers;
    }
}
