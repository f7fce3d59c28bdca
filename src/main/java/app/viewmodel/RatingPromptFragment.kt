/*
 * Binds MainTabsBinding to observable fields read from SessionManager preferences, and runs an
 * in-app review prompt. Each of the three rating actions posts a ReviewBody to ProfileApi when
 * online. On success it sets preference flags and hides fragmentContainer; on error it shows an
 * error dialog. The fragment listens on EventBus only between onResume and onPause, where
 * settings, profile and sticky discount events refresh its fields. scheduleReviewCheck posts
 * checkReviewPrompt to the UI thread, which either shows the container or, a day after
 * lastSeenTime, launches the review flow.
 */
package app.viewmodel

import app.api.ProfileApi
import event.SavingsEvent
import app.ui.binding.MainTabsBinding
import app.network.ApiError
import event.SettingsChangedEvent
import app.network.ApiCallback
import app.util.AnalyticsTracker
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ReviewLauncher
import app.util.SessionManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.activity.EditProfileActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.entity.request.ReviewBody
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import java.util.Locale

open class RatingPromptFragment : BaseFragment<MainTabsBinding>() {
    fun getDistanceLabel(): ObservableField<String>{ return this.distanceLabel }

    /**
     * This field has no getter here. hideAgeFilter and verified settings events set it false, and
     * each SavingsEvent sets it true.
     */
    private val ageFilterVisible: ObservableBoolean = ObservableBoolean(false)
    fun getShowReviewPrompt(): ObservableBoolean{ return this.showReviewPrompt }

    private val isPremium = ObservableBoolean(false)
    fun getIsPremium(): ObservableBoolean{ return this.isPremium }

    private val lookingForText = ObservableField<String>()

    fun getLookingForText(): ObservableField<String>{ return this.lookingForText }

    /**
     * Captured once when the fragment is constructed; some callbacks below fetch
     * SessionManager.getInstance().preferences again instead of using it.
     */
    private val prefs = SessionManager.getInstance().preferences
    private val showReviewPrompt = ObservableBoolean(false)
    private val distanceLabel = ObservableField<String>()

    /**
     * There are two outcomes. If isSoundEnabled and isCameraEnabled are set and isDarkModeEnabled
     * is clear, the container is shown and nothing else happens. Otherwise, a non-premium user
     * already marked as rating-prompted gets the review dialog once a full day has passed since
     * lastSeenTime.
     */
    private fun checkReviewPrompt() {
        val isSoundEnabled = this.prefs.isSoundEnabled
        val isDarkModeEnabled = this.prefs.isDarkModeEnabled
        val isCameraEnabled = this.prefs.isCameraEnabled
        val isRatingPrompted = this.prefs.isRatingPrompted
        if (isSoundEnabled && !isDarkModeEnabled && isCameraEnabled) {
            (this.binding as MainTabsBinding).fragmentContainer.setVisibility(0)
            return
        }
        // Milliseconds since lastSeenTime. For example, 90,000,000 passes the one-day test below
        // and 3,600,000 does not.
        val currentTimeMillis = System.currentTimeMillis() - this.prefs.lastSeenTime

        if (!this.prefs.isPremiumActive && isRatingPrompted) {
            // 86400000 ms is one day
            if (currentTimeMillis >= 86400000L) {
                showReviewDialog()
            }
        }
    }

    /**
     * Setting premium active makes the !isPremiumActive test in checkReviewPrompt fail, so the
     * review dialog is not launched from there again.
     */
    private fun dismissReviewPrompt() {
        this.prefs.setPremiumActive(true)
        AnalyticsTracker.trackRateAppShown()
    }

    /**
     * Sends a "no" review. When offline, only the info sheet is shown and nothing is sent;
     * rateAppNotNow and rateAppYes open with the same guard.
     */
    public open fun rateAppNo() {
        if (!NetworkUtils.isConnected(activity)) {
            DialogHelper.showInfoSheet(activity)
            return
        }
        val submitReview = ProfileApi.getInstance().submitReview(ReviewBody("no"))
        this.requestTracker.enqueue(submitReview, object : ApiCallback<Void?>(this@RatingPromptFragment.requestTracker) {
            override fun onError(call: Call<Void?>?, error: ApiError?) {
                this@RatingPromptFragment.runOnUiThread{
                    DialogHelper.showErrorDialog(this@RatingPromptFragment.activity)
                }
            }

            override fun onFailure(call: Call<Void?>?, t: Throwable?) {
                this@RatingPromptFragment.runOnUiThread {
                    DialogHelper.showErrorDialog(this@RatingPromptFragment.activity)
                }
            }

            // Unlike the error callbacks, this touches the binding directly rather than through
            // runOnUiThread.
            override fun onSuccess(call: Call<Void?>?, response: Response<Void?>?) {
                SessionManager.getInstance().preferences.setDarkModeEnabled(true)
                // 8 is View.GONE, which hides the prompt container.
                binding!!.fragmentContainer.setVisibility(8)
            }
        }, "rate_app_review")
    }

    /**
     * Sends the same "no" body as rateAppNo; on success it differs only by also logging a dislike
     * event.
     */
    public open fun rateAppNotNow() {
        if (!NetworkUtils.isConnected(activity)) {
            DialogHelper.showInfoSheet(activity)
            return
        }

        val submitReview = ProfileApi.getInstance().submitReview(ReviewBody("no"))
        this.requestTracker.enqueue(submitReview, object : ApiCallback<Void?>(this@RatingPromptFragment.requestTracker) {
            override fun onError(call: Call<Void?>?, error: ApiError?) {
                this@RatingPromptFragment.runOnUiThread {
                    DialogHelper.showErrorDialog(this@RatingPromptFragment.activity)
                }
            }

            override fun onFailure(call: Call<Void?>?, t: Throwable?) {
                this@RatingPromptFragment.runOnUiThread{
                    DialogHelper.showErrorDialog(this@RatingPromptFragment.activity)
                }
            }

            override fun onSuccess(call: Call<Void?>?, response: Response<Void?>?) {
                SessionManager.getInstance().preferences.setDarkModeEnabled(true)
                AnalyticsTracker.trackRateAppDislike()
                binding!!.fragmentContainer.setVisibility(8)
            }
        }, "rate_app_review")
    }

    public open fun rateAppYes() {
        if (!NetworkUtils.isConnected(activity)) {
            DialogHelper.showInfoSheet(activity)
            return
        }

        val submitReview = ProfileApi.getInstance().submitReview(ReviewBody("yes"))
        this.requestTracker.enqueue(submitReview, object : ApiCallback<Void?>(this@RatingPromptFragment.requestTracker) {
            override fun onError(call: Call<Void?>?, error: ApiError?) {
                this@RatingPromptFragment.runOnUiThread{
                    DialogHelper.showErrorDialog(this@RatingPromptFragment.activity)
                }
            }

            override fun onFailure(call: Call<Void?>?, t: Throwable?) {
                this@RatingPromptFragment.runOnUiThread {
                    DialogHelper.showErrorDialog(this@RatingPromptFragment.activity)
                }
            }

            override fun onSuccess(call: Call<Void?>?, response: Response<Void?>?) {
                prefs.setDarkModeEnabled(true)
                prefs.setRatingPrompted(true)
                AnalyticsTracker.trackRateAppLike()
                // With isRatingPrompted now true and this timestamp, checkReviewPrompt launches
                // the review dialog at the first check at least a day later, unless premium active
                // has been set.
                prefs.setLastSeenTime(System.currentTimeMillis())
                binding!!.fragmentContainer.setVisibility(8)
            }
        }, "rate_app_review")
    }

    fun hideAgeFilter() {
        this.ageFilterVisible.set(false)
    }

    fun openPremium5() {
        activity.startActivity(PremiumActivity.createIntent(activity, PremiumOpenedEnum.GRID))
    }

    public fun openEditProfile() {
        activity?.startActivity(EditProfileActivity.createIntent(activity))
    }

    /**
     * Runs the check through runOnUiThread, so callers off the main thread are allowed.
     */
    public open fun scheduleReviewCheck() {
        this.runOnUiThread { checkReviewPrompt() }
    }

    public override fun onPause() {
        // Unregistered before super.onPause, so no events arrive while paused; onResume registers
        // again and re-reads the same preferences to catch up.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        // Registering redelivers the latest sticky SavingsEvent, so the discount label and the age
        // filter are refreshed on each resume.
        EventBus.getDefault().register(this)
        // showReviewPrompt mirrors isVerified, lookingForText mirrors lastMatchId, and isPremium
        // mirrors isOnboardingDone. The event handlers below keep the first two current while the
        // fragment is resumed.
        this.showReviewPrompt.set(SessionManager.getInstance().preferences.isVerified)
        this.lookingForText.set(SessionManager.getInstance().preferences.lastMatchId)
        this.isPremium.set(SessionManager.getInstance().preferences.isOnboardingDone)
    }

    /**
     * Verification hides the age filter; a later SavingsEvent can show it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(settingsChangedEvent: SettingsChangedEvent) {
        this.showReviewPrompt.set(SessionManager.getInstance().preferences.isVerified)
        if (SessionManager.getInstance().preferences.isVerified) {
            this.ageFilterVisible.set(false)
        }
    }

    open fun showReviewDialog() {
        // The lambda given to requestReview calls dismissReviewPrompt, which stops later review
        // dialogs.
        ReviewLauncher(activity).requestReview {
            dismissReviewPrompt()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(profileUpdatedEvent: ProfileUpdatedEvent) {
        this.lookingForText.set(SessionManager.getInstance().preferences.lastMatchId)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(discountEvent: SavingsEvent) {
        val resources = GrizzlyApplication.getInstance().resources
        // Locale.US with %.0f prints a whole number in ASCII digits, so 33.4 becomes "33".
        val formattedValue = String.format(Locale.US, "%.0f", discountEvent.monthlySavingsPercent)

        distanceLabel.set(resources.getString(2132018346, formattedValue))
        // The formatted label is also saved to preferences. distanceLabel was set just above, so
        // get() is not null here.
        SessionManager.getInstance().preferences.setIntroductoryDiscount(distanceLabel.get().toString())
        this.ageFilterVisible.set(true)
    }

    companion object
}
