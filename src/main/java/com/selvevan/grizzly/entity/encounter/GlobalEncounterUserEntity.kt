/*
 * Declares a Parceler-serializable subtype of EncounterUserEntity that adds no fields of its own,
 * plus a constructor that builds one from an existing EncounterUserEntity by copying its backing
 * fields.
 */
package com.selvevan.grizzly.entity.encounter

import org.parceler.Parcel

@Parcel
class GlobalEncounterUserEntity() : EncounterUserEntity()
{
    /**
     * Delegating to this() first gives every field its default, and each listed field is then
     * overwritten from the source. A field of EncounterUserEntity not named here keeps that
     * default.
     */
    constructor(encounterUserEntity: EncounterUserEntity) : this()
    {
        mId = encounterUserEntity.mId
        mDisplayName = encounterUserEntity.mDisplayName
        mUsername = encounterUserEntity.mUsername
        mAge = encounterUserEntity.mAge
        mWeight = encounterUserEntity.mWeight
        mHeight = encounterUserEntity.mHeight
        mAbout = encounterUserEntity.mAbout
        mDistance = encounterUserEntity.mDistance
        mSocial = encounterUserEntity.mSocial
        mPhotos = encounterUserEntity.mPhotos
        mRelationshipStatus = encounterUserEntity.mRelationshipStatus
        mBodyHair = encounterUserEntity.mBodyHair
        mSexualPositions = encounterUserEntity.mSexualPositions
        mLookingFor = encounterUserEntity.mLookingFor
        mInstagramPhotos = encounterUserEntity.mInstagramPhotos
        mDisliked = encounterUserEntity.mDisliked
        mRelation = encounterUserEntity.mRelation
        mIsAdmin = encounterUserEntity.mIsAdmin
        mInterests = encounterUserEntity.mInterests
        mCouple = encounterUserEntity.mCouple
        mCustomLocation = encounterUserEntity.mCustomLocation
        mShowLikeIndicator = encounterUserEntity.mShowLikeIndicator
        mVerification = encounterUserEntity.mVerification
        mFavoriteSong = encounterUserEntity.mFavoriteSong
        mFavoriteArtists = encounterUserEntity.mFavoriteArtists
        mOnline = encounterUserEntity.mOnline
        mFavorite = encounterUserEntity.mFavorite
        mNewUser = encounterUserEntity.mNewUser
        mTopUser = encounterUserEntity.mTopUser
        mSaferSexPractices = encounterUserEntity.mSaferSexPractices
        mHIVStatus = encounterUserEntity.mHIVStatus
        mStigmaFree = encounterUserEntity.mStigmaFree
        mDaddyhuntCode = encounterUserEntity.mDaddyhuntCode
        mTestingPractices = encounterUserEntity.mTestingPractices
        mSexualHealthStrategy = encounterUserEntity.mSexualHealthStrategy
        mLastTested = encounterUserEntity.mLastTested
        mType = encounterUserEntity.mType
        mNote = encounterUserEntity.mNote
        mBuild = encounterUserEntity.mBuild
        mEthnicity = encounterUserEntity.mEthnicity
        mSeen = encounterUserEntity.mSeen
        mPreferredMinAge = encounterUserEntity.mPreferredMinAge
        mPreferredMaxAge = encounterUserEntity.mPreferredMaxAge
        // mResidenceLabel is copied here, but the companion Parcelable's write and read carry no
        // residence label, so it is not preserved across a parcel.
        mResidenceLabel = encounterUserEntity.mResidenceLabel
    }
}
