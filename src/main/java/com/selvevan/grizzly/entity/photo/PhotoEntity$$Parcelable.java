/*
 * Parcelable wrapper that writes a PhotoEntity into an Android Parcel and rebuilds it, using the
 * Parceler IdentityCollection so an instance met twice is written once and later referenced by its
 * key. writeToParcel and CREATOR each start a fresh IdentityCollection and delegate to the static
 * write and read, which must agree on field order: accessible, square, private, id, full.
 * getParcel hands back the wrapped entity.
 */
package com.selvevan.grizzly.entity.photo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PhotoEntity$$Parcelable implements Parcelable, ParcelWrapper<PhotoEntity> {

    public static final Parcelable.Creator<PhotoEntity$$Parcelable> CREATOR = new Parcelable.Creator<PhotoEntity$$Parcelable>() {
        @Override
        public PhotoEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new PhotoEntity$$Parcelable(PhotoEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PhotoEntity$$Parcelable[] newArray(int size) {
            return new PhotoEntity$$Parcelable[size];
        }
    };

    private PhotoEntity photoEntity$$0;

    public PhotoEntity$$Parcelable(PhotoEntity photoEntity$$2) {
        photoEntity$$0 = photoEntity$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(photoEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PhotoEntity photoEntity$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written; otherwise only its earlier key is
        // written, so a repeated reference costs a single int.
        int identity = identityMap.getKey(photoEntity$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key goes first, then the fields in the exact order read consumes them;
            // booleans travel as 1 or 0.
            parcel.writeInt(identityMap.put(photoEntity$$1));
            parcel.writeInt(photoEntity$$1.isAccessible() ? 1 : 0);
            parcel.writeString(photoEntity$$1.getSquare());
            parcel.writeInt(photoEntity$$1.isPrivate() ? 1 : 0);
            parcel.writeLong(photoEntity$$1.getId());
            parcel.writeString(photoEntity$$1.getFull());
        }
    }

    public static PhotoEntity read(Parcel parcel, IdentityCollection identityMap) {
        PhotoEntity photoEntity$$0;
        int identity = parcel.readInt();
        // A known key means this instance was already read; a key that is reserved but not yet
        // filled means reading it led back to itself.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                photoEntity$$0 = (PhotoEntity) identityMap.get(identity);
            }
        } else {
            // The handle is reserved before any field is read, marking this instance as in
            // progress for the loop check above.
            int handle = identityMap.reserve();
            PhotoEntity photoEntity$$1 = new PhotoEntity();
            identityMap.put(handle, photoEntity$$1);
            photoEntity$$1.setAccessible(parcel.readInt() == 1);
            photoEntity$$1.setSquare(parcel.readString());
            photoEntity$$1.setPrivate(parcel.readInt() == 1);
            photoEntity$$1.setId(parcel.readLong());
            photoEntity$$1.setFull(parcel.readString());
            identityMap.put(identity, photoEntity$$1);
            photoEntity$$0 = photoEntity$$1;
        }

        return photoEntity$$0;
    }

    @Override
    public PhotoEntity getParcel() {
        return photoEntity$$0;
    }
}
