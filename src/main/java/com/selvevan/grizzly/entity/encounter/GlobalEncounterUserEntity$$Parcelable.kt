/*
 * Serializes a GlobalEncounterUserEntity into an Android Parcel and rebuilds it from one, by
 * wrapping the entity as a Parcelable and handing the work to the static read and write pair in
 * the companion. write emits an identity key, then each field in a fixed order, and recurses into
 * the nested entities' own read and write with the same IdentityCollection. read consumes that
 * same sequence in the same order. One IdentityCollection is shared per top-level call, so an
 * object met twice is written in full once and afterwards referenced by its key. A change to the
 * field order on one side must be mirrored on the other, or every following value is read from the
 * wrong position.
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

import java.util.ArrayList

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the entity to send. getParcel returns it unchanged, and writeToParcel serializes it
 * through write with a fresh IdentityCollection.
 */
open class `GlobalEncounterUserEntity$$Parcelable`(private val globalEncounterUserEntity: GlobalEncounterUserEntity?) : Parcelable, ParcelWrapper<GlobalEncounterUserEntity>
{
    override fun describeContents(): Int
    {
        // Zero declares that the parcel carries no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        write(globalEncounterUserEntity, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): GlobalEncounterUserEntity?
    {
        return globalEncounterUserEntity
    }

    companion object
    {
        // Android looks up a static CREATOR field to rebuild a Parcelable, and @JvmField exposes
        // it as a real static field rather than a companion getter.
        @JvmField
        val CREATOR: Parcelable.Creator<`GlobalEncounterUserEntity$$Parcelable`> = object : Parcelable.Creator<`GlobalEncounterUserEntity$$Parcelable`>
        {
            override fun createFromParcel(parcel: Parcel): `GlobalEncounterUserEntity$$Parcelable`
            {
                // A fresh IdentityCollection here matches the fresh one in writeToParcel, so the
                // keys read back line up with the keys written for this top-level object.
                return `GlobalEncounterUserEntity$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`GlobalEncounterUserEntity$$Parcelable`?>
            {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): GlobalEncounterUserEntity?
        {
            // The first int is the identity key that write emitted, either for a new object or as
            // a back-reference to one already sent.
            val reservedId = parcel.readInt()
            // A key already present means write sent only this int for the object, so no fields
            // follow it.
            if(identityCollection.containsKey(reservedId))
            {
                // A known id refers to an instance that was already read; a reserved one is still being built
                if(identityCollection.isReserved(reservedId))
                {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                else
                {
                    return identityCollection.get(reservedId) as GlobalEncounterUserEntity?
                }
            }
            else
            {
                // item is reused as the scratch holder for each enum name read below.
                var item: String?
                val id = identityCollection.reserve()
                val entity = GlobalEncounterUserEntity()
                identityCollection.put(id, entity)
                entity.note = parcel.readString()
                // Nullable numbers are preceded by a marker int: negative means null and no value
                // follows, otherwise the value follows. A preferredMaxAge of 40 arrives as 1 then
                // 40L, while null arrives as -1 alone.
                entity.preferredMaxAge = if((parcel.readInt() < 0)) null else parcel.readLong()
                // Booleans travel as ints, and only 1 reads as true, so any other value becomes
                // false.
                entity.isCouple = parcel.readInt() == 1
                // Nested entities read themselves from the current position and share the identity
                // collection, so they must sit exactly where write placed them.
                entity.favoriteSong = `FavoriteSongEntity$$Parcelable`.read(parcel, identityCollection)
                entity.distance = parcel.readDouble()
                item = parcel.readString()
                // Enums travel by constant name. A null string restores null, and a name matching
                // no constant makes valueOf throw IllegalArgumentException.
                entity.ethnicity = if(item == null) null else EthnicityEnum.valueOf(item)
                entity.displayName = parcel.readString()
                entity.about = parcel.readString()
                item = parcel.readString()
                entity.relationshipStatus = if(item == null) null else RelationshipStatusEnum.valueOf(item)
                // A count of -1 marks a null list. A count of 0 restores an empty list rather than
                // null, and a count of 2 means two name strings follow.
                val lookingForSize = parcel.readInt()
                entity.lookingFor = if(lookingForSize < 0)
                {
                    null
                }
                else
                {
                    // The list is sized from the count, and an element is null when its name
                    // string was null.
                    val arrayList = ArrayList<LookingForEnum?>(lookingForSize)
                    for(i in 0 until lookingForSize)
                    {
                        val lookingForName = parcel.readString()
                        arrayList.add(if(lookingForName == null) null else LookingForEnum.valueOf(lookingForName))
                    }
                    arrayList
                }
                entity.isAdmin = parcel.readInt() == 1
                item = parcel.readString()
                entity.type = if(item == null) null else TypeEnum.valueOf(item)
                val photoCount = parcel.readInt()
                entity.photos = if(photoCount < 0)
                {
                    null
                }
                else
                {
                    val photoList = ArrayList<PhotoEntity?>(photoCount)
                    for (i in 0 until photoCount)
                    {
                        // Each photo goes through the photo entity's own read, so a photo already
                        // seen in this parcel comes back as the same shared instance.
                        photoList.add(`PhotoEntity$$Parcelable`.read(parcel, identityCollection))
                    }
                    photoList
                }
                val instagramPhotoCount = parcel.readInt()
                entity.instagramPhotos = if(instagramPhotoCount < 0)
                {
                    null
                }
                else
                {
                    val instagramPhotoList = ArrayList<InstagramPhotoEntity?>(instagramPhotoCount)
                    for (i in 0 until instagramPhotoCount)
                    {
                        instagramPhotoList.add(`InstagramPhotoEntity$$Parcelable`.read(parcel, identityCollection))
                    }
                    instagramPhotoList
                }
                entity.seen = parcel.readString()
                entity.relation = `EncounterRelationEntity$$Parcelable`.read(parcel, identityCollection)
                entity.isTopUser = parcel.readInt() == 1
                item = parcel.readString()
                entity.bodyHair = if(item == null) null else BodyHairEnum.valueOf(item)
                val sexualPositionCount = parcel.readInt()
                entity.sexualPositions = if(sexualPositionCount < 0)
                {
                    null
                }
                else
                {
                    val sexualPositionList = ArrayList<SexualPositionEnum?>(sexualPositionCount)
                    for (i in 0 until sexualPositionCount)
                    {
                        val sexualPositionName = parcel.readString()
                        sexualPositionList.add(if(sexualPositionName == null) null else SexualPositionEnum.valueOf(sexualPositionName))
                    }
                    sexualPositionList
                }
                val favoriteArtistCount = parcel.readInt()
                entity.favoriteArtists = if(favoriteArtistCount < 0)
                {
                    null
                }
                else
                {
                    val favoriteArtistList = ArrayList<FavoriteArtistEntity?>(favoriteArtistCount)
                    for (i in 0 until favoriteArtistCount)
                    {
                        favoriteArtistList.add(`FavoriteArtistEntity$$Parcelable`.read(parcel, identityCollection))
                    }
                    favoriteArtistList
                }
                // gridPosition uses the same marker scheme as the Long fields, but its value is an
                // Int.
                entity.gridPosition = if(parcel.readInt() < 0) null else parcel.readInt()
                entity.isShowLikeIndicator = parcel.readInt() == 1
                entity.id = parcel.readLong()
                entity.isDisliked = parcel.readInt() == 1
                entity.instagram_username = parcel.readString()
                entity.verification = `EncounterVerificationEntity$$Parcelable`.read(parcel, identityCollection)
                entity.height = parcel.readDouble()
                item = parcel.readString()
                // Verification status and HIV status (below) are restored through setter methods
                // rather than property assignment, with the same name-or-null encoding.
                entity.setmVerificationV2(if(item == null) null else UserVerificationStatusType.valueOf(item))
                entity.privateAccessGrantedDate = parcel.readString()
                entity.social = `EncounterSocialEntity$$Parcelable`.read(parcel, identityCollection)
                entity.facebookUsername = parcel.readString()
                entity.lastTested = parcel.readString()
                entity.preferredMinAge = if(parcel.readInt() < 0) null else parcel.readLong()
                item = parcel.readString()
                entity.testingPractices = if(item == null) null else TestingPracticesEnum.valueOf(item)
                entity.sexualHealthStrategy = parcel.readString()
                entity.weight = parcel.readDouble()
                entity.stigmaFree = parcel.readInt() == 1
                item = parcel.readString()
                entity.setHIVStatus(if(item == null) null else HIVStatusEnum.valueOf(item))
                item = parcel.readString()
                entity.saferSexPractices = if(item == null) null else SaferSexPracticesEnum.valueOf(item)
                item = parcel.readString()
                entity.build = if(item == null) null else BuildEnum.valueOf(item)
                entity.isNewUser = parcel.readInt() == 1
                entity.isOnline = parcel.readInt() == 1
                entity.daddyhuntCode = parcel.readInt() == 1
                entity.interests = `EncounterInterestsEntity$$Parcelable`.read(parcel, identityCollection)
                entity.isCustomLocation = parcel.readInt() == 1
                entity.isFavorite = parcel.readInt() == 1
                entity.age = if(parcel.readInt() < 0) null else parcel.readLong()
                entity.username = parcel.readString()
                // The entity is also stored under the key read from the parcel, so later
                // back-references written with that key resolve to it.
                identityCollection.put(reservedId, entity)
                return entity
            }
        }

        @JvmStatic
        fun write(globalEncounterUserEntity: GlobalEncounterUserEntity?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection)
        {
            // getKey returns -1 for an entity not yet written into this parcel. Any other value is
            // the key assigned on its first write.
            val id = identityCollection.getKey(globalEncounterUserEntity)
            if(id != -1)
            {
                // Only the key is written for a repeat, which is what read's containsKey branch
                // expects: no fields follow.
                parcel.writeInt(id)
            }
            else
            {
                // put registers the entity and returns its new key. The key is written first so
                // read can register the instance before reading its fields.
                parcel.writeInt(identityCollection.put(globalEncounterUserEntity))
                // The !! requires the entity to be non-null when it is first written.
                parcel.writeString(globalEncounterUserEntity!!.note)
                // Null is written as -1 alone, and a value as 1 followed by the long, matching the
                // marker check in read.
                if(globalEncounterUserEntity.preferredMaxAge == null)
                {
                    parcel.writeInt(-1)
                }
                else
                {
                    parcel.writeInt(1)
                    parcel.writeLong(globalEncounterUserEntity.preferredMaxAge!!)
                }
                // isCouple is written as 1 or 0 and read back by comparing with 1.
                parcel.writeInt((if(globalEncounterUserEntity.isCouple) 1 else 0))
                `FavoriteSongEntity$$Parcelable`.write(globalEncounterUserEntity.favoriteSong, parcel, flags, identityCollection)
                parcel.writeDouble(globalEncounterUserEntity.distance)
                val ethnicity = globalEncounterUserEntity.ethnicity
                // Enums are stored by their constant name, or as a null string when unset, and
                // read turns them back with valueOf.
                parcel.writeString(if(ethnicity == null) null else ethnicity.name)
                parcel.writeString(globalEncounterUserEntity.displayName)
                parcel.writeString(globalEncounterUserEntity.about)
                val relationshipStatus = globalEncounterUserEntity.relationshipStatus
                parcel.writeString(if(relationshipStatus == null) null else relationshipStatus.name)
                // A null list writes -1 and no elements. Otherwise the size comes first so read
                // knows how many element strings to consume: a two-item list writes 2, then two
                // names.
                if(globalEncounterUserEntity.lookingFor == null)
                {
                    parcel.writeInt(-1)
                }
                else
                {
                    parcel.writeInt(globalEncounterUserEntity.lookingFor!!.size)
                    for(item in globalEncounterUserEntity.lookingFor!!)
                    {
                        // A null element writes a null string, which read restores as a null
                        // entry.
                        parcel.writeString(item?.name)
                    }
                }
                parcel.writeInt((if(globalEncounterUserEntity.isAdmin) 1 else 0))
                parcel.writeString(if(globalEncounterUserEntity.type == null) null else globalEncounterUserEntity.type!!.name)
                if(globalEncounterUserEntity.photos == null)
                {
                    parcel.writeInt(-1)
                }
                else
                {
                    parcel.writeInt(globalEncounterUserEntity.photos!!.size)
                    for(item in globalEncounterUserEntity.photos!!)
                    {
                        // Each photo is passed to the photo entity's own write with the shared
                        // identity collection, so a photo object appearing twice is written in
                        // full only once.
                        `PhotoEntity$$Parcelable`.write(item, parcel, flags, identityCollection)
                    }
                }
                if(globalEncounterUserEntity.instagramPhotos == null)
                {
                    parcel.writeInt(-1)
                }
                else
                {
                    parcel.writeInt(globalEncounterUserEntity.instagramPhotos!!.size)
                    for(item in globalEncounterUserEntity.instagramPhotos!!)
                    {
                        `InstagramPhotoEntity$$Parcelable`.write(item, parcel, flags, identityCollection)
                    }
                }
                parcel.writeString(globalEncounterUserEntity.seen)
                `EncounterRelationEntity$$Parcelable`.write(globalEncounterUserEntity.relation, parcel, flags, identityCollection)
                parcel.writeInt((if(globalEncounterUserEntity.isTopUser) 1 else 0))
                parcel.writeString(if(globalEncounterUserEntity.bodyHair == null) null else globalEncounterUserEntity.bodyHair!!.name)
                if(globalEncounterUserEntity.sexualPositions == null)
                {
                    parcel.writeInt(-1)
                }
                else
                {
                    parcel.writeInt(globalEncounterUserEntity.sexualPositions!!.size)
                    for(item in globalEncounterUserEntity.sexualPositions!!)
                    {
                        parcel.writeString(item?.name)
                    }
                }
                if(globalEncounterUserEntity.favoriteArtists == null)
                {
                    parcel.writeInt(-1)
                }
                else
                {
                    parcel.writeInt(globalEncounterUserEntity.favoriteArtists!!.size)
                    for(item in globalEncounterUserEntity.favoriteArtists!!)
                    {
                        `FavoriteArtistEntity$$Parcelable`.write(item, parcel, flags, identityCollection)
                    }
                }
                if(globalEncounterUserEntity.gridPosition == null)
                {
                    parcel.writeInt(-1)
                }
                else
                {
                    parcel.writeInt(1)
                    parcel.writeInt(globalEncounterUserEntity.gridPosition!!)
                }
                parcel.writeInt((if(globalEncounterUserEntity.isShowLikeIndicator) 1 else 0))
                // id is a plain long with no null marker, so it always takes exactly one long
                // slot.
                parcel.writeLong(globalEncounterUserEntity.id)
                parcel.writeInt((if(globalEncounterUserEntity.isDisliked) 1 else 0))
                parcel.writeString(globalEncounterUserEntity.instagram_username)
                `EncounterVerificationEntity$$Parcelable`.write(globalEncounterUserEntity.verification, parcel, flags, identityCollection)
                parcel.writeDouble(globalEncounterUserEntity.height)
                // The verification status is taken through its getter here, in the same position
                // as the setmVerificationV2 call in read.
                parcel.writeString(if(globalEncounterUserEntity.getmVerificationV2() == null) null else globalEncounterUserEntity.getmVerificationV2()!!.name)
                parcel.writeString(globalEncounterUserEntity.privateAccessGrantedDate)
                `EncounterSocialEntity$$Parcelable`.write(globalEncounterUserEntity.social, parcel, flags, identityCollection)
                parcel.writeString(globalEncounterUserEntity.facebookUsername)
                parcel.writeString(globalEncounterUserEntity.lastTested)
                if(globalEncounterUserEntity.preferredMinAge == null)
                {
                    parcel.writeInt(-1)
                }
                else
                {
                    parcel.writeInt(1)
                    parcel.writeLong(globalEncounterUserEntity.preferredMinAge!!)
                }
                parcel.writeString(if(globalEncounterUserEntity.testingPractices == null) null else globalEncounterUserEntity.testingPractices!!.name)
                parcel.writeString(globalEncounterUserEntity.sexualHealthStrategy)
                parcel.writeDouble(globalEncounterUserEntity.weight)
                parcel.writeInt((if(globalEncounterUserEntity.stigmaFree) 1 else 0))
                parcel.writeString(if(globalEncounterUserEntity.getHIVStatus() == null) null else globalEncounterUserEntity.getHIVStatus()!!.name)
                parcel.writeString(if(globalEncounterUserEntity.saferSexPractices == null) null else globalEncounterUserEntity.saferSexPractices!!.name)
                parcel.writeString(if(globalEncounterUserEntity.build == null) null else globalEncounterUserEntity.build!!.name)
                parcel.writeInt((if(globalEncounterUserEntity.isNewUser) 1 else 0))
                parcel.writeInt((if(globalEncounterUserEntity.isOnline) 1 else 0))
                parcel.writeInt((if(globalEncounterUserEntity.daddyhuntCode) 1 else 0))
                `EncounterInterestsEntity$$Parcelable`.write(globalEncounterUserEntity.interests, parcel, flags, identityCollection)
                parcel.writeInt((if(globalEncounterUserEntity.isCustomLocation) 1 else 0))
                parcel.writeInt((if(globalEncounterUserEntity.isFavorite) 1 else 0))
                // age uses the same -1 or 1 marker scheme as the other nullable Long fields.
                if(globalEncounterUserEntity.age == null)
                {
                    parcel.writeInt(-1)
                }
                else
                {
                    parcel.writeInt(1)
                    parcel.writeLong(globalEncounterUserEntity.age!!)
                }
                // username is the last field, and read also ends with it, so anything appended
                // here must also be appended at the end of read.
                parcel.writeString(globalEncounterUserEntity.username)
            }
        }
    }
}
