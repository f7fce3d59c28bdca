/*
 * Each refresh starts a coroutine in the view model's scope, reads the status on the IO dispatcher
 * and, on success, picks the next destination; the view state is never changed here.
 */
package lanritra

import auth.domain.enums.VerificationStatus
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.AuthRepository
import router.AgeAssuranceRouter
import routing.RouterProvider

/**
 * Waits for the server's verdict on the submitted selfie or ID: each refresh reads the status and
 * moves the flow on once the review is over.
 */
class ReviewInProgressViewModel(
    override val initialState: ReviewInProgressViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>,
    private val authRepository: AuthRepository,
) : BaseViewModel<ReviewInProgressViewState>() {

    /**
     * Delegated to RouterProvider, so every use reads the injected router and throws
     * IllegalStateException if none was set yet.
     */
    private val router by routerHolder

    fun refresh() {
        scope.launch {
            // A failed check leaves the user here to try again.
            val result = withContext(Dispatchers.IO) { authRepository.getVerificationStatus() }
            result.onSuccess { (status, reason) ->
                when (status) {
                    VerificationStatus.AI_VERIFIED, VerificationStatus.ID_VERIFIED -> router.openVerified()
                    VerificationStatus.ID_REJECTED -> router.openIdRejected(reason)
                    VerificationStatus.SELFIE_REJECTED -> router.openNorreRa()
                    VerificationStatus.ID_NEEDED -> router.openDocumentGuide()
                    VerificationStatus.AGE_ASSURANCE_REQUIRED -> router.openOnboarding()
                    VerificationStatus.WAITING, VerificationStatus.ID_UNDER_REVIEW -> Unit
                }
            }
        }
    }
}
