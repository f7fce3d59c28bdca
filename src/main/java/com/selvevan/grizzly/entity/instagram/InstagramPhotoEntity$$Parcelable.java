/*
 * Lets an InstagramPhotoEntity pass through an Android Parcel by wrapping it in a Parcelable.
 * write encodes the entity as an int identity key followed by its small and large strings, and
 * read reverses this. Both take an IdentityCollection, so an entity met twice in one parcel is
 * stored once and read back as the same instance. writeToParcel and CREATOR each start a new
 * collection, and because the static methods accept one as a parameter, a single collection can be
 * shared across several objects in the same parcel.
 */
package com.selvevan.grizzly.entity.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InstagramPhotoEntity$$Parcelable implements Parcelable, ParcelWrapper<InstagramPhotoEntity> {
  /**
   * getParcel returns this same wrapped instance after unwrapping.
   */
  private InstagramPhotoEntity instagramPhotoEntity;
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<InstagramPhotoEntity$$Parcelable> CREATOR = new Creator<InstagramPhotoEntity$$Parcelable>() {
    @Override
    public InstagramPhotoEntity$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts a new IdentityCollection, so identity keys only mean something
      // within one parcel.
      return new InstagramPhotoEntity$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public InstagramPhotoEntity$$Parcelable[] newArray(int size) {
      return new InstagramPhotoEntity$$Parcelable[size];
    }
  };

  public InstagramPhotoEntity$$Parcelable(InstagramPhotoEntity instagramPhotoEntity$$2) {
    this.instagramPhotoEntity = instagramPhotoEntity$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(instagramPhotoEntity, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * Write order must match read order: the int key, then small, then large. getKey returns -1 for
   * an entity not yet seen; that entity is registered and its fields are written. An entity
   * already seen writes only its existing key.
   */
  public static void write(InstagramPhotoEntity instagramPhotoEntity$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(instagramPhotoEntity$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identityMap$$1.put(instagramPhotoEntity$$1));
      parcel$$1.writeString(instagramPhotoEntity$$1.getSmall());
      parcel$$1.writeString(instagramPhotoEntity$$1.getLarge());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public InstagramPhotoEntity getParcel() {
    return instagramPhotoEntity;
  }

  /**
   * The key is read first. A key that is already in the map means this entity appeared earlier in
   * the same parcel, so the stored instance is returned and no fields are read.
   */
  public static InstagramPhotoEntity read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int identity$$2 = parcel$$3.readInt();
    if (identityMap$$2.containsKey(identity$$2)) {
      // A reserved key belongs to an entity that is still being built. Reaching it means a
      // reference points back into an unfinished object, which cannot be resolved.
      if (identityMap$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (InstagramPhotoEntity) identityMap$$2.get(identity$$2);
    }
    // The new instance is first stored under a freshly reserved key, before its fields are read.
    // Once complete, it is stored under the key read from the parcel, so later references to that
    // key resolve to this instance.
    int key = identityMap$$2.reserve();
    InstagramPhotoEntity instagramPhotoEntity$$0 = new InstagramPhotoEntity();
    identityMap$$2.put(key, instagramPhotoEntity$$0);
    // Fields are read in the order write stored them, small before large; changing the order on
    // only one side would swap the two values.
    instagramPhotoEntity$$0.setSmall(parcel$$3.readString());
    instagramPhotoEntity$$0.setLarge(parcel$$3.readString());
    identityMap$$2.put(identity$$2, instagramPhotoEntity$$0);
    return instagramPhotoEntity$$0;
  }
}
