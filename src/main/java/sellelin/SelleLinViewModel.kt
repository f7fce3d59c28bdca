/*
 * Runs an identity-document check as a chain: a token is fetched, the image at the state's path is
 * uploaded with it, the check is finished, and the router then opens the review-in-progress screen
 * for an ID proof. Each step runs only after the one before it succeeds. A failure at any step
 * sets an error flag and clears loading, while on success loading is left set.
 */
package sellelin

import router.AgeAssuranceRouter
import kotlinx.coroutines.Dispatchers
import base.BaseViewModel
import routing.RouterProvider
import auth.domain.enums.ProofType
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.AuthRepository

class SelleLinViewModel(
    initialState: TorsaVikSelleLinViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>,
    private val authRepository: AuthRepository,
) : BaseViewModel<TorsaVikSelleLinViewState>() {
    /**
     * Held as given; verifyDocument reads the image path from this value, not from the current
     * state.
     */
    override val initialState: TorsaVikSelleLinViewState = initialState
    private val router by routerHolder

    fun navigateBack() = router.goBack()

    fun startVerification() {
        scope.launch {
            setLoading(true)
            withContext(Dispatchers.IO) {
                authRepository
                    .fetchVerificationToken()
                    .fold(
                        onSuccess = { tokenResponse ->
                            verifyDocument(tokenResponse.token)
                        },
                        onFailure = {
                            setState { copy(isShowGeneralError = true) }
                            setLoading(false)
                        },
                    )
            }
        }
    }

    /**
     * Clears both error flags together and leaves the loading flag as it is.
     */
    fun dismissErrors() {
        setState {
            copy(
                isShowGeneralError = false,
                isShowNoInternetError = false,
            )
        }
    }

    private suspend fun verifyDocument(token: String) {
        authRepository
            .uploadImage(token, initialState.myIdAbsolutePath, 1920)
            .fold(
                onSuccess = { uploadDocument(token) },
                onFailure = {
                    setState { copy(isShowGeneralError = true) }
                    setLoading(false)
                },
            )
    }

    private suspend fun uploadDocument(token: String) {
        // Only this step tells an UnknownHostException apart and shows the no-internet error; the
        // earlier steps show the general error for any failure.
        authRepository
            .finishDocumentVerification(token)
            .fold(
                onSuccess = {
                    withContext(Dispatchers.Main) {
                        // Navigation switches back to Main because the whole chain runs inside the
                        // IO context started in startVerification.
                        router.openReviewInProgress(ProofType.ID)
                    }
                },
                onFailure = {
                    when (it) {
                        is UnknownHostException -> setState { copy(isShowNoInternetError = true) }
                        else -> setState { copy(isShowGeneralError = true) }
                    }
                    setLoading(false)
                },
            )
    }

    private fun setLoading(isLoading: Boolean) {
        setState { copy(isLoadingInProgress = isLoading) }
    }
}
