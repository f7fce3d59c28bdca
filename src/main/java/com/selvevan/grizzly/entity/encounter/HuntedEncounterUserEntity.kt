/*
 * Provides a HuntedEncounterUserEntity that can be filled from any EncounterUserEntity, plus an
 * empty constructor that the Parcel wrapper's read uses before setting fields one by one. The
 * @Parcel annotation marks the class for the Parceler library.
 */
package com.selvevan.grizzly.entity.encounter

import org.parceler.Parcel

/**
 * Implementation class of [EncounterUserEntity] that takes an instance of [EncounterUserEntity]
 * and copies all of the properties from that instance and sets them on this instance.
 */
@Parcel
class HuntedEncounterUserEntity() : EncounterUserEntity() {

    /**
     * Copies each field by plain assignment. Primitives are copied by value, but reference-typed
     * fields end up shared with the source rather than duplicated, so changing a shared object
     * through one entity shows through the other.
     */
    constructor(encounterUserEntity: EncounterUserEntity) : this() {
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
        // Any superclass field not assigned in this list keeps the value set by the empty
        // constructor.
        mResidenceLabel = encounterUserEntity.mResidenceLabel
    }
}
