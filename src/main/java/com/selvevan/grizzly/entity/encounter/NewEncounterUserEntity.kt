/*
 * Subclass of EncounterUserEntity marked for Parceler, so that it can travel in a Parcel through
 * its generated wrapper. The wrapper's read creates it through the no-arg constructor and then
 * fills it field by field. The second constructor turns an existing base entity into this type by
 * assigning each listed m-prefixed field from the source. Only those listed fields are carried
 * over.
 */
package com.selvevan.grizzly.entity.encounter

import org.parceler.Parcel

/**
 * The annotation tells Parceler to produce the wrapper that serialises this class.
 */
@Parcel
class NewEncounterUserEntity() : EncounterUserEntity() {

    /**
     * Copies the source field by field. Any field of EncounterUserEntity left out of this list
     * keeps the value it gets from the no-arg constructor.
     */
    constructor(encounterUserEntity: EncounterUserEntity) : this() {
        this.mId = encounterUserEntity.mId
        this.mDisplayName = encounterUserEntity.mDisplayName
        this.mUsername = encounterUserEntity.mUsername
        this.mAge = encounterUserEntity.mAge
        this.mWeight = encounterUserEntity.mWeight
        this.mHeight = encounterUserEntity.mHeight
        this.mAbout = encounterUserEntity.mAbout
        this.mDistance = encounterUserEntity.mDistance
        this.mSocial = encounterUserEntity.mSocial
        // This is a plain assignment, so the photos field now holds the same reference the source
        // held.
        this.mPhotos = encounterUserEntity.mPhotos
        this.mRelationshipStatus = encounterUserEntity.mRelationshipStatus
        this.mBodyHair = encounterUserEntity.mBodyHair
        this.mSexualPositions = encounterUserEntity.mSexualPositions
        this.mLookingFor = encounterUserEntity.mLookingFor
        this.mInstagramPhotos = encounterUserEntity.mInstagramPhotos
        this.mDisliked = encounterUserEntity.mDisliked
        this.mRelation = encounterUserEntity.mRelation
        this.mIsAdmin = encounterUserEntity.mIsAdmin
        this.mInterests = encounterUserEntity.mInterests
        this.mCouple = encounterUserEntity.mCouple
        this.mCustomLocation = encounterUserEntity.mCustomLocation
        this.mShowLikeIndicator = encounterUserEntity.mShowLikeIndicator
        this.mVerification = encounterUserEntity.mVerification
        this.mFavoriteSong = encounterUserEntity.mFavoriteSong
        this.mFavoriteArtists = encounterUserEntity.mFavoriteArtists
        this.mOnline = encounterUserEntity.mOnline
        this.mFavorite = encounterUserEntity.mFavorite
        this.mNewUser = encounterUserEntity.mNewUser
        this.mTopUser = encounterUserEntity.mTopUser
        this.mSaferSexPractices = encounterUserEntity.mSaferSexPractices
        this.mHIVStatus = encounterUserEntity.mHIVStatus
        this.mStigmaFree = encounterUserEntity.mStigmaFree
        this.mDaddyhuntCode = encounterUserEntity.mDaddyhuntCode
        this.mTestingPractices = encounterUserEntity.mTestingPractices
        this.mSexualHealthStrategy = encounterUserEntity.mSexualHealthStrategy
        this.mLastTested = encounterUserEntity.mLastTested
        this.mType = encounterUserEntity.mType
        this.mNote = encounterUserEntity.mNote
        this.mBuild = encounterUserEntity.mBuild
        this.mEthnicity = encounterUserEntity.mEthnicity
        this.mSeen = encounterUserEntity.mSeen
        this.mPreferredMinAge = encounterUserEntity.mPreferredMinAge
        this.mPreferredMaxAge = encounterUserEntity.mPreferredMaxAge
        // The residence label is included in the copy, but it is not among the properties the
        // Parcelable wrapper writes.
        this.mResidenceLabel = encounterUserEntity.mResidenceLabel
    }

}
