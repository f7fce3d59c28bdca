/*
 * Flattens a HuntedEncounterUserEntity into an Android Parcel and rebuilds it from one, wrapping
 * the entity so it can go wherever a Parcelable is expected. writeToParcel and CREATOR each start
 * a fresh IdentityCollection and pass it to the static write and read. Those two methods walk the
 * entity's fields in one fixed sequence. Nested entities are handed to their own wrappers' read
 * and write with the same identity map, so an object already written is emitted as just its
 * integer id and comes back as one shared instance. read must consume the fields in exactly the
 * order write produces them.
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
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

/**
 * Holds the entity given to the constructor. getParcel returns that same reference, and every call
 * to writeToParcel serializes its current field values.
 */
class `HuntedEncounterUserEntity$$Parcelable`(private val huntedEncounterUserEntity: HuntedEncounterUserEntity) : Parcelable, ParcelWrapper<HuntedEncounterUserEntity> {

    /**
     * Returns 0 because no special contents such as file descriptors are flagged for this parcel.
     */
    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        // A new IdentityCollection per top-level write numbers ids per parcel, so repeated
        // references are collapsed only within this one entity graph.
        write(huntedEncounterUserEntity, parcel, flags, IdentityCollection())
    }

    override fun getParcel() : HuntedEncounterUserEntity {
        return huntedEncounterUserEntity
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<`HuntedEncounterUserEntity$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) : `HuntedEncounterUserEntity$$Parcelable` {
                // Mirrors writeToParcel with a fresh identity map, so ids in the parcel resolve
                // only against objects read from this same parcel.
                return `HuntedEncounterUserEntity$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int) : Array<`HuntedEncounterUserEntity$$Parcelable`?> {
                // Returns a null-filled array of the requested size, as Parcelable.Creator
                // requires.
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads one entity starting at the parcel's current position. The leading int is the id
         * that write assigned. If the map has no entry for that id, a new object is built field by
         * field; otherwise the earlier instance is reused. Any enum name in the parcel without a
         * matching constant makes valueOf throw IllegalArgumentException, which aborts the whole
         * read.
         */
        @JvmStatic
        @Suppress("NAME_SHADOWING", "LocalVariableName")
        fun read(
            input: Parcel,
            identityMap: IdentityCollection
        ) : HuntedEncounterUserEntity {
            // Rebinds the parameter as a local var, but it is still the same Parcel, and its read
            // position advances with every call below.
            var input = input

            // read the actual id (whether its new or refid)
            val id = input.readInt()

            // New instance
            if (!identityMap.containsKey(id)) {

                // setup
                val actualId = identityMap.reserve()
                val output = HuntedEncounterUserEntity()
                identityMap.put(actualId, output)

                // deserialize

                output.note = input.readString()

                // Nullable Long encoding: write emits -1 for null, otherwise 1 followed by the
                // value, so a negative marker means no long follows. For example, 45 is written as
                // 1, 45L and read back as 45.
                output.preferredMaxAge = if (input.readInt() < 0) null else input.readLong()
                // Booleans travel as ints, and only 1 reads as true; any other value reads as
                // false.
                output.isCouple = input.readInt() == 1

                // The nested song is read at this exact point with the shared identity map, so a
                // song instance already read earlier in this parcel is returned rather than
                // rebuilt.
                output.favoriteSong = `FavoriteSongEntity$$Parcelable`.read(input, identityMap)

                output.distance = input.readDouble()

                // Enums travel as their constant name, and a null string means no value. valueOf
                // throws for a name EthnicityEnum does not contain.
                output.ethnicity = input.readString()?.let { ethnicityNameValue ->
                    run {
                        EthnicityEnum.valueOf(ethnicityNameValue)
                    }
                }

                output.displayName = input.readString()
                output.about = input.readString()

                output.relationshipStatus = input.readString()?.let { RelationshipStatusNameValue ->
                    run {
                        RelationshipStatusEnum.valueOf(
                            RelationshipStatusNameValue
                        )
                    }
                }

                // A list is prefixed by its size, or by -1 for null. A size of 0 gives an empty,
                // non-null list.
                val lookingForSize = input.readInt()
                output.lookingFor = if (lookingForSize < 0) null else {
                    val _out = ArrayList<LookingForEnum?>(lookingForSize)
                    for (_i in 0 until lookingForSize) {
                        // The let yields the Boolean from add, never null, so the elvis branch
                        // runs only when the string itself is null. That keeps null entries in
                        // place: a list written as one name then null comes back with two
                        // elements.
                        input.readString()?.let { LookingForNameValue ->
                            run {
                                _out.add(
                                    LookingForEnum.valueOf(
                                        LookingForNameValue
                                    )
                                )
                            }
                        }
                            ?: _out.add(null)
                    }
                    _out
                }

                // Like every boolean here, this is read as a 1/0 int at the same position write
                // emitted it.
                output.isAdmin = input.readInt() == 1

                output.type = input.readString()?.let { TypeNameValue ->
                    run {
                        TypeEnum.valueOf(TypeNameValue)
                    }
                }

                // Each element is a full nested entity read through PhotoEntity's wrapper. The
                // count tells the loop how many to read, so it must equal what write emitted.
                val photosSize = input.readInt()
                output.photos = if (photosSize < 0) null else {
                    val _out = ArrayList<PhotoEntity>(photosSize)
                    for (_i in 0 until photosSize) {
                        _out.add(
                            `PhotoEntity$$Parcelable`.read(
                                input,
                                identityMap
                            )
                        )
                    }
                    _out
                }
                // Same size-prefixed scheme as photos. Each element is read through
                // InstagramPhotoEntity's wrapper with the shared identity map.
                val instagramPhotosSize = input.readInt()
                output.instagramPhotos =
                    if (instagramPhotosSize < 0) null else {
                        val _out = ArrayList<InstagramPhotoEntity>(instagramPhotosSize)
                        for (_i in 0 until instagramPhotosSize) {
                            _out.add(
                                `InstagramPhotoEntity$$Parcelable`.read(
                                    input,
                                    identityMap
                                )
                            )
                        }
                        _out
                    }
                output.seen = input.readString()
                // The nested relation, and likewise verification, social and interests below, are
                // read through their own wrappers sharing this identity map.
                output.relation = `EncounterRelationEntity$$Parcelable`.read(input, identityMap)
                output.isTopUser = input.readInt() == 1

                output.bodyHair = input.readString()?.let { TypeNameValue ->
                    run {
                        BodyHairEnum.valueOf(TypeNameValue)
                    }
                }

                // Same nullable enum-list scheme as lookingFor, including kept null entries.
                val sexualPositionsSize = input.readInt()
                output.sexualPositions =
                    if (sexualPositionsSize < 0) null else {
                        val _out = ArrayList<SexualPositionEnum?>(sexualPositionsSize)
                        for (_i in 0 until sexualPositionsSize) {
                            input.readString()?.let { SexualPositionNameValue ->
                                run {
                                    _out.add(
                                        SexualPositionEnum.valueOf(
                                            SexualPositionNameValue
                                        )
                                    )
                                }
                            }
                                ?: _out.add(null)
                        }
                        _out
                    }

                // Same size-prefixed scheme, with nested FavoriteArtistEntity objects.
                val favoriteArtistsSize = input.readInt()
                output.favoriteArtists =
                    if (favoriteArtistsSize < 0) null else {
                        val _out = ArrayList<FavoriteArtistEntity>(favoriteArtistsSize)
                        for (_i in 0 until favoriteArtistsSize) {
                            _out.add(
                                `FavoriteArtistEntity$$Parcelable`.read(
                                    input,
                                    identityMap
                                )
                            )
                        }
                        _out
                    }

                // Same marker scheme as the nullable Longs, but with an int payload. For example,
                // position 3 is written as 1, 3.
                output.gridPosition = if (input.readInt() < 0) null else input.readInt()
                output.isShowLikeIndicator = input.readInt() == 1
                // The id is a plain long with no null marker, unlike the marker-prefixed fields.
                output.id = input.readLong()
                output.isDisliked = input.readInt() == 1
                output.instagram_username = input.readString()
                output.verification =
                    `EncounterVerificationEntity$$Parcelable`.read(input, identityMap)
                output.height = input.readDouble()
                output.mVerificationV2 = input.readString()?.let { TypeNameValue ->
                    run {
                        UserVerificationStatusType.valueOf(TypeNameValue)
                    }
                }

                output.privateAccessGrantedDate = input.readString()
                output.social = `EncounterSocialEntity$$Parcelable`.read(input, identityMap)
                output.facebookUsername = input.readString()
                output.lastTested = input.readString()
                // Same -1/1 marker before the long as preferredMaxAge.
                output.preferredMinAge = if (input.readInt() < 0) null else input.readLong()

                output.testingPractices = input.readString()?.let { TypeNameValue ->
                    run {
                        TestingPracticesEnum.valueOf(TypeNameValue)
                    }
                }

                output.sexualHealthStrategy = input.readString()
                output.weight = input.readDouble()
                output.stigmaFree = input.readInt() == 1
                output.hivStatus = input.readString()?.let { TypeNameValue ->
                    run {
                        HIVStatusEnum.valueOf(TypeNameValue)
                    }
                }

                output.saferSexPractices = input.readString()?.let { SaferSexPractices ->
                    run {
                        SaferSexPracticesEnum.valueOf(
                            SaferSexPractices
                        )
                    }
                }

                output.build = input.readString()?.let { HIVStatus ->
                    run {
                        BuildEnum.valueOf(HIVStatus)
                    }
                }

                output.isNewUser = input.readInt() == 1
                output.isOnline = input.readInt() == 1
                output.daddyhuntCode = input.readInt() == 1
                output.interests =
                    `EncounterInterestsEntity$$Parcelable`.read(input, identityMap)
                output.isCustomLocation = input.readInt() == 1
                output.isFavorite = input.readInt() == 1
                // Age uses the same marker scheme, so a null age occupies a single int in the
                // parcel.
                output.age = if (input.readInt() < 0) null else input.readLong()
                output.username = input.readString()
                // Registers the finished object under the id read from the parcel. A later
                // back-reference carrying that id then returns this instance.
                identityMap.put(id, output)

                return output
            }
            // Existing instance
            else {
                // An id that is in the map but only reserved belongs to an object whose read has
                // not finished, and that case is reported as an instance loop instead of handing
                // out a half-built object. Otherwise the stored instance is cast and returned.
                return if (identityMap.isReserved(id))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                else
                    identityMap.get(id) as HuntedEncounterUserEntity
            }
        }

        /**
         * Appends one entity to the parcel. If getKey finds the entity (anything but -1), only its
         * id is written; otherwise put assigns a new id, which is written first and followed by
         * every field in the order read consumes them. Any field added, removed or moved here must
         * be changed identically in read.
         */
        @JvmStatic
        fun write(
            input: HuntedEncounterUserEntity,
            output: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            // process only if this object was not written before, otherwise write the id only
            val reflId = identityMap.getKey(input)
            if (reflId != -1)
                output.writeInt(reflId)
            else {

                // get the next id
                val nextId = identityMap.put(input)
                output.writeInt(nextId)

                // serialize

                output.writeString(input.note)
                // A null Long becomes -1; a present value becomes 1 then the long, which read
                // tells apart with its sign check.
                if (input.preferredMaxAge == null)
                    output.writeInt(-1)
                else {
                    output.writeInt(1)
                    output.writeLong(input.preferredMaxAge!!)
                }
                output.writeInt(if (input.isCouple) 1 else 0)
                // The nested wrapper receives the same flags and identity map, so objects shared
                // between nested entities are written once.
                `FavoriteSongEntity$$Parcelable`.write(
                    input.favoriteSong,
                    output,
                    flags,
                    identityMap
                )
                output.writeDouble(input.distance)
                // Enums are written by name so read can rebuild them with valueOf, and a null
                // stays a null string.
                output.writeString(if (input.ethnicity != null) input.ethnicity!!.name else null)
                output.writeString(input.displayName)
                output.writeString(input.about)
                output.writeString(if (input.relationshipStatus != null) input.relationshipStatus!!.name else null)
                // The list size comes first, or -1 for null, matching read's negative-size check.
                // An empty list writes 0 and no elements.
                if (input.lookingFor == null)
                    output.writeInt(-1)
                else {
                    output.writeInt(input.lookingFor!!.size)
                    for (LookingForEL in input.lookingFor!!) {
                        // A null element is written as a null string, which read turns back into a
                        // null entry.
                        output.writeString(LookingForEL?.name)
                    }
                }
                output.writeInt(if (input.isAdmin) 1 else 0)
                output.writeString(if (input.type != null) input.type!!.name else null)
                if (input.photos == null)
                    output.writeInt(-1)
                else {
                    output.writeInt(input.photos!!.size)
                    for (PhotosEL in input.photos!!) {
                        `PhotoEntity$$Parcelable`.write(PhotosEL, output, flags, identityMap)
                    }
                }
                if (input.instagramPhotos == null)
                    output.writeInt(-1)
                else {
                    output.writeInt(input.instagramPhotos!!.size)
                    // Each photo goes through its wrapper, so the loop writes exactly the count
                    // just emitted.
                    for (InstagramPhotoEntityEL in input.instagramPhotos!!) {
                        `InstagramPhotoEntity$$Parcelable`.write(
                            InstagramPhotoEntityEL,
                            output,
                            flags,
                            identityMap
                        )
                    }
                }
                output.writeString(input.seen)
                `EncounterRelationEntity$$Parcelable`.write(input.relation, output, flags, identityMap)
                output.writeInt(if (input.isTopUser) 1 else 0)
                output.writeString(if (input.bodyHair != null) input.bodyHair!!.name else null)
                if (input.sexualPositions == null)
                    output.writeInt(-1)
                else {
                    output.writeInt(input.sexualPositions!!.size)
                    for (SexualPositionsEL in input.sexualPositions!!) {
                        output.writeString(SexualPositionsEL?.name)
                    }
                }
                if (input.favoriteArtists == null)
                    output.writeInt(-1)
                else {
                    output.writeInt(input.favoriteArtists!!.size)
                    for (FavoriteArtistEntityEL in input.favoriteArtists!!) {
                        `FavoriteArtistEntity$$Parcelable`.write(
                            FavoriteArtistEntityEL,
                            output,
                            flags,
                            identityMap
                        )
                    }
                }
                // A null gridPosition writes only -1; otherwise 1 and then the int.
                if (input.gridPosition == null)
                    output.writeInt(-1)
                else {
                    output.writeInt(1)
                    output.writeInt(input.gridPosition!!)
                }
                output.writeInt(if (input.isShowLikeIndicator) 1 else 0)
                output.writeLong(input.id)
                output.writeInt(if (input.isDisliked) 1 else 0)
                output.writeString(input.instagram_username)
                `EncounterVerificationEntity$$Parcelable`.write(
                    input.verification,
                    output,
                    flags,
                    identityMap
                )
                output.writeDouble(input.height)

                // Same name-or-null encoding as the other enums, written with a safe call instead
                // of an explicit null check.
                output.writeString(input.mVerificationV2?.name)

                output.writeString(input.privateAccessGrantedDate)
                `EncounterSocialEntity$$Parcelable`.write(input.social, output, flags, identityMap)
                output.writeString(input.facebookUsername)
                output.writeString(input.lastTested)
                if (input.preferredMinAge == null)
                    output.writeInt(-1)
                else {
                    output.writeInt(1)
                    output.writeLong(input.preferredMinAge!!)
                }

                output.writeString(input.testingPractices?.name)


                output.writeString(input.sexualHealthStrategy)
                output.writeDouble(input.weight)
                output.writeInt(if (input.stigmaFree) 1 else 0)

                output.writeString(input.hivStatus?.name)
                output.writeString(input.saferSexPractices?.name)
                output.writeString(if (input.build != null) input.build!!.name else null)

                output.writeInt(if (input.isNewUser) 1 else 0)
                output.writeInt(if (input.isOnline) 1 else 0)
                output.writeInt(if (input.daddyhuntCode) 1 else 0)

                `EncounterInterestsEntity$$Parcelable`.write(
                    input.interests,
                    output,
                    flags,
                    identityMap
                )
                output.writeInt(if (input.isCustomLocation) 1 else 0)
                output.writeInt(if (input.isFavorite) 1 else 0)
                // Same -1/1 marker scheme, which read checks before deciding to read the long.
                if (input.age == null) {
                    output.writeInt(-1)
                } else {
                    output.writeInt(1)
                    output.writeLong(input.age!!)
                }
                // username is the last field, so read also ends on it. A new field appended after
                // it must be read after username too.
                output.writeString(input.username)
            }
        }
    }
}
