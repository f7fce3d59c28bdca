/*
 * Holds a private-photo access payload whose single profiles field carries both user lists from
 * SelectedUsersEntity.
 */
package com.selvevan.grizzly.entity.privatePhotosAccess;

public class PrivatePhotosAccessEntity {
    private SelectedUsersEntity profiles;

    public SelectedUsersEntity getProfiles() {
        return profiles;
    }

    public void setProfiles(SelectedUsersEntity profiles) {
        this.profiles = profiles;
    }
}
