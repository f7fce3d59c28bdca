/*
 * Gson target for a page of encounter profiles under "profiles", plus the flags new_user and
 * top_user. No field carries @Expose, so a Gson instance that excludes fields without @Expose
 * would skip all three.
 */
package com.selvevan.grizzly.entity.encounter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EncounterListEntity {

    /**
     * Primitive flags default to false when their keys are absent.
     */
    @SerializedName("new_user")
    private boolean mNewUser;

    @SerializedName("top_user")
    private boolean mTopUser;

    @SerializedName("profiles")
    private List<EncounterUserEntity> mEncounterList;

    public List<EncounterUserEntity> getEncounterList()
    {
        return mEncounterList;
    }

    public boolean isNewUser()
    {
        return mNewUser;
    }

    public boolean isTopUser()
    {
        return mTopUser;
    }

    public void setEncounterList(List<EncounterUserEntity> encounterList) {
        mEncounterList = encounterList;
    }

    public void setNewUser(boolean newUser) {
        mNewUser = newUser;
    }

    public void setTopUser(boolean topUser) {
        mTopUser = topUser;
    }

}
