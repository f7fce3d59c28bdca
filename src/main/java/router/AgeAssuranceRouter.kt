/*
 * Each target gets what its screen needs as plain arguments: upload URL, gesture id and guide
 * photo URL for the selfie camera, plus a local file path where a photo was just taken.
 */
package router

import auth.domain.enums.IdVerificationIssue
import auth.domain.enums.ProofType

/**
 * Navigation of the age assurance flow, implemented by TorsaVikFlowRouterComponent.
 */
interface AgeAssuranceRouter {
    fun openStart()
    fun goBack()
    fun openSelfieCamera(sasUrl: String, photoId: Int, userGuidePhotoUrl: String)
    fun openSelfieConfirm(sasUrl: String, photoId: Int, userGuidePhotoUrl: String, mySelfieAbsolutePath: String)
    fun openReviewInProgress(reviewInProgressType: ProofType)
    fun openSelleLin(myIdAbsolutePath: String)
    fun openDocumentCamera()
    fun openGuide()
    fun openDocumentGuide()
    /**
     * The reason may be null and is passed on unchanged.
     */
    fun openIdRejected(rejectionReason: IdVerificationIssue?)
    fun openGestureGuide()
    fun openOnboarding()
    fun openVerified()
    fun openNorreRa()
}
