/*
 * Turns a FeaturedEncounterUserEntity into an Android Parcel and builds it back, using Parceler's
 * IdentityCollection to track which objects have already been written or read. write emits an
 * identity int and then each property in a fixed order. It hands nested entities and lists to the
 * matching $$Parcelable helpers along with the same identity map. read consumes exactly the same
 * sequence and assigns the values onto a new instance. Because both sides depend on that shared
 * order, any field added, removed or moved in one method must be changed the same way in the
 * other.
 */
package com.selvevan.grizzly.entity.encounter

import android.os.Parcel
import android.os.Parcelable

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity
import com.selvevan.grizzly.entity.music.FavoriteArtistEntity
import com.selvevan.grizzly.entity.music.`FavoriteSongEntity$$Parcelable`
import com.selvevan.grizzly.entity.photo.PhotoEntity
import com.selvevan.grizzly.entity.instagram.`InstagramPhotoEntity$$Parcelable`
import com.selvevan.grizzly.entity.music.`FavoriteArtistEntity$$Parcelable`
import com.selvevan.grizzly.entity.photo.`PhotoEntity$$Parcelable`
import com.selvevan.grizzly.enums.BodyHairEnum
import com.selvevan.grizzly.enums.BuildEnum
import com.selvevan.grizzly.enums.EthnicityEnum
import com.selvevan.grizzly.enums.HIVStatusEnum
import com.selvevan.grizzly.enums.LookingForEnum
import com.selvevan.grizzly.enums.RelationshipStatusEnum
import com.selvevan.grizzly.enums.SaferSexPracticesEnum
import com.selvevan.grizzly.enums.SexualPositionEnum
import com.selvevan.grizzly.enums.TestingPracticesEnum
import com.selvevan.grizzly.enums.TypeEnum
import com.selvevan.grizzly.enums.UserVerificationStatusType

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a possibly null entity so it can travel as a Parcelable; getParcel hands the same
 * reference back after the Parcel round trip.
 */
class `FeaturedEncounterUserEntity$$Parcelable`(private val featuredEncounterUserEntity: FeaturedEncounterUserEntity?) : Parcelable, ParcelWrapper<FeaturedEncounterUserEntity> {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<`FeaturedEncounterUserEntity$$Parcelable`> = object : Parcelable.Creator<`FeaturedEncounterUserEntity$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `FeaturedEncounterUserEntity$$Parcelable` =
                `FeaturedEncounterUserEntity$$Parcelable`(read(`in`, IdentityCollection()))

            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects.
            override fun newArray(size: Int): Array<`FeaturedEncounterUserEntity$$Parcelable`?> =
                arrayOfNulls(size)
        }

        /**
         * Begins by writing one identity int. If the map already holds this entity, only its
         * existing id is written and the method returns, so an object met twice in one parcel is
         * written in full only once. Otherwise the id returned by put is written and every
         * property follows.
         */
        @JvmStatic
        fun write(entity: FeaturedEncounterUserEntity?, dest: Parcel, flags: Int, parcelIdentityMap: IdentityCollection) {
            val existingId = parcelIdentityMap.getKey(entity)
            if (existingId != -1) {
                dest.writeInt(existingId)
                return
            } else {
                dest.writeInt(parcelIdentityMap.put(entity))
            };dest.writeString(entity!!.note)
            // Nullable numbers use a marker int: -1 for null, or 1 followed by the value. For
            // example, a preferredMaxAge of 40 writes 1 then 40L, and null writes only -1.
            if (entity.preferredMaxAge == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeLong(entity.preferredMaxAge!!)
            };dest.writeInt((if (entity.isCouple) 1 else 0))
            // The shared identity map is passed to each nested writer, so tracking covers the
            // whole parcel, not just this entity.
            `FavoriteSongEntity$$Parcelable`.write(entity.favoriteSong, dest, flags, parcelIdentityMap)
            dest.writeDouble(entity.distance)
            // Enums are stored by name. A null enum writes a null string, which read turns back
            // into null through ?.let.
            dest.writeString(entity.ethnicity?.name)
            dest.writeString(entity.displayName)
            dest.writeString(entity.about)
            dest.writeString(entity.relationshipStatus?.name)
            // A list writes -1 when null, otherwise its size and then each element, so an empty
            // list (0) stays distinct from null. A two-item list writes 2 followed by two names.
            if (entity.lookingFor == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(entity.lookingFor!!.size);for (item_lookingFor in entity.lookingFor!!) {
                dest.writeString(item_lookingFor?.name)
            }
            };dest.writeInt((if (entity.isAdmin) 1 else 0))
            dest.writeString(entity.type?.name)
            if (entity.photos == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(entity.photos!!.size);for (item_photos in entity.photos!!) {
                `PhotoEntity$$Parcelable`.write(item_photos, dest, flags, parcelIdentityMap)
            }
            };if (entity.instagramPhotos == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(entity.instagramPhotos!!.size);for (item_instagramPhotos in entity.instagramPhotos!!) {
                `InstagramPhotoEntity$$Parcelable`.write(item_instagramPhotos, dest, flags, parcelIdentityMap)
            }
            };dest.writeString(entity.seen)
            `EncounterRelationEntity$$Parcelable`.write(entity.relation, dest, flags, parcelIdentityMap)
            dest.writeInt((if (entity.isTopUser) 1 else 0))
            dest.writeString(entity.bodyHair?.name)
            if (entity.sexualPositions == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(entity.sexualPositions!!.size);for (item_sexualPositions in entity.sexualPositions!!) {
                dest.writeString(item_sexualPositions?.name)
            }
            };if (entity.favoriteArtists == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(entity.favoriteArtists!!.size);for (item_favoriteArtists in entity.favoriteArtists!!) {
                `FavoriteArtistEntity$$Parcelable`.write(item_favoriteArtists, dest, flags, parcelIdentityMap)
            }
            };if (entity.gridPosition == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeInt(entity.gridPosition!!)
            };dest.writeInt((if (entity.isShowLikeIndicator) 1 else 0))
            dest.writeLong(entity.id)
            dest.writeInt((if (entity.isDisliked) 1 else 0))
            dest.writeString(entity.instagram_username)
            `EncounterVerificationEntity$$Parcelable`.write(entity.verification, dest, flags, parcelIdentityMap)
            dest.writeDouble(entity.height)
            // This value is written through the getmVerificationV2 accessor and restored through
            // setmVerificationV2 at the same position in read.
            dest.writeString(entity.getmVerificationV2()?.name)
            dest.writeString(entity.privateAccessGrantedDate)
            `EncounterSocialEntity$$Parcelable`.write(entity.social, dest, flags, parcelIdentityMap)
            dest.writeString(entity.facebookUsername)
            dest.writeString(entity.lastTested)
            if (entity.preferredMinAge == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeLong(entity.preferredMinAge!!)
            };dest.writeString(entity.testingPractices?.name)
            dest.writeString(entity.sexualHealthStrategy)
            dest.writeDouble(entity.weight)
            dest.writeInt((if (entity.stigmaFree) 1 else 0))
            dest.writeString(entity.hivStatus?.name)
            dest.writeString(entity.saferSexPractices?.name)
            dest.writeString(entity.build?.name)
            dest.writeInt((if (entity.isNewUser) 1 else 0))
            dest.writeInt((if (entity.isOnline) 1 else 0))
            dest.writeInt((if (entity.daddyhuntCode) 1 else 0))
            `EncounterInterestsEntity$$Parcelable`.write(entity.interests, dest, flags, parcelIdentityMap)
            dest.writeInt((if (entity.isCustomLocation) 1 else 0))
            dest.writeInt((if (entity.isFavorite) 1 else 0))
            if (entity.age == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeLong(entity.age!!)
            };dest.writeString(entity.username)
        }

        /**
         * Reads the identity int first. An id mapped to a finished object returns that same
         * instance, which is how repeated references resolve to one object. An id that is still
         * only reserved means this object is being built further up the call stack, and reading
         * stops with an exception.
         */
        @JvmStatic
        fun read(source: Parcel, parcelIdentityMap: IdentityCollection): FeaturedEncounterUserEntity? {
            val existingId = source.readInt()
            if (parcelIdentityMap.containsKey(existingId)) {
                if (parcelIdentityMap.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return parcelIdentityMap[existingId] as FeaturedEncounterUserEntity?
                }
            };val new_featuredEncounterUserEntity_id = parcelIdentityMap.reserve()
            val featuredEncounterUserEntity = FeaturedEncounterUserEntity()
            parcelIdentityMap.put(new_featuredEncounterUserEntity_id, featuredEncounterUserEntity)
            featuredEncounterUserEntity.note = source.readString()
            // The marker int is always consumed, but the long is read only when the marker is
            // non-negative, matching write's -1 or 1-plus-value layout.
            featuredEncounterUserEntity.preferredMaxAge = if (source.readInt() < 0) null else source.readLong()
            featuredEncounterUserEntity.isCouple = source.readInt() == 1
            featuredEncounterUserEntity.favoriteSong = `FavoriteSongEntity$$Parcelable`.read(source, parcelIdentityMap)
            featuredEncounterUserEntity.distance = source.readDouble()
            // Enum.valueOf throws IllegalArgumentException when the stored name matches no
            // constant, for example if a constant was renamed between writing and reading.
            featuredEncounterUserEntity.ethnicity = source.readString()?.let { java.lang.Enum.valueOf(EthnicityEnum::class.java, it) }
            featuredEncounterUserEntity.displayName = source.readString()
            featuredEncounterUserEntity.about = source.readString()
            featuredEncounterUserEntity.relationshipStatus = source.readString()?.let { java.lang.Enum.valueOf(RelationshipStatusEnum::class.java, it) }
            // The size goes into a local because it decides two things: null versus a list, and
            // how many elements repeat consumes. A negative size gives null.
            val size_lookingFor = source.readInt()
            featuredEncounterUserEntity.lookingFor = if (size_lookingFor < 0) null else ArrayList<LookingForEnum?>(size_lookingFor).apply { repeat(size_lookingFor) { this += source.readString()?.let { java.lang.Enum.valueOf(LookingForEnum::class.java, it) } } }
            featuredEncounterUserEntity.isAdmin = source.readInt() == 1
            featuredEncounterUserEntity.type = source.readString()?.let { java.lang.Enum.valueOf(TypeEnum::class.java, it) }
            val size_photos = source.readInt()
            featuredEncounterUserEntity.photos = if (size_photos < 0) null else ArrayList<PhotoEntity>(size_photos).apply { repeat(size_photos) { this += `PhotoEntity$$Parcelable`.read(source, parcelIdentityMap) } }
            val size_instagramPhotos = source.readInt()
            featuredEncounterUserEntity.instagramPhotos = if (size_instagramPhotos < 0) null else ArrayList<InstagramPhotoEntity>(size_instagramPhotos).apply { repeat(size_instagramPhotos) { this += `InstagramPhotoEntity$$Parcelable`.read(source, parcelIdentityMap) } }
            featuredEncounterUserEntity.seen = source.readString()
            featuredEncounterUserEntity.relation = `EncounterRelationEntity$$Parcelable`.read(source, parcelIdentityMap)
            featuredEncounterUserEntity.isTopUser = source.readInt() == 1
            featuredEncounterUserEntity.bodyHair = source.readString()?.let { java.lang.Enum.valueOf(BodyHairEnum::class.java, it) }
            val size_sexualPositions = source.readInt()
            featuredEncounterUserEntity.sexualPositions = if (size_sexualPositions < 0) null else ArrayList<SexualPositionEnum?>(size_sexualPositions).apply { repeat(size_sexualPositions) { this += source.readString()?.let { java.lang.Enum.valueOf(SexualPositionEnum::class.java, it) } } }
            val size_favoriteArtists = source.readInt()
            featuredEncounterUserEntity.favoriteArtists = if (size_favoriteArtists < 0) null else ArrayList<FavoriteArtistEntity>(size_favoriteArtists).apply { repeat(size_favoriteArtists) { this += `FavoriteArtistEntity$$Parcelable`.read(source, parcelIdentityMap) } }
            // Both the marker and the value are ints here; reading a long would shift every later
            // field.
            featuredEncounterUserEntity.gridPosition = if (source.readInt() < 0) null else source.readInt()
            featuredEncounterUserEntity.isShowLikeIndicator = source.readInt() == 1
            featuredEncounterUserEntity.id = source.readLong()
            featuredEncounterUserEntity.isDisliked = source.readInt() == 1
            featuredEncounterUserEntity.instagram_username = source.readString()
            featuredEncounterUserEntity.verification = `EncounterVerificationEntity$$Parcelable`.read(source, parcelIdentityMap)
            featuredEncounterUserEntity.height = source.readDouble()
            featuredEncounterUserEntity.setmVerificationV2(source.readString()?.let { java.lang.Enum.valueOf(UserVerificationStatusType::class.java, it) })
            featuredEncounterUserEntity.privateAccessGrantedDate = source.readString()
            featuredEncounterUserEntity.social = `EncounterSocialEntity$$Parcelable`.read(source, parcelIdentityMap)
            featuredEncounterUserEntity.facebookUsername = source.readString()
            featuredEncounterUserEntity.lastTested = source.readString()
            featuredEncounterUserEntity.preferredMinAge = if (source.readInt() < 0) null else source.readLong()
            featuredEncounterUserEntity.testingPractices = source.readString()?.let { java.lang.Enum.valueOf(TestingPracticesEnum::class.java, it) }
            featuredEncounterUserEntity.sexualHealthStrategy = source.readString()
            featuredEncounterUserEntity.weight = source.readDouble()
            featuredEncounterUserEntity.stigmaFree = source.readInt() == 1
            featuredEncounterUserEntity.hivStatus = source.readString()?.let { java.lang.Enum.valueOf(HIVStatusEnum::class.java, it) }
            featuredEncounterUserEntity.saferSexPractices = source.readString()?.let { java.lang.Enum.valueOf(SaferSexPracticesEnum::class.java, it) }
            featuredEncounterUserEntity.build = source.readString()?.let { java.lang.Enum.valueOf(BuildEnum::class.java, it) }
            featuredEncounterUserEntity.isNewUser = source.readInt() == 1
            featuredEncounterUserEntity.isOnline = source.readInt() == 1
            featuredEncounterUserEntity.daddyhuntCode = source.readInt() == 1
            featuredEncounterUserEntity.interests = `EncounterInterestsEntity$$Parcelable`.read(source, parcelIdentityMap)
            featuredEncounterUserEntity.isCustomLocation = source.readInt() == 1
            featuredEncounterUserEntity.isFavorite = source.readInt() == 1
            featuredEncounterUserEntity.age = if (source.readInt() < 0) null else source.readLong()
            featuredEncounterUserEntity.username = source.readString();
            // The entity is also stored under the id read from the stream, so later reads of that
            // id in the same parcel return this instance.
            parcelIdentityMap.put(existingId, featuredEncounterUserEntity)
            return featuredEncounterUserEntity
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * A new identity map on each call makes every written stream self-contained, which matches the
     * new map that createFromParcel starts with.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        write(featuredEncounterUserEntity, dest, flags, IdentityCollection())

    /**
     * Returns the wrapped entity, which is null if the wrapper was built around null.
     */
    override fun getParcel() = featuredEncounterUserEntity
}
