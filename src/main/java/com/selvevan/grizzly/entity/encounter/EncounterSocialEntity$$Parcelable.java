/*
 * Carries an EncounterSocialEntity through an Android Parcel as an identity key, followed, for a
 * first occurrence, by the entity's three strings. A per-call IdentityCollection turns later
 * occurrences of the same instance into just the key. read rebuilds each instance once and returns
 * the cached object for repeats.
 */
package com.selvevan.grizzly.entity.encounter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EncounterSocialEntity$$Parcelable implements Parcelable, ParcelWrapper<EncounterSocialEntity> {
    private EncounterSocialEntity encounterSocialEntity;
    public static final Parcelable.Creator<EncounterSocialEntity$$Parcelable> CREATOR = new Parcelable.Creator<EncounterSocialEntity$$Parcelable>() {
                @Override
        public EncounterSocialEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new EncounterSocialEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

                @Override
        public EncounterSocialEntity$$Parcelable[] newArray(int size) {
            return new EncounterSocialEntity$$Parcelable[size];
        }
    };

    public EncounterSocialEntity$$Parcelable(EncounterSocialEntity entity) {
        encounterSocialEntity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, so instance sharing holds only within
        // one parcel.
        write(encounterSocialEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(EncounterSocialEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
                        parcel.writeInt(identity);
        } else {
                        parcel.writeInt(identityMap.put(entity));
                        // The name string goes first and the two id strings follow, which differs
                        // from the entity's field order. read uses the same order, so any change
                        // must be made on both sides.
                        parcel.writeString(entity.getInstagramName());
                        parcel.writeString(entity.getFacebookId());
                        parcel.writeString(entity.getInstagramId());
        }
    }

    public static EncounterSocialEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
                        return (EncounterSocialEntity) identityMap.get(identity);
        }
        // reserve a slot before the fields are read
        int reservation = identityMap.reserve();
        EncounterSocialEntity entity = new EncounterSocialEntity();
        identityMap.put(reservation, entity);
        // readString gives back null wherever null was written, so absent identifiers survive the
        // round trip.
        entity.setInstagramName(parcel.readString());
        entity.setFacebookId(parcel.readString());
        entity.setInstagramId(parcel.readString());
        // The entity ends up under the key read from the parcel, which is the key later
        // back-references use.
        identityMap.put(identity, entity);
        return entity;
    }

        @Override
    public EncounterSocialEntity getParcel() {
        return encounterSocialEntity;
    }
}
