/*
 * Drives the selfie confirmation screen. startUpload first uploads the image file at the initial
 * state's path to the state's URL. On success it calls uploadPhoto with that URL and the photo id,
 * and only when both succeed does it open the review-in-progress screen for a selfie proof. Every
 * failure clears the loading flag and sets an error flag in state, which resetErrors later clears.
 */
package app.auth.selfie

import base.BaseViewModel
import auth.domain.enums.ProofType
import routing.RouterProvider
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.AuthRepository
import router.AgeAssuranceRouter

class SelfieConfirmViewModel(
    override val initialState: TorsaVikSelfieConfirmViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>,
    private val authRepository: AuthRepository,
) : BaseViewModel<TorsaVikSelfieConfirmViewState>() {

    private val router by routerHolder

    fun goBack() {
        router.goBack()
    }

    private fun navigateToSelfie() {
        router.openReviewInProgress(ProofType.SELFIE)
    }

    private fun setLoading(isLoading: Boolean) {
        setState {
            copy(isLoadingInProgress = isLoading)
        }
    }

    private suspend fun uploadSelfie() {
        val result = authRepository.uploadPhoto(sasUrl = currentState.sasUrl, photoId = currentState.photoId)
        result.onSuccess {
            // This runs inside the IO context entered by startUpload, so navigation and the
            // loading reset are switched to the main dispatcher here; the failure branch updates
            // state without that switch.
            withContext(Dispatchers.Main) {
                navigateToSelfie()
                setLoading(isLoading = false)
            }
        }.onFailure {
            // Any failure at this second step shows the general error, never the no-internet one,
            // and the stack trace is printed.
            setLoading(isLoading = false)
            setState {
                copy(isShowGeneralError = true)
            }
            it.printStackTrace()
        }
    }

    fun startUpload() {
        scope.launch {
            // All of the work, including the first loading update, runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                setLoading(isLoading = true)
                // The upload target comes from the current state, the image path from the initial state
                val result = authRepository.uploadImage(
                    sasUrl = currentState.sasUrl,
                    path = initialState.mySelfieAbsolutePath,
                )
                result.onSuccess {
                    uploadSelfie()
                }.onFailure {
                    setLoading(isLoading = false)
                    // An UnknownHostException, thrown when the host name cannot be resolved, shows
                    // the no-internet error; any other failure shows the general one.
                    if (it is UnknownHostException) {
                        setState { copy(isShowNoInternetError = true) }
                    } else {
                        setState { copy(isShowGeneralError = true) }
                    }
                }
            }
        }
    }

    /**
     * Clears both error flags at once and leaves the loading flag unchanged.
     */
    fun resetErrors() {
        setState {
            copy(isShowGeneralError = false, isShowNoInternetError = false)
        }
    }
}
