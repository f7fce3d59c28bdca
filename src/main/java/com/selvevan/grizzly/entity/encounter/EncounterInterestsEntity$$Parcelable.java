/*
 * Wraps an EncounterInterestsEntity so it can travel in an Android Parcel. write records an
 * identity key and then, for an instance not yet written, each string list as a size followed by
 * its items, with -1 standing for a null list. read consumes the same sequence in the same order
 * to rebuild the entity. The IdentityCollection shared across one write or read lets an instance
 * that was already seen go out as just its key, so repeated references come back as the same
 * object.
 */
package com.selvevan.grizzly.entity.encounter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EncounterInterestsEntity$$Parcelable implements Parcelable, ParcelWrapper<EncounterInterestsEntity> {
    private EncounterInterestsEntity encounterInterestsEntity;
    /**
     * Android calls createFromParcel with a fresh IdentityCollection, so each top-level unparcel
     * starts with no known instances.
     */
    public static final Parcelable.Creator<EncounterInterestsEntity$$Parcelable> CREATOR = new Parcelable.Creator<EncounterInterestsEntity$$Parcelable>() {
                @Override
        public EncounterInterestsEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new EncounterInterestsEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

                @Override
        public EncounterInterestsEntity$$Parcelable[] newArray(int size) {
            return new EncounterInterestsEntity$$Parcelable[size];
        }
    };

    public EncounterInterestsEntity$$Parcelable(EncounterInterestsEntity entity) {
        encounterInterestsEntity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(encounterInterestsEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(EncounterInterestsEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written into this parcel, so only
        // the key is emitted and its fields are skipped.
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
                        parcel.writeInt(identity);
        } else {
                        parcel.writeInt(identityMap.put(entity));
            // The -1 marker lets read tell a null list from an empty one: [a, b] writes 2, a, b,
            // while an empty list writes just 0.
            if (entity.getInCommon() == null) {
                                parcel.writeInt(-1);
            } else {
                                parcel.writeInt(entity.getInCommon().size());
                for (String value : entity.getInCommon()) {
                                        parcel.writeString(value);
                }
            }
            if (entity.getDifferent() == null) {
                                parcel.writeInt(-1);
            } else {
                                parcel.writeInt(entity.getDifferent().size());
                for (String value : entity.getDifferent()) {
                                        parcel.writeString(value);
                }
            }
        }
    }

    public static EncounterInterestsEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key means the object was already built earlier in this parcel. A key that is
        // still reserved means reading came back to an object it is still building, which cannot
        // be resolved, so it throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
                        return (EncounterInterestsEntity) identityMap.get(identity);
        }
        // reserve a slot before the fields are read
        int reservation = identityMap.reserve();
        // The new entity is registered under the reservation before any of its fields are read.
        EncounterInterestsEntity entity = new EncounterInterestsEntity();
        identityMap.put(reservation, entity);
        int inCommonSize = parcel.readInt();
                java.util.List<java.lang.String> inCommon;
        // Any negative size, matching the -1 written for a null list, restores null instead of an
        // empty list.
        if (inCommonSize < 0) {
            inCommon = null;
        } else {
            inCommon = new ArrayList<String>(inCommonSize);
            for (int index = 0; index < inCommonSize; index++) {
                java.lang.String value;
                value = parcel.readString();
                inCommon.add(value);
            }
        }
        entity.setInCommon(inCommon);
        int differentSize = parcel.readInt();
                java.util.List<java.lang.String> different;
        if (differentSize < 0) {
            different = null;
        } else {
            different = new ArrayList<String>(differentSize);
            for (int index = 0; index < differentSize; index++) {
                java.lang.String value;
                value = parcel.readString();
                different.add(value);
            }
        }
        entity.setDifferent(different);
        // Storing the entity under the key read from the parcel lets later back-references in the
        // same parcel resolve to this object.
        identityMap.put(identity, entity);
        return entity;
    }

        @Override
    public EncounterInterestsEntity getParcel() {
        return encounterInterestsEntity;
    }
}
