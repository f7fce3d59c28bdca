/*
 * Writes a favorite-song object into an Android Parcel and rebuilds it, for passing through
 * Intents or Bundles via the Parcelable CREATOR. writeToParcel and CREATOR.createFromParcel each
 * create a fresh IdentityCollection and delegate to the static write and read, which agree on one
 * layout: an int key, then, for an unseen object, six strings in a fixed order. Passing one
 * tracker to several calls lets a repeated instance be written once and later referenced by key
 * alone.
 */
package com.selvevan.grizzly.entity.music;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class FavoriteSongEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.selvevan.grizzly.entity.music.FavoriteSongEntity>
{

    private FavoriteSongEntity favoriteSongEntity$$0;
    public final static Parcelable.Creator<FavoriteSongEntity$$Parcelable> CREATOR = new Parcelable.Creator<FavoriteSongEntity$$Parcelable>() {


        @Override
        public FavoriteSongEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new FavoriteSongEntity$$Parcelable(FavoriteSongEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FavoriteSongEntity$$Parcelable[] newArray(int size) {
            return new FavoriteSongEntity$$Parcelable[size] ;
        }

    }
    ;

    public FavoriteSongEntity$$Parcelable(FavoriteSongEntity favoriteSongEntity$$2) {
        favoriteSongEntity$$0 = favoriteSongEntity$$2;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(favoriteSongEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(FavoriteSongEntity favoriteSongEntity$$1, Parcel parcel, int flags, IdentityCollection identityTracker) {
        // -1 means this instance has not been written with this tracker yet; otherwise only its
        // existing key is written.
        int identity = identityTracker.getKey(favoriteSongEntity$$1);
        if ( identity != ( - 1)) {
            parcel.writeInt(identity);
        } else {
            // The key goes first, then cover URL, preview URL, artist, name, id and uri; read
            // calls its setters in this same order, and changing one side without the other would
            // put values in the wrong fields.
            parcel.writeInt(identityTracker.put(favoriteSongEntity$$1));
            parcel.writeString(favoriteSongEntity$$1.getCoverUrl());
            parcel.writeString(favoriteSongEntity$$1.getPreviewUrl());
            parcel.writeString(favoriteSongEntity$$1.getArtist());
            parcel.writeString(favoriteSongEntity$$1.getName());
            parcel.writeString(favoriteSongEntity$$1.getId());
            parcel.writeString(favoriteSongEntity$$1.getUri());
        }
    }

    public static FavoriteSongEntity read(Parcel parcel, IdentityCollection identityTracker) {
        int uuid = parcel.readInt();
        // A key already in the tracker is a back-reference; if that key is still only reserved,
        // the object it names is unfinished and rebuilding cannot go on.
        if (identityTracker.containsKey(uuid)) {
            if (identityTracker.isReserved(uuid)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FavoriteSongEntity) identityTracker.get(uuid));
        }
        FavoriteSongEntity favoriteSongEntity$$2;
        // Reserving the key and storing the empty instance before reading its fields lets any
        // nested back-reference resolve to it.
        int cuuid = identityTracker.reserve();
        favoriteSongEntity$$2 = new FavoriteSongEntity();
        identityTracker.put(cuuid, favoriteSongEntity$$2);
        favoriteSongEntity$$2.setCoverUrl(parcel.readString());
        favoriteSongEntity$$2.setPreviewUrl(parcel.readString());
        favoriteSongEntity$$2.setArtist(parcel.readString());
        favoriteSongEntity$$2.setName(parcel.readString());
        favoriteSongEntity$$2.setId(parcel.readString());
        favoriteSongEntity$$2.setUri(parcel.readString());
        // Registers the finished object under the key from the parcel, so later reads of that key
        // return this same instance.
        identityTracker.put(uuid, favoriteSongEntity$$2);
        return favoriteSongEntity$$2;
    }

    @Override
    public FavoriteSongEntity getParcel() {
        return favoriteSongEntity$$0;
    }

}
