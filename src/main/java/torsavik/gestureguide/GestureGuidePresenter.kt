/*
 * Fetches an auth token off the main thread when created, keeps its token string, then runs a
 * repeating two-minute countdown that moves through the token's gestures, one gesture per
 * countdown. A failed fetch sets a no-internet flag for unknown-host failures and a general error
 * flag for all others. All state changes are setState copies, and navigateNext passes the stored
 * token string plus the current gesture's id and guide URL to the router.
 */
package torsavik.gestureguide

import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.auth.AuthToken
import app.auth.Gesture
import repository.AuthRepository
import router.AgeAssuranceRouter
import routing.RouterProvider
import java.net.UnknownHostException

class GestureGuidePresenter(
    override val initialState: GestureGuideViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>,
    private val authRepository: AuthRepository
) : BaseViewModel<GestureGuideViewState>() {
    /**
     * Holds the running countdown coroutine, which is replaced each time a countdown starts.
     */
    private var timerJob: Job? = null
    /**
     * Index into the token's gestures, wrapped back to zero by nextWaving.
     */
    private var currentIndex: Int = 0
    private var secondsLeft: Int = 0
    private var photoGuideUrl: String = ""

    private companion object {
        const val INITIAL_TIME = 120
        const val TIME_STEP = 1000L
        const val ONE_MINUTE = 60
        const val ZERO_SECONDS = 0
    }

    init {
        setup()
    }

    private fun setup() {
        scope.launch {
            withContext(Dispatchers.IO) {
                authRepository.getAuthToken().fold(
                    onSuccess = {
                        photoGuideUrl = it.token
                        startCountdown(it)
                    },
                    onFailure = {
                        when (it) {
                            is UnknownHostException -> setState { copy(isShowNoInternetError = true) }
                            else -> setState { copy(isShowGeneralError = true) }
                        }
                    }
                )
            }
        }
    }

    fun navigateBack() = router.goBack()

    fun clearErrors() =
        setState {
            copy(
                isShowNoInternetError = false,
                isShowGeneralError = false
            )
        }

    /**
     * If called before the token arrives, photoGuideUrl and the photo fields still hold their
     * defaults.
     */
    fun navigateNext() =
        router.openSelfieCamera(
            photoGuideUrl,
            currentState.userPhotoId,
            currentState.userPhotoGuideUrl
        )

    fun onDndWarning() =
        setState {
            copy(isShowDndWarning = true)
        }

    fun onGeneralError() =
        setState {
            copy(isShowGeneralError = true)
        }

    private val router by routerHolder

    fun reset() =
        setState {
            copy(isShowDndWarning = false)
        }

    /**
     * Cancels any previous countdown, publishes the current gesture and "2:00", then ticks down
     * once per second.
     */
    private fun startCountdown(authToken: AuthToken) {
        stopWaving()
        secondsLeft = INITIAL_TIME
        val gesture = authToken.gestures[currentIndex]
        setState {
            copy(
                timerValue = formatTime(secondsLeft),
                userPhotoId = gesture.photoId,
                userPhotoGuideUrl = gesture.guideUrl,
            )
        }
        timerJob = scope.launch {
            delay(TIME_STEP)
            while (true) {
                secondsLeft--
                setState { copy(timerValue = formatTime(secondsLeft)) }
                // When the time runs out, switch to the next gesture and restart the countdown
                if (secondsLeft == ZERO_SECONDS) {
                    nextWaving(authToken.gestures)
                    // Restarting from inside the job cancels this same coroutine, so its next
                    // delay throws a cancellation and only the new job keeps ticking.
                    startCountdown(authToken)
                }
                delay(TIME_STEP)
            }
        }
    }

    /**
     * Splits seconds into minutes and zero-padded seconds, e.g. 65 gives "1:05" and 120 gives
     * "2:00".
     */
    private fun formatTime(seconds: Int): String {
        val min = seconds / ONE_MINUTE
        val sec = "%02d".format(seconds % ONE_MINUTE)
        return "$min:$sec"
    }

    /**
     * Wraps around: with three gestures, index 2 advances to 3 and then resets to 0.
     */
    private fun nextWaving(gestures: List<Gesture>) {
        currentIndex++
        if (gestures.size <= currentIndex) currentIndex = 0
    }

    private fun stopWaving() {
        timerJob?.cancel()
    }
}
