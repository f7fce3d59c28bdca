/*
 * Defines a featured variant of an encounter user that Parceler can process, plus a way to build
 * one from a plain EncounterUserEntity. The generated wrapper's read calls the no-argument
 * constructor and then sets each property. The copy constructor instead assigns the parent's
 * backing fields one by one.
 */
package com.selvevan.grizzly.entity.encounter

import org.parceler.Parcel

/**
 * Declares no fields of its own, so its state is entirely the inherited EncounterUserEntity state.
 */
@Parcel
class FeaturedEncounterUserEntity() : EncounterUserEntity() {

    /**
     * Copies each listed backing field from the source onto a new instance. Any field not named
     * here keeps whatever the no-argument constructor leaves, so a field added to the parent needs
     * its own line here to be carried over.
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
        mResidenceLabel = encounterUserEntity.mResidenceLabel
    }
}
