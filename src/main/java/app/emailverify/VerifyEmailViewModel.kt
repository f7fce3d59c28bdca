/*
 * Runs an email verification screen. It asks the server to send a verification, then polls until
 * the address is reported verified, or it confirms the address directly from a deep link's query
 * parameters. Results reach the UI through observable fields for data binding.
 * startEmailVerification obtains a token, verifyEmail sends it, and that call's success starts
 * polling with the token the response returns. A positive poll or a successful confirm sets
 * emailConfirmed and resendEnabled together, and a separate 30-second countdown gates resending.
 */
package app.emailverify

import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.api.AuthApi
import app.network.ApiError
import app.ui.binding.AccountBaseBinding
import com.selvevan.grizzly.R
import com.selvevan.grizzly.auth.input_password.InputPasswordActivity
import com.selvevan.grizzly.entity.ConfirmEmailRequest
import com.selvevan.grizzly.entity.auth.CheckVerifyEmailEntity
import com.selvevan.grizzly.entity.auth.VerifyEmailEntity
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.ApiCallback
import app.network.ApiRequestQueue
import retrofit2.Call
import retrofit2.Response
import app.util.DialogHelper
import app.util.TokenManager
import app.viewmodel.BaseFragment

class VerifyEmailViewModel : BaseFragment<AccountBaseBinding>() {

    /**
     * Countdown label for the resend action; it holds the remaining seconds while counting and is
     * emptied once resending is allowed.
     */
    val resendText = ObservableField<String>()
    val emailConfirmed = ObservableBoolean()

    /**
     * Kept apart from resendDisposable so that stopping the poll leaves the countdown running, and
     * the reverse.
     */
    private val verifyDisposable = CompositeDisposable()
    /**
     * Starts false and is set true only when the countdown ends or the address is confirmed;
     * onContinueClicked does nothing while it is false.
     */
    val resendEnabled = ObservableBoolean(false)
    private val resendDisposable = CompositeDisposable()

    /**
     * Last address given to setEmail or startEmailVerification; onContinueClicked resends to it.
     */
    private var email: String = ""

    // Checks the verification status every 3 seconds
    private fun scheduleVerifyEmail(token: String) {
        // Clearing first keeps at most one poll running when verification succeeds again, for
        // example after a resend.
        verifyDisposable.clear()
        // interval waits a full period before its first tick, so the first check goes out 3
        // seconds after scheduling and then every 3 seconds until cleared.
        val disposable = Observable.interval(3L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sendVerifyEmailRequest(token) }, {})
        verifyDisposable.add(disposable)
    }

    private fun sendVerifyEmailRequest(token: String) {
        val request = AuthApi.getInstance().checkVerifyEmail(token)
        requestTracker.enqueue(request, CheckVerifyEmailCallback(requestTracker), "verify_email")
    }

    private fun verifyEmail(email: String, token: String) {
        val request = AuthApi.getInstance().verifyEmail(email, token)
        requestTracker.enqueue(request, VerifyEmailCallback(requestTracker), "verify_email")
    }

    private fun confirmEmail(token: String?, email: String?, signature: String?) {
        val request = AuthApi.getInstance().confirmEmail(ConfirmEmailRequest(email, token, signature))
        requestTracker.enqueue(request, ConfirmEmailCallback(requestTracker), "confirm_email")
    }

    // Counts down 30 seconds before resending is enabled again
    private fun startResendTimer() {
        resendEnabled.set(false)
        resendDisposable.clear()
        val disposable = Observable.interval(1L, TimeUnit.SECONDS)
            .doOnSubscribe {
                // Shows 30 as soon as the countdown subscribes, a second before the first tick.
                resendText.set(getString(R.string.verify_email_resend, 30L))
            }
            .take(30L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Ticks run from 0 to 29, so tick 0 shows 29 and tick 28 shows 1. Tick 29, thirty
                // seconds in, clears the label and allows resending instead of showing 0.
                if (it != 29L) {
                    resendText.set(getString(R.string.verify_email_resend, 29L - it))
                } else {
                    resendText.set("")
                    resendEnabled.set(true)
                }
            }, {})
        resendDisposable.add(disposable)
    }

    fun finishActivity() {
        activity?.finish()
    }

    fun setEmail(text: String) {
        this.email = text
    }

    fun handleDeepLink(uri: Uri?) {
        if (uri == null) return

        // Query parameters t, u and v are passed as token, email and signature; an absent
        // parameter arrives as null.
        confirmEmail(uri.getQueryParameter("t"), uri.getQueryParameter("u"), uri.getQueryParameter("v"))
    }

    fun onContinueClicked() {
        // Once confirmed, this opens the password screen; otherwise the countdown restarts before
        // the new request, so resending is blocked for another 30 seconds.
        if (resendEnabled.get()) {
            if (emailConfirmed.get()) {
                activity.startActivity(InputPasswordActivity.createIntent(context))
            } else {
                startResendTimer()
                startEmailVerification(email)
            }
        }
    }

    fun startEmailVerification(email: String) {
        this.email = email
        // The verification request goes out only when TokenManager hands a token to this callback.
        TokenManager.getInstance().requestToken { verifyEmail(email, it) }
    }

    override fun onCreate() {
        super.onCreate()
        // A new screen starts unconfirmed, and the countdown holds resending back.
        emailConfirmed.set(false)
        startResendTimer()
    }

    override fun onDestroy() {
        // Clearing both stops the interval ticks, so no poll or label update runs after the screen
        // is destroyed.
        verifyDisposable.clear()
        resendDisposable.clear()
        super.onDestroy()
    }

    private inner class VerifyEmailCallback(callManager: ApiRequestQueue) :
        ApiCallback<VerifyEmailEntity>(callManager) {

        override fun onError(call: Call<VerifyEmailEntity?>, exception: ApiError) {
            runOnUiThread {
                DialogHelper.showErrorDialog(activity)
            }
        }

        override fun onFailure(call: Call<VerifyEmailEntity?>, throwable: Throwable) {
            runOnUiThread {
                DialogHelper.showErrorDialog(activity)
            }
        }

        override fun onSuccess(call: Call<VerifyEmailEntity?>, response: Response<VerifyEmailEntity?>) {
            runOnUiThread {
                // A missing body or token leaves polling unscheduled and shows no error.
                response.body()?.token?.let(::scheduleVerifyEmail)
            }
        }
    }


    private inner class ConfirmEmailCallback(callManager: ApiRequestQueue) : ApiCallback<Void>(callManager) {

        override fun onError(call: Call<Void?>, exception: ApiError) {
            runOnUiThread {
                DialogHelper.showErrorDialog(activity)
            }
        }

        override fun onFailure(call: Call<Void?>, throwable: Throwable) {
            runOnUiThread {
                DialogHelper.showErrorDialog(activity)
            }
        }

        override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
            // Sets the same pair of flags as a positive poll, so continuing then navigates.
            emailConfirmed.set(true)
            resendEnabled.set(true)
        }
    }


    private inner class CheckVerifyEmailCallback(callManager: ApiRequestQueue) :
        ApiCallback<CheckVerifyEmailEntity>(callManager) {

        override fun onError(call: Call<CheckVerifyEmailEntity?>, exception: ApiError) {
            runOnUiThread {
                DialogHelper.showErrorDialog(activity)
            }
        }

        override fun onFailure(call: Call<CheckVerifyEmailEntity?>, throwable: Throwable) {
            runOnUiThread {
                DialogHelper.showErrorDialog(activity)
            }
        }

        override fun onSuccess(call: Call<CheckVerifyEmailEntity?>, response: Response<CheckVerifyEmailEntity?>) {
            runOnUiThread {
                // A false or missing flag leaves polling running for the next tick.
                if (response.body()?.isVerify == true) {
                    emailConfirmed.set(true)
                    resendEnabled.set(true)
                    // Stops the polling interval once the address is verified.
                    verifyDisposable.clear()
                }
            }
        }
    }

    companion object
}
