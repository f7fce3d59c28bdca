/*
 * Holds one photo's small and large image strings. Gson fills them from JSON, and the @Parcel
 * annotation makes them parcelable; the wrapper builds the entity with the no-argument constructor
 * and sets the strings through the setters.
 */
package com.selvevan.grizzly.entity.instagram;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class InstagramPhotoEntity {

    @SerializedName("large")
    @Expose
    private String mLarge;

    @SerializedName("small")
    @Expose
    private String mSmall;

    public InstagramPhotoEntity() {
        super();
    }

    /**
     * Copies both strings from the given entity, which must not be null.
     */
    public InstagramPhotoEntity(InstagramPhotoEntity entity) {
        mLarge = entity.getLarge();
        mSmall = entity.getSmall();
    }

    public String getLarge() {
        return mLarge;
    }

    public String getSmall() {
        return mSmall;
    }

    public void setLarge(String large) {
        mLarge = large;
    }

    public void setSmall(String small) {
        mSmall = small;
    }
}
