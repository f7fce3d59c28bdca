/*
 * Flattens a NewEncounterUserEntity into an Android Parcel and rebuilds it, field by field, using
 * Parceler's IdentityCollection. On the way out, writeToParcel passes the entity and a fresh
 * registry to write. On the way in, CREATOR passes a fresh registry to read. Each object is given
 * an integer id the first time it is written. Later references to the same object write only that
 * id, so shared or looping references come back as the same instance. Nested entities go through
 * their own wrapper read and write calls with the same registry. read must consume values in
 * exactly the order write emits them.
 */
package com.selvevan.grizzly.entity.encounter

import android.os.Parcel
import android.os.Parcelable

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity
import com.selvevan.grizzly.entity.instagram.`InstagramPhotoEntity$$Parcelable`
import com.selvevan.grizzly.entity.music.FavoriteArtistEntity
import com.selvevan.grizzly.entity.music.`FavoriteArtistEntity$$Parcelable`
import com.selvevan.grizzly.entity.music.`FavoriteSongEntity$$Parcelable`
import com.selvevan.grizzly.entity.photo.PhotoEntity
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
 * Wraps a single entity. getParcel hands back the object that was passed in, and writeToParcel
 * serialises that same object.
 */
class `NewEncounterUserEntity$$Parcelable` constructor(
        private val entity: NewEncounterUserEntity)
    : Parcelable, ParcelWrapper<NewEncounterUserEntity> {

    companion object {
        
        @JvmField
        val CREATOR = object : Parcelable.Creator<`NewEncounterUserEntity$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `NewEncounterUserEntity$$Parcelable` {
                // A new IdentityCollection is created for each parcel, so the ids that come from
                // write are only meaningful inside this one parcel.
                return `NewEncounterUserEntity$$Parcelable`(read(parcel, IdentityCollection()))
            }
            override fun newArray(size: Int): Array<`NewEncounterUserEntity$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, registry: IdentityCollection): NewEncounterUserEntity {
            val id = parcel.readInt()
            // Already read: return the cached instance unless it is still being built
            if (registry.containsKey(id)) {
                // A reserved key means an object with this id is still being read further up the
                // call chain, so an instance for it cannot be returned yet.
                if (registry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return registry.get(id) as NewEncounterUserEntity
            }

            // The new instance is registered before any of its fields are read. A nested entity
            // read below that points back to this user can then find it in the registry instead of
            // recursing.
            val reservedId = registry.reserve()
            val instance = NewEncounterUserEntity()
            registry.put(reservedId, instance)

            instance.note = parcel.readString()
            // Nullable numbers use a flag int. -1 means null. Any non-negative flag is followed by
            // the value. For example, a max age of 45 is written as 1 then 45, and null is written
            // as -1 alone.
            if (parcel.readInt() >= 0) instance.preferredMaxAge = parcel.readLong() else instance.preferredMaxAge = null
            // Booleans travel as ints, and only 1 reads back as true.
            instance.isCouple = parcel.readInt() == 1
            instance.favoriteSong = `FavoriteSongEntity$$Parcelable`.read(parcel, registry)
            instance.distance = parcel.readDouble()
            // Enums are stored by name, and a null string gives a null enum. valueOf throws
            // IllegalArgumentException if the name does not match any constant of the enum.
            instance.ethnicity = parcel.readString()?.run { EthnicityEnum.valueOf(this) }
            instance.displayName = parcel.readString()
            instance.about = parcel.readString()
            instance.relationshipStatus = parcel.readString()?.run { RelationshipStatusEnum.valueOf(this) }
            // List sizes separate null from empty. -1 leaves the list null, and 0 gives an empty
            // list. A size of 2 is followed by exactly two elements.
            val lookingForSize = parcel.readInt()
            if (lookingForSize >= 0) {
                val lookingFor = mutableListOf<LookingForEnum?>()
                for (i in 0 until lookingForSize) {
                    lookingFor.add(parcel.readString()?.run { LookingForEnum.valueOf(this) })
                }
                instance.lookingFor = lookingFor
            } else {
                instance.lookingFor = null 
            }
            instance.isAdmin = parcel.readInt() == 1
            instance.type = parcel.readString()?.run { TypeEnum.valueOf(this) }
            val photosSize = parcel.readInt()
            if (photosSize >= 0) {
                val photos = ArrayList<PhotoEntity>()
                for (i in 0 until photosSize) {
                    // Each photo is read through its own wrapper with the shared registry, so a
                    // photo that appears twice in the graph comes back as one object.
                    photos.add(`PhotoEntity$$Parcelable`.read(parcel, registry))
                }
                instance.photos = photos
            } else {
                instance.photos = null 
            }
            val instagramPhotosSize = parcel.readInt()
            if (instagramPhotosSize >= 0) {
                val instagramPhotos = ArrayList<InstagramPhotoEntity>()
                for (i in 0 until instagramPhotosSize) {
                    instagramPhotos.add(`InstagramPhotoEntity$$Parcelable`.read(parcel, registry))
                }
                instance.instagramPhotos = instagramPhotos
            } else {
                instance.instagramPhotos = null 
            }
            instance.seen = parcel.readString()
            // The sub-entity wrappers read their own id first, so these nested calls can return an
            // instance that was cached earlier.
            instance.relation = `EncounterRelationEntity$$Parcelable`.read(parcel, registry)
            instance.isTopUser = parcel.readInt() == 1
            instance.bodyHair = parcel.readString()?.run { BodyHairEnum.valueOf(this) }
            val sexualPositionsSize = parcel.readInt()
            if (sexualPositionsSize >= 0) {
                val sexualPositions = mutableListOf<SexualPositionEnum?>()
                for (i in 0 until sexualPositionsSize) {
                    sexualPositions.add(parcel.readString()?.run { SexualPositionEnum.valueOf(this) })
                }
                instance.sexualPositions = sexualPositions
            } else {
                instance.sexualPositions = null 
            }
            val favoriteArtistsSize = parcel.readInt()
            if (favoriteArtistsSize >= 0) {
                val favoriteArtists = mutableListOf<FavoriteArtistEntity?>()
                for (i in 0 until favoriteArtistsSize) {
                    favoriteArtists.add(`FavoriteArtistEntity$$Parcelable`.read(parcel, registry))
                }
                instance.favoriteArtists = favoriteArtists
            } else {
                instance.favoriteArtists = null 
            }
            // Same flag scheme as the Long fields, but the stored value is an Int.
            if (parcel.readInt() >= 0) instance.gridPosition = parcel.readInt() else instance.gridPosition = null
            instance.isShowLikeIndicator = parcel.readInt() == 1
            instance.id = parcel.readLong()
            instance.isDisliked = parcel.readInt() == 1
            instance.instagram_username = parcel.readString()
            instance.verification = `EncounterVerificationEntity$$Parcelable`.read(parcel, registry)
            instance.height = parcel.readDouble()
            // The verification status goes through the setmVerificationV2 accessor rather than a
            // property. write reads it back through the matching getter.
            instance.setmVerificationV2(parcel.readString()?.run { UserVerificationStatusType.valueOf(this) })
            instance.privateAccessGrantedDate = parcel.readString()
            instance.social = `EncounterSocialEntity$$Parcelable`.read(parcel, registry)
            instance.facebookUsername = parcel.readString()
            instance.lastTested = parcel.readString()
            if (parcel.readInt() >= 0) instance.preferredMinAge = parcel.readLong() else instance.preferredMinAge = null
            instance.testingPractices = parcel.readString()?.run { TestingPracticesEnum.valueOf(this) }
            instance.sexualHealthStrategy = parcel.readString()
            instance.weight = parcel.readDouble()
            instance.stigmaFree = parcel.readInt() == 1
            instance.hivStatus = parcel.readString()?.run { HIVStatusEnum.valueOf(this) }
            instance.saferSexPractices = parcel.readString()?.run { SaferSexPracticesEnum.valueOf(this) }
            instance.build = parcel.readString()?.run { BuildEnum.valueOf(this) }
            instance.isNewUser = parcel.readInt() == 1
            instance.isOnline = parcel.readInt() == 1
            instance.daddyhuntCode = parcel.readInt() == 1
            instance.interests = `EncounterInterestsEntity$$Parcelable`.read(parcel, registry)
            instance.isCustomLocation = parcel.readInt() == 1
            instance.isFavorite = parcel.readInt() == 1
            if (parcel.readInt() >= 0) instance.age = parcel.readLong() else instance.age = null
            instance.username = parcel.readString()

            // The instance is also stored under the id read from the parcel, so any later entry
            // that carries only this id resolves to the instance.
            registry.put(id, instance)
            return instance
        }

        /**
         * Writes either a back-reference id or a new id followed by every field in a fixed order.
         * Any field added here must be read at the same position in read.
         */
        @JvmStatic
        fun write(instance: NewEncounterUserEntity?,
                  parcel: Parcel, flags: Int, registry: IdentityCollection) {
            // Already written: only its id goes into the parcel
            val id = registry.getKey(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put assigns the new id and returns it. The id is written ahead of the fields,
                // which matches read taking the id before anything else.
                parcel.writeInt(registry.put(instance))

                // The fields that follow must appear in the same sequence as the assignments in
                // read. Swapping two writes would make every later read pick up the wrong value.
                parcel.writeString(instance!!.note)
                // A null value emits -1. Otherwise the marker 1 is written, then the Long.
                if (instance.preferredMaxAge == null) { parcel.writeInt(-1) } else { parcel.writeInt(1); parcel.writeLong(instance.preferredMaxAge!!)}
                parcel.writeInt(if (instance.isCouple) 1 else 0)
                `FavoriteSongEntity$$Parcelable`.write(instance.favoriteSong, parcel, flags, registry)
                parcel.writeDouble(instance.distance)
                parcel.writeString(instance.ethnicity?.name)
                parcel.writeString(instance.displayName)
                parcel.writeString(instance.about)
                parcel.writeString(instance.relationshipStatus?.name)
                // A null list writes -1. Otherwise the size is written, then each element's enum
                // name, with a null element written as a null string.
                if (instance.lookingFor ==null){parcel.writeInt(-1)}else{parcel.writeInt(instance.lookingFor!!.size);for (item in instance.lookingFor!!) {parcel.writeString(item?.name)}}
                parcel.writeInt(if (instance.isAdmin) 1 else 0)
                parcel.writeString(instance.type?.name)
                // Photo objects are handed to their own wrapper with the same registry and flags.
                // A photo already written anywhere in this parcel costs only its id.
                if (instance.photos ==null){parcel.writeInt(-1)}else{parcel.writeInt(instance.photos!!.size);for (item in instance.photos!!) {`PhotoEntity$$Parcelable`.write(item, parcel, flags, registry)}}
                if (instance.instagramPhotos ==null){parcel.writeInt(-1)}else{parcel.writeInt(instance.instagramPhotos!!.size);for (item in instance.instagramPhotos!!) {`InstagramPhotoEntity$$Parcelable`.write(item, parcel, flags, registry)}}
                parcel.writeString(instance.seen)
                `EncounterRelationEntity$$Parcelable`.write(instance.relation, parcel, flags, registry)
                parcel.writeInt(if (instance.isTopUser) 1 else 0)
                parcel.writeString(instance.bodyHair?.name)
                if (instance.sexualPositions ==null){parcel.writeInt(-1)}else{parcel.writeInt(instance.sexualPositions!!.size);for (item in instance.sexualPositions!!) {parcel.writeString(item?.name)}}
                if (instance.favoriteArtists ==null){parcel.writeInt(-1)}else{parcel.writeInt(instance.favoriteArtists!!.size);for (item in instance.favoriteArtists!!) {`FavoriteArtistEntity$$Parcelable`.write(item, parcel, flags, registry)}}
                // The grid position uses the same -1/1 marker as the nullable Longs, followed by
                // an Int.
                if (instance.gridPosition == null) { parcel.writeInt(-1) } else { parcel.writeInt(1); parcel.writeInt(instance.gridPosition!!)}
                parcel.writeInt(if (instance.isShowLikeIndicator) 1 else 0)
                parcel.writeLong(instance.id)
                parcel.writeInt(if (instance.isDisliked) 1 else 0)
                parcel.writeString(instance.instagram_username)
                `EncounterVerificationEntity$$Parcelable`.write(instance.verification, parcel, flags, registry)
                parcel.writeDouble(instance.height)
                // Reads through getmVerificationV2, the counterpart of the setter used in read.
                parcel.writeString(instance.getmVerificationV2()?.name)
                parcel.writeString(instance.privateAccessGrantedDate)
                `EncounterSocialEntity$$Parcelable`.write(instance.social, parcel, flags, registry)
                parcel.writeString(instance.facebookUsername)
                parcel.writeString(instance.lastTested)
                if (instance.preferredMinAge == null) { parcel.writeInt(-1) } else { parcel.writeInt(1); parcel.writeLong(instance.preferredMinAge!!)}
                parcel.writeString(instance.testingPractices?.name)
                parcel.writeString(instance.sexualHealthStrategy)
                parcel.writeDouble(instance.weight)
                parcel.writeInt(if (instance.stigmaFree) 1 else 0)
                parcel.writeString(instance.hivStatus?.name)
                parcel.writeString(instance.saferSexPractices?.name)
                parcel.writeString(instance.build?.name)
                parcel.writeInt(if (instance.isNewUser) 1 else 0)
                parcel.writeInt(if (instance.isOnline) 1 else 0)
                parcel.writeInt(if (instance.daddyhuntCode) 1 else 0)
                // The interests sub-entity shares the registry with the other nested entities, so
                // the write order here also sets the order of ids.
                `EncounterInterestsEntity$$Parcelable`.write(instance.interests, parcel, flags, registry)
                parcel.writeInt(if (instance.isCustomLocation) 1 else 0)
                parcel.writeInt(if (instance.isFavorite) 1 else 0)
                // The age is written last among the nullable numbers, and its position must match
                // the age read near the end of read.
                if (instance.age == null) { parcel.writeInt(-1) } else { parcel.writeInt(1); parcel.writeLong(instance.age!!)}
                parcel.writeString(instance.username)
            }
        }
    }

    override fun describeContents(): Int {
        // Returning 0 declares that no file descriptors are placed in the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each writeToParcel call starts with an empty registry, so duplicate detection only
        // applies within one parcel.
        write(entity, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): NewEncounterUserEntity {
        return entity
    }
}
