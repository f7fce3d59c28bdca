/*
 * Lets an EncounterVerificationEntity go into an Android Parcel as an identity key plus, the first
 * time the instance appears, its verification status written as the enum constant name. read
 * reverses this, turning the name back into a ProfileVerificationEnum. It reuses an object already
 * rebuilt when the same key appears again within the parcel.
 */
package com.selvevan.grizzly.entity.encounter;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevan.grizzly.enums.ProfileVerificationEnum;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EncounterVerificationEntity$$Parcelable implements Parcelable, ParcelWrapper<EncounterVerificationEntity> {
    private EncounterVerificationEntity encounterVerificationEntity;
    /**
     * Android uses this Creator to rebuild wrappers, and each call gets its own
     * IdentityCollection, so keys from one parcel never resolve objects from another.
     */
    public static final Parcelable.Creator<EncounterVerificationEntity$$Parcelable> CREATOR = new Parcelable.Creator<EncounterVerificationEntity$$Parcelable>() {
                @Override
        public EncounterVerificationEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new EncounterVerificationEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

                @Override
        public EncounterVerificationEntity$$Parcelable[] newArray(int size) {
            return new EncounterVerificationEntity$$Parcelable[size];
        }
    };

    public EncounterVerificationEntity$$Parcelable(EncounterVerificationEntity entity) {
        encounterVerificationEntity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(encounterVerificationEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(EncounterVerificationEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        // A result of -1 from getKey means the instance is new to this parcel; any other value is
        // written alone as a back-reference.
        if (identity != -1) {
                        parcel.writeInt(identity);
        } else {
                        parcel.writeInt(identityMap.put(entity));
                        // A null status is written as a null string, which read maps back to null
                        // without calling valueOf.
                        parcel.writeString(entity.getStatus() == null ? null : entity.getStatus().name());
        }
    }

    public static EncounterVerificationEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
                        return (EncounterVerificationEntity) identityMap.get(identity);
        }
        // reserve a slot before the fields are read
        int reservation = identityMap.reserve();
        EncounterVerificationEntity entity = new EncounterVerificationEntity();
        identityMap.put(reservation, entity);
        java.lang.String status;
        status = parcel.readString();
        // valueOf throws IllegalArgumentException when the stored name is not a constant of
        // ProfileVerificationEnum.
        entity.setStatus(status == null ? null : (ProfileVerificationEnum) Enum.valueOf(ProfileVerificationEnum.class, status));
        identityMap.put(identity, entity);
        return entity;
    }

        @Override
    public EncounterVerificationEntity getParcel() {
        return encounterVerificationEntity;
    }
}
