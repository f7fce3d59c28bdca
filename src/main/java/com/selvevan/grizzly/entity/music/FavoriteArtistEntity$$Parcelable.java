/*
 * Writes a favorite-artist object into an Android Parcel and rebuilds it, so it can travel in
 * Intents or Bundles through the Parcelable CREATOR. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and hand off to the static write and read, which share one
 * layout: an int key, then, for an object not yet seen, six fields in a fixed order. Because the
 * static methods take the tracker as a parameter, a caller serializing several linked objects can
 * pass one tracker so that a repeated instance is written once and later sent as its key alone.
 */
package com.selvevan.grizzly.entity.music;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class FavoriteArtistEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.selvevan.grizzly.entity.music.FavoriteArtistEntity>
{

    /**
     * The wrapped entity; getParcel returns it and writeToParcel serializes it.
     */
    private FavoriteArtistEntity favoriteArtistEntity$$0;
    public final static Parcelable.Creator<FavoriteArtistEntity$$Parcelable> CREATOR = new Parcelable.Creator<FavoriteArtistEntity$$Parcelable>() {


        @Override
        public FavoriteArtistEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new FavoriteArtistEntity$$Parcelable(FavoriteArtistEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FavoriteArtistEntity$$Parcelable[] newArray(int size) {
            return new FavoriteArtistEntity$$Parcelable[size] ;
        }

    }
    ;

    public FavoriteArtistEntity$$Parcelable(FavoriteArtistEntity favoriteArtistEntity$$2) {
        favoriteArtistEntity$$0 = favoriteArtistEntity$$2;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(favoriteArtistEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(FavoriteArtistEntity favoriteArtistEntity$$1, Parcel parcel, int flags, IdentityCollection identityTracker) {
        // The tracker returns -1 for an object not yet written; any other value means this same
        // instance was written earlier with this tracker, so only its key goes out.
        int identity = identityTracker.getKey(favoriteArtistEntity$$1);
        if ( identity != ( - 1)) {
            parcel.writeInt(identity);
        } else {
            // put assigns a new key, written first so read can look it up. The field order below
            // must match the setter order in read, since a Parcel holds no field names; swapping
            // two writeString calls would swap the values on the other side.
            parcel.writeInt(identityTracker.put(favoriteArtistEntity$$1));
            parcel.writeString(favoriteArtistEntity$$1.getCoverUrl());
            parcel.writeString(favoriteArtistEntity$$1.getGenre());
            parcel.writeString(favoriteArtistEntity$$1.getName());
            // The boolean travels as an int: true writes 1, false writes 0.
            parcel.writeInt(favoriteArtistEntity$$1.isPlaying()?1 :0);
            parcel.writeString(favoriteArtistEntity$$1.getId());
            parcel.writeString(favoriteArtistEntity$$1.getUri());
        }
    }

    public static FavoriteArtistEntity read(Parcel parcel, IdentityCollection identityTracker) {
        int uuid = parcel.readInt();
        // A known key is a back-reference to an object already rebuilt; a key that is still only
        // reserved names an object being built, which is the loop case that throws.
        if (identityTracker.containsKey(uuid)) {
            if (identityTracker.isReserved(uuid)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FavoriteArtistEntity) identityTracker.get(uuid));
        }
        FavoriteArtistEntity favoriteArtistEntity$$2;
        // The new instance is registered under a reserved key before its fields are read, so a
        // nested read that refers back to it finds it.
        int cuuid = identityTracker.reserve();
        favoriteArtistEntity$$2 = new FavoriteArtistEntity();
        identityTracker.put(cuuid, favoriteArtistEntity$$2);
        favoriteArtistEntity$$2.setCoverUrl(parcel.readString());
        favoriteArtistEntity$$2.setGenre(parcel.readString());
        favoriteArtistEntity$$2.setName(parcel.readString());
        // Only exactly 1 reads as true; 0 or any other int gives false.
        favoriteArtistEntity$$2.setPlaying(parcel.readInt()==1);
        favoriteArtistEntity$$2.setId(parcel.readString());
        favoriteArtistEntity$$2.setUri(parcel.readString());
        // Stores the object under the key read from the parcel, so later back-references with that
        // key return this same instance.
        identityTracker.put(uuid, favoriteArtistEntity$$2);
        return favoriteArtistEntity$$2;
    }

    @Override
    public FavoriteArtistEntity getParcel() {
        return favoriteArtistEntity$$0;
    }

}
