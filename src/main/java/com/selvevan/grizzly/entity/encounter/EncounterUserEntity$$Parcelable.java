/*
 * Flattens an EncounterUserEntity into an Android Parcel and rebuilds it, following Parceler's
 * wrapper pattern. writeToParcel and the CREATOR each start a fresh IdentityCollection. They hand
 * it to the static write and read, which pass the same collection down to the nested entity
 * writers and readers. An object reached twice is therefore written once and afterwards referred
 * to only by its integer key. The order of writes in write is the parcel layout, and read consumes
 * the values in exactly that order, so adding, removing or moving a field means changing both
 * methods together.
 */
package com.selvevan.grizzly.entity.encounter;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity$$Parcelable;
import com.selvevan.grizzly.entity.music.FavoriteArtistEntity;
import com.selvevan.grizzly.entity.music.FavoriteArtistEntity$$Parcelable;
import com.selvevan.grizzly.entity.music.FavoriteSongEntity$$Parcelable;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity$$Parcelable;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TestingPracticesEnum;
import com.selvevan.grizzly.enums.TypeEnum;
import com.selvevan.grizzly.enums.UserVerificationStatusType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one entity so Android can move it between components; getParcel hands back whichever
 * instance the wrapper holds, whether it came from the constructor or from createFromParcel.
 */
public class EncounterUserEntity$$Parcelable implements Parcelable, ParcelWrapper<EncounterUserEntity> {

    private EncounterUserEntity encounterUserEntity;

    public EncounterUserEntity$$Parcelable(EncounterUserEntity encounterUserEntity) {
        this.encounterUserEntity = encounterUserEntity;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write gets its own identity map, so keys only have meaning within this
        // one parcel.
        write(encounterUserEntity, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference or the whole object. The first int is always an identity key.
     * If the map already holds this instance, only that key is written and nothing else, and read
     * later resolves it from its own map. Otherwise the instance is registered, its new key is
     * written, and every field follows.
     */
    public static void write(EncounterUserEntity encounterUserEntity, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(encounterUserEntity);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            // The instance is registered before any field is written, so a nested entity that
            // leads back to this same user becomes a key-only back-reference instead of recursing
            // without end.
            parcel$$1.writeInt(identityMap$$1.put(encounterUserEntity));
            parcel$$1.writeString(encounterUserEntity.getNote());
            // Nullable Long layout: a lone -1 means null, otherwise 1 followed by the long. An age
            // of 34 is written as 1 then 34, and a null age as -1 alone. read tests for a negative
            // marker.
            if (encounterUserEntity.getPreferredMaxAge() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(encounterUserEntity.getPreferredMaxAge());
            }
            // Booleans travel as ints, 1 for true and 0 for false; read treats any value other
            // than 1 as false.
            parcel$$1.writeInt(encounterUserEntity.isCouple() ? 1 : 0);
            // Nested entities receive the same flags and identity map, so one photo or artist
            // object reachable from two places is written in full only once.
            FavoriteSongEntity$$Parcelable.write(encounterUserEntity.getFavoriteSong(), parcel$$1, flags, identityMap$$1);
            parcel$$1.writeDouble(encounterUserEntity.getDistance());
            EthnicityEnum mEthnicity$$1 = encounterUserEntity.getEthnicity();
            // Enums are written as name(), and a null enum as a null string. Renaming a constant
            // makes parcels that carry the old name fail in valueOf when read.
            parcel$$1.writeString(mEthnicity$$1 == null ? null : mEthnicity$$1.name());
            parcel$$1.writeString(encounterUserEntity.getDisplayName());
            parcel$$1.writeString(encounterUserEntity.getAbout());
            RelationshipStatusEnum mRelationshipStatus$$1 = encounterUserEntity.getRelationshipStatus();
            parcel$$1.writeString(mRelationshipStatus$$1 == null ? null : mRelationshipStatus$$1.name());
            // List layout: -1 for a null list, else the size followed by that many items. The
            // first getLookingFor call removes null entries from the entity's own list, so the
            // size written matches the items written after it, and the entity loses those nulls as
            // a side effect.
            if (encounterUserEntity.getLookingFor() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(encounterUserEntity.getLookingFor().size());
                for (LookingForEnum looking_for_item : encounterUserEntity.getLookingFor()) {
                    parcel$$1.writeString(looking_for_item == null ? null : looking_for_item.name());
                }
            }
            parcel$$1.writeInt(encounterUserEntity.isAdmin() ? 1 : 0);
            TypeEnum mType$$1 = encounterUserEntity.getType();
            parcel$$1.writeString(mType$$1 == null ? null : mType$$1.name());
            if (encounterUserEntity.getPhotos() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(encounterUserEntity.getPhotos().size());
                for (PhotoEntity photo_item : encounterUserEntity.getPhotos()) {
                    PhotoEntity$$Parcelable.write(photo_item, parcel$$1, flags, identityMap$$1);
                }
            }
            if (encounterUserEntity.getInstagramPhotos() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(encounterUserEntity.getInstagramPhotos().size());
                for (InstagramPhotoEntity instagramPhotoEntity_item : encounterUserEntity.getInstagramPhotos()) {
                    InstagramPhotoEntity$$Parcelable.write(instagramPhotoEntity_item, parcel$$1, flags, identityMap$$1);
                }
            }
            parcel$$1.writeString(encounterUserEntity.getSeen());
            // Relation, verification, social and interests are each delegated to their own wrapper
            // at this exact point in the sequence; their bytes sit inline between the neighbouring
            // fields.
            EncounterRelationEntity$$Parcelable.write(encounterUserEntity.getRelation(), parcel$$1, flags, identityMap$$1);
            parcel$$1.writeInt(encounterUserEntity.isTopUser() ? 1 : 0);
            BodyHairEnum mBodyHair$$1 = encounterUserEntity.getBodyHair();
            parcel$$1.writeString(mBodyHair$$1 == null ? null : mBodyHair$$1.name());
            // getSexualPositions never returns null and gives back a new list with nulls filtered
            // out, so this branch always writes a count, possibly 0, and never the -1 marker.
            if (encounterUserEntity.getSexualPositions() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(encounterUserEntity.getSexualPositions().size());
                for (SexualPositionEnum sexualPosition_item : encounterUserEntity.getSexualPositions()) {
                    parcel$$1.writeString(sexualPosition_item == null ? null : sexualPosition_item.name());
                }
            }
            if (encounterUserEntity.getFavoriteArtists() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(encounterUserEntity.getFavoriteArtists().size());
                for (FavoriteArtistEntity favoriteArtistEntity_item : encounterUserEntity.getFavoriteArtists()) {
                    FavoriteArtistEntity$$Parcelable.write(favoriteArtistEntity_item, parcel$$1, flags, identityMap$$1);
                }
            }
            // Same marker scheme as the Long fields, but the payload is an int.
            if (encounterUserEntity.getGridPosition() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(encounterUserEntity.getGridPosition());
            }
            parcel$$1.writeInt(encounterUserEntity.isShowLikeIndicator() ? 1 : 0);
            // The id is written as a plain long, so the Long.MAX_VALUE default of an unset entity
            // is carried across unchanged.
            parcel$$1.writeLong(encounterUserEntity.getId());
            parcel$$1.writeInt(encounterUserEntity.isDisliked() ? 1 : 0);
            parcel$$1.writeString(encounterUserEntity.getInstagram_username());
            EncounterVerificationEntity$$Parcelable.write(encounterUserEntity.getVerification(), parcel$$1, flags, identityMap$$1);
            parcel$$1.writeDouble(encounterUserEntity.getHeight());
            // getmVerificationV2 substitutes NONE for a null status, so the name written here is
            // never null. A user read back from the parcel holds NONE where the original field
            // held null.
            UserVerificationStatusType mVerificationV21$$ = encounterUserEntity.getmVerificationV2();
            parcel$$1.writeString(mVerificationV21$$ == null ? null : mVerificationV21$$.name());
            parcel$$1.writeString(encounterUserEntity.getPrivateAccessGrantedDate());
            EncounterSocialEntity$$Parcelable.write(encounterUserEntity.getSocial(), parcel$$1, flags, identityMap$$1);
            parcel$$1.writeString(encounterUserEntity.getFacebookUsername());
            parcel$$1.writeString(encounterUserEntity.getLastTested());
            if (encounterUserEntity.getPreferredMinAge() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(encounterUserEntity.getPreferredMinAge());
            }
            TestingPracticesEnum mTestingPractices$$1 = encounterUserEntity.getTestingPractices();
            parcel$$1.writeString(mTestingPractices$$1 == null ? null : mTestingPractices$$1.name());
            parcel$$1.writeString(encounterUserEntity.getSexualHealthStrategy());
            parcel$$1.writeDouble(encounterUserEntity.getWeight());
            parcel$$1.writeInt(encounterUserEntity.getStigmaFree() ? 1 : 0);
            HIVStatusEnum mHIVStatus$$1 = encounterUserEntity.getHIVStatus();
            parcel$$1.writeString(mHIVStatus$$1 == null ? null : mHIVStatus$$1.name());
            SaferSexPracticesEnum mSaferSexPractices$$1 = encounterUserEntity.getSaferSexPractices();
            parcel$$1.writeString(mSaferSexPractices$$1 == null ? null : mSaferSexPractices$$1.name());
            BuildEnum mBuild$$1 = encounterUserEntity.getBuild();
            parcel$$1.writeString(mBuild$$1 == null ? null : mBuild$$1.name());
            parcel$$1.writeInt(encounterUserEntity.isNewUser() ? 1 : 0);
            parcel$$1.writeInt(encounterUserEntity.isOnline() ? 1 : 0);
            parcel$$1.writeInt(encounterUserEntity.getDaddyhuntCode() ? 1 : 0);
            EncounterInterestsEntity$$Parcelable.write(encounterUserEntity.getInterests(), parcel$$1, flags, identityMap$$1);
            parcel$$1.writeInt(encounterUserEntity.isCustomLocation() ? 1 : 0);
            parcel$$1.writeInt(encounterUserEntity.isFavorite() ? 1 : 0);
            if (encounterUserEntity.getAge() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(encounterUserEntity.getAge());
            }
            parcel$$1.writeString(encounterUserEntity.getUsername());
        }
    }

    /**
     * Nothing written here is a file descriptor, so the contents bitmask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EncounterUserEntity getParcel() {
        return encounterUserEntity;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild the wrapper. createFromParcel
     * starts with an empty identity map because keys from one parcel mean nothing in another.
     */
    public static final Parcelable.Creator<EncounterUserEntity$$Parcelable> CREATOR = new Parcelable.Creator<EncounterUserEntity$$Parcelable>() {
        @Override
        public EncounterUserEntity$$Parcelable[] newArray(int n) {
            return new EncounterUserEntity$$Parcelable[n];
        }

        @Override
        public EncounterUserEntity$$Parcelable createFromParcel(Parcel parcel$$256) {
            return new EncounterUserEntity$$Parcelable(read(parcel$$256, new IdentityCollection()));
        }
    };

    /**
     * Reverses write. The leading int is a key. If the map already has that key, the earlier
     * instance is returned. If that slot is only reserved, meaning the object is still being built
     * further up the stack, a ParcelerRuntimeException stops the read. Otherwise a new entity is
     * created and filled field by field in write's order.
     */
    public static EncounterUserEntity read(Parcel parcel$$257, IdentityCollection identityMap$$256) {
        int identity$$257 = parcel$$257.readInt();
        if (identityMap$$256.containsKey(identity$$257)) {
            if (identityMap$$256.isReserved(identity$$257)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EncounterUserEntity) identityMap$$256.get(identity$$257);
        }
        // The empty entity is placed in a freshly reserved slot before any field is read, and it
        // is filled only after that.
        int identity$$258 = identityMap$$256.reserve();
        EncounterUserEntity encounterUserEntity$$2 = new EncounterUserEntity();
        identityMap$$256.put(identity$$258, encounterUserEntity$$2);
        encounterUserEntity$$2.setNote(parcel$$257.readString());
        // The ternary evaluates readInt before deciding whether readLong runs. This preserves
        // write's order: a negative marker means null and no long follows.
        encounterUserEntity$$2.setPreferredMaxAge(parcel$$257.readInt() < 0
                ? null
                : parcel$$257.readLong());
        encounterUserEntity$$2.setCouple(parcel$$257.readInt() == 1);
        encounterUserEntity$$2.setFavoriteSong(FavoriteSongEntity$$Parcelable.read(
                parcel$$257,
                identityMap$$256));
        encounterUserEntity$$2.setDistance(parcel$$257.readDouble());
        // A null string restores a null enum. Any other text must match a constant name exactly,
        // or valueOf throws IllegalArgumentException and the read fails.
        String string$$22 = parcel$$257.readString();
        encounterUserEntity$$2.setEthnicity(string$$22 == null ? null : EthnicityEnum.valueOf(string$$22));
        encounterUserEntity$$2.setDisplayName(parcel$$257.readString());
        encounterUserEntity$$2.setAbout(parcel$$257.readString());
        String string$$23 = parcel$$257.readString();
        encounterUserEntity$$2.setRelationshipStatus(string$$23 == null
                ? null
                : RelationshipStatusEnum.valueOf(string$$23));
        // A negative count restores a null list and 0 yields an empty ArrayList, so null and empty
        // stay distinct across the parcel; the count also presizes the list.
        int int$$15 = parcel$$257.readInt();
        java.util.ArrayList<LookingForEnum> list$$15;
        if (int$$15 < 0) {
            list$$15 = null;
        } else {
            list$$15 = new java.util.ArrayList<LookingForEnum>(int$$15);
            for (int i$$15 = 0; i$$15 < int$$15; i$$15++) {
                String string$$24 = parcel$$257.readString();
                LookingForEnum looking_for_item$$0 = string$$24 == null
                        ? null
                        : LookingForEnum.valueOf(string$$24);
                list$$15.add(looking_for_item$$0);
            }
        }
        encounterUserEntity$$2.setLookingFor(list$$15);
        encounterUserEntity$$2.setAdmin(parcel$$257.readInt() == 1);
        String string$$25 = parcel$$257.readString();
        encounterUserEntity$$2.setType(string$$25 == null ? null : TypeEnum.valueOf(string$$25));
        int int$$16 = parcel$$257.readInt();
        java.util.ArrayList<PhotoEntity> list$$16;
        if (int$$16 < 0) {
            list$$16 = null;
        } else {
            list$$16 = new java.util.ArrayList<PhotoEntity>(int$$16);
            for (int i$$16 = 0; i$$16 < int$$16; i$$16++) {
                // Each element goes through the nested reader with the shared map, so a key-only
                // element resolves to the same instance as its earlier full copy.
                list$$16.add(PhotoEntity$$Parcelable.read(parcel$$257, identityMap$$256));
            }
        }
        encounterUserEntity$$2.setPhotos(list$$16);
        int int$$17 = parcel$$257.readInt();
        java.util.ArrayList<InstagramPhotoEntity> list$$17;
        if (int$$17 < 0) {
            list$$17 = null;
        } else {
            list$$17 = new java.util.ArrayList<InstagramPhotoEntity>(int$$17);
            for (int i$$17 = 0; i$$17 < int$$17; i$$17++) {
                list$$17.add(InstagramPhotoEntity$$Parcelable.read(parcel$$257, identityMap$$256));
            }
        }
        encounterUserEntity$$2.setInstagramPhotos(list$$17);
        encounterUserEntity$$2.setSeen(parcel$$257.readString());
        encounterUserEntity$$2.setRelation(EncounterRelationEntity$$Parcelable.read(
                parcel$$257,
                identityMap$$256));
        encounterUserEntity$$2.setTopUser(parcel$$257.readInt() == 1);
        String string$$26 = parcel$$257.readString();
        encounterUserEntity$$2.setBodyHair(string$$26 == null ? null : BodyHairEnum.valueOf(string$$26));
        int int$$18 = parcel$$257.readInt();
        java.util.ArrayList<SexualPositionEnum> list$$18;
        if (int$$18 < 0) {
            list$$18 = null;
        } else {
            list$$18 = new java.util.ArrayList<SexualPositionEnum>(int$$18);
            for (int i$$18 = 0; i$$18 < int$$18; i$$18++) {
                String string$$27 = parcel$$257.readString();
                SexualPositionEnum sexualPosition_item$$0 = string$$27 == null
                        ? null
                        : SexualPositionEnum.valueOf(string$$27);
                list$$18.add(sexualPosition_item$$0);
            }
        }
        encounterUserEntity$$2.setSexualPositions(list$$18);
        int int$$19 = parcel$$257.readInt();
        java.util.ArrayList<FavoriteArtistEntity> list$$19;
        if (int$$19 < 0) {
            list$$19 = null;
        } else {
            list$$19 = new java.util.ArrayList<FavoriteArtistEntity>(int$$19);
            for (int i$$19 = 0; i$$19 < int$$19; i$$19++) {
                list$$19.add(FavoriteArtistEntity$$Parcelable.read(parcel$$257, identityMap$$256));
            }
        }
        encounterUserEntity$$2.setFavoriteArtists(list$$19);
        // A -1 marker gives a null grid position; otherwise the next int is the position itself.
        encounterUserEntity$$2.setGridPosition(parcel$$257.readInt() < 0
                ? null
                : parcel$$257.readInt());
        encounterUserEntity$$2.setShowLikeIndicator(parcel$$257.readInt() == 1);
        encounterUserEntity$$2.setId(parcel$$257.readLong());
        encounterUserEntity$$2.setDisliked(parcel$$257.readInt() == 1);
        encounterUserEntity$$2.setInstagram_username(parcel$$257.readString());
        encounterUserEntity$$2.setVerification(EncounterVerificationEntity$$Parcelable.read(
                parcel$$257,
                identityMap$$256));
        encounterUserEntity$$2.setHeight(parcel$$257.readDouble());
        String string$$28 = parcel$$257.readString();
        encounterUserEntity$$2.setmVerificationV2(string$$28 == null
                ? null
                : UserVerificationStatusType.
                valueOf(string$$28));
        encounterUserEntity$$2.setPrivateAccessGrantedDate(parcel$$257.readString());
        encounterUserEntity$$2.setSocial(EncounterSocialEntity$$Parcelable.read(
                parcel$$257,
                identityMap$$256));
        encounterUserEntity$$2.setFacebookUsername(parcel$$257.readString());
        encounterUserEntity$$2.setLastTested(parcel$$257.readString());
        encounterUserEntity$$2.setPreferredMinAge(parcel$$257.readInt() < 0
                ? null
                : parcel$$257.readLong());
        String string$$29 = parcel$$257.readString();
        encounterUserEntity$$2.setTestingPractices(string$$29 == null
                ? null
                : TestingPracticesEnum.
                valueOf(string$$29));
        encounterUserEntity$$2.setSexualHealthStrategy(parcel$$257.readString());
        encounterUserEntity$$2.setWeight(parcel$$257.readDouble());
        encounterUserEntity$$2.setStigmaFree(parcel$$257.readInt() == 1);
        String string$$30 = parcel$$257.readString();
        encounterUserEntity$$2.setHIVStatus(string$$30 == null ? null : HIVStatusEnum.valueOf(string$$30));
        String string$$31 = parcel$$257.readString();
        encounterUserEntity$$2.setSaferSexPractices(string$$31 == null
                ? null
                : SaferSexPracticesEnum.
                valueOf(string$$31));
        String string$$32 = parcel$$257.readString();
        encounterUserEntity$$2.setBuild(string$$32 == null ? null : BuildEnum.valueOf(string$$32));
        encounterUserEntity$$2.setNewUser(parcel$$257.readInt() == 1);
        encounterUserEntity$$2.setOnline(parcel$$257.readInt() == 1);
        encounterUserEntity$$2.setDaddyhuntCode(parcel$$257.readInt() == 1);
        encounterUserEntity$$2.setInterests(EncounterInterestsEntity$$Parcelable.read(
                parcel$$257,
                identityMap$$256));
        encounterUserEntity$$2.setCustomLocation(parcel$$257.readInt() == 1);
        encounterUserEntity$$2.setFavorite(parcel$$257.readInt() == 1);
        encounterUserEntity$$2.setAge(parcel$$257.readInt() < 0
                ? null
                : parcel$$257.readLong());
        encounterUserEntity$$2.setUsername(parcel$$257.readString());
        // Storing the finished entity under the key read from the parcel lets later key-only
        // references to this user resolve to this same instance.
        identityMap$$256.put(identity$$257, encounterUserEntity$$2);
        return encounterUserEntity$$2;
    }
}
