/*
 * Moves an EncounterRelationEntity through an Android Parcel. write emits an identity key and, for
 * an instance not yet written, seven Date fields as serializables, the likes-me indicator as an
 * int and the status enum by name. read must take them back in exactly the same order, because the
 * parcel carries no field labels. Instances are tracked in a per-call IdentityCollection, so a
 * repeated reference is sent as its key alone.
 */
package com.selvevan.grizzly.entity.encounter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EncounterRelationEntity$$Parcelable implements Parcelable, ParcelWrapper<EncounterRelationEntity> {
    private EncounterRelationEntity encounterRelationEntity;
    public static final Parcelable.Creator<EncounterRelationEntity$$Parcelable> CREATOR = new Parcelable.Creator<EncounterRelationEntity$$Parcelable>() {
                @Override
        public EncounterRelationEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new EncounterRelationEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

                @Override
        public EncounterRelationEntity$$Parcelable[] newArray(int size) {
            return new EncounterRelationEntity$$Parcelable[size];
        }
    };

    public EncounterRelationEntity$$Parcelable(EncounterRelationEntity entity) {
        encounterRelationEntity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(encounterRelationEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(EncounterRelationEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
                        parcel.writeInt(identity);
        } else {
                        parcel.writeInt(identityMap.put(entity));
                        // This order puts powerlikes-me before like-him rather than following the
                        // entity's declaration order. read mirrors it line for line, so reordering
                        // one side alone would swap dates between fields.
                        parcel.writeSerializable(entity.getDate());
                        parcel.writeSerializable(entity.getPowerlikesMe());
                        parcel.writeSerializable(entity.getLikeHim());
                        parcel.writeSerializable(entity.getLikesMe());
                        parcel.writeSerializable(entity.getDislike());
                        parcel.writeSerializable(entity.getMatched());
                        parcel.writeSerializable(entity.getPowerlikeHim());
                        // The boolean goes out as 1 or 0, and read treats only 1 as true.
                        parcel.writeInt(entity.isShowLikesMeIndicator() ? 1 : 0);
                        // The enum travels as its constant name, and a null status is written as a
                        // null string.
                        parcel.writeString(entity.getStatus() == null ? null : entity.getStatus().name());
        }
    }

    /**
     * Returns the cached entity for a key already rebuilt in this parcel; otherwise it builds a
     * new entity and fills it through its setters in write order.
     */
    public static EncounterRelationEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Reaching a key that is reserved but not yet filled means a cycle back to an
                // object still under construction, which is rejected.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
                        return (EncounterRelationEntity) identityMap.get(identity);
        }
        // reserve a slot before the fields are read
        int reservation = identityMap.reserve();
        EncounterRelationEntity entity = new EncounterRelationEntity();
        identityMap.put(reservation, entity);
        entity.setDate((Date) parcel.readSerializable());
        entity.setPowerlikesMe((Date) parcel.readSerializable());
        entity.setLikeHim((Date) parcel.readSerializable());
        entity.setLikesMe((Date) parcel.readSerializable());
        entity.setDislike((Date) parcel.readSerializable());
        entity.setMatched((Date) parcel.readSerializable());
        entity.setPowerlikeHim((Date) parcel.readSerializable());
        entity.setShowLikesMeIndicator(parcel.readInt() == 1);
        String status = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for any name that is not a HistoryStatus
        // constant. "LIKED_HIM" yields LIKED_HIM; the JSON spelling like_him would not match.
        entity.setStatus(status == null ? null : Enum.valueOf(EncounterRelationEntity.HistoryStatus.class, status));
        identityMap.put(identity, entity);
        return entity;
    }

        @Override
    public EncounterRelationEntity getParcel() {
        return encounterRelationEntity;
    }
}
