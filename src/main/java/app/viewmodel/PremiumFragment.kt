/*
 * Keeps the stored premium and verified flags in step with the billing state when the host
 * activity is a BillingProvider. Purchase updates go to the activity's billing manager, and the
 * result sets loadingState, the flags and an analytics event. A sticky CheckPremiumEvent starts a
 * purchase query through checkPremiumAccess. While premium is inactive, subscription options are
 * read and the best saving is stored and posted as a SavingsEvent. Events are received only
 * between onResume and onPause, and onResume also reads the source argument used for analytics.
 */
package app.viewmodel

import app.billing.PurchaseResultCallback
import app.billing.PurchaseResult
import app.billing.ApiBillingResult
import app.billing.ApiBillingSuccess
import app.billing.ApiBillingError
import app.billing.SkuDetailsCallback
import app.billing.SubscriptionOption
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.util.AnalyticsTracker
import app.util.DialogHelper
import app.util.Logger
import app.util.SessionManager
import com.android.billingclient.api.Purchase
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.view.StatefulLayout
import event.CheckPremiumEvent
import event.SavingsEvent
import event.SettingsChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.util.Locale
import app.provider.BillingProvider

open class PremiumFragment<T : ViewDataBinding?> : BaseFragment<T>() {

    /**
     * Takes the first option with a positive monthly saving that the user has not subscribed to. A
     * null saving counts as no saving, and results other than success are ignored.
     */
    class SkuPriceCallback : SkuDetailsCallback {
        override fun onResult(apiBillingResult: ApiBillingResult<List<SubscriptionOption>>) {
            when (apiBillingResult) {

                is ApiBillingSuccess -> {
                    // First option that offers a positive saving and is not subscribed yet
                    val availableOption = apiBillingResult.response.find { option ->
                        option.monthlySavingsPercent?.run { this > BigDecimal.ZERO} ?: false &&  !option.subscribed
                    }

                    availableOption?.run {
                        SessionManager.getInstance().preferences.setAnalyticsOptIn(true)

                        // Format savings percentage
                        val savingsPercent = String.format(Locale.US, "%.0f", monthlySavingsPercent)

                        // For example a saving of 33.4 formats as 33 and is stored as Save 33%;
                        // Locale.US keeps the digits ASCII.
                        SessionManager.getInstance().preferences.setIntroductoryDiscount("Save $savingsPercent%")
                        EventBus.getDefault().post(SavingsEvent(monthlySavingsPercent))
                    }
                }
            }
        }
    }

    /**
     * Read from the source argument in onResume; while it is null, purchases are not tracked.
     */
    private var source: PremiumOpenedEnum? = null

    private val loadingState = ObservableField<StatefulLayout.State>(StatefulLayout.State.PROGRESS)

    /**
     * Only a success changes anything. When premium is inactive, loadSkuDetails runs again to
     * refresh the saving text.
     */
    private fun handleBillingResult(apiBillingResult: ApiBillingResult<PurchaseResult>) {
        if (apiBillingResult is ApiBillingSuccess) {
            val purchaseResult = apiBillingResult.response
            // As after a purchase: premium first, since setVerified's event makes the screen read it.
            SessionManager.getInstance().preferences.apply {
                setPremiumActive(purchaseResult.active)
                setVerified(purchaseResult.active)
            }

            if (!purchaseResult.active) {
                loadSkuDetails()
            }

            Logger.log("Subscription check premium : "+ purchaseResult.active)
        }
    }

    /**
     * Null when the host activity is not a BillingProvider, which makes every billing call here do
     * nothing.
     */
    private fun getPremiumActivity() : BillingProvider? {
        val activity = activity
        return if (activity is BillingProvider) {
            (activity)
        } else {
            null
        }
    }

    /**
     * Progress is shown once for the whole batch, and each purchased item's callback dismisses it.
     * Purchases in any other state are skipped.
     */
    fun onPurchasesUpdated(purchases: List<Purchase>) {
        val premiumActivity = getPremiumActivity()

        premiumActivity?.run {
            showProgress(R.string.purchase_in_progress)

            for (purchase in purchases) {

                Logger.log("Subscription on purchase updated")

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                    premiumActivity.billingManager.handleSubscriptionPurchase(activity!!, purchase, object : PurchaseResultCallback{

                        override fun onResult(apiBillingResult: ApiBillingResult<PurchaseResult>) {
                                dismissProgress()

                                when(apiBillingResult) {
                                    is ApiBillingError -> {
                                        // The error carries its own layout state; OFFLINE also
                                        // shows the info sheet.
                                        loadingState.set(apiBillingResult.state)
                                        if (apiBillingResult.state === StatefulLayout.State.OFFLINE) {
                                            DialogHelper.showInfoSheet(activity)
                                        }
                                    }
                                    is ApiBillingSuccess -> {
                                        loadingState.set(StatefulLayout.State.CONTENT)
                                        SessionManager.getInstance().preferences.apply {
                                            // After a successful purchase, both premium and
                                            // verified take the same active flag; premium first,
                                            // since setVerified's event makes the screen read it.
                                            setPremiumActive(apiBillingResult.response.active)
                                            setVerified(apiBillingResult.response.active)
                                        }

                                        // Tracked only when onResume found a source argument.
                                        if (source != null) {
                                            AnalyticsTracker.trackPremiumPurchased(
                                                    source,
                                                    source?.feature
                                            )
                                        }
                                    }
                                }
                        }
                    })

                }
            }
        }
    }

    /**
     * Skips the price lookup for premium users, and does nothing when there is no BillingProvider
     * or billing manager.
     */
    fun loadSkuDetails() {
        if (SessionManager.getInstance().preferences.isPremiumActive) return

        getPremiumActivity()?.run {
            billingManager?.refreshPremiumStatus(SkuPriceCallback())
        }
    }

    override fun onPause() {
        // Unregisters before the base pause, mirroring the registration in onResume.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        // Pushes the stored flag to the activity each time the screen resumes.
        getPremiumActivity()?.updatePremiumState(SessionManager.getInstance().preferences.isPremiumActive)

        // Only a PremiumOpenedEnum value is kept; any other value leaves source unchanged.
        if (arguments?.getSerializable("source") != null && arguments?.getSerializable("source") is PremiumOpenedEnum) {
            source = arguments?.getSerializable("source") as PremiumOpenedEnum
        }
    }

    /**
     * Sticky, so a CheckPremiumEvent posted before registration is still delivered when onResume
     * registers. This method does not remove it, so it is delivered again on each registration
     * while it stays posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun checkPremium(checkPremiumEvent: CheckPremiumEvent) {
        if (EventBus.getDefault().getStickyEvent(CheckPremiumEvent::class.java) != null) {
           queryPurchases()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumChangedEvent(event: SettingsChangedEvent) {
        Logger.log("Subscription on premium changed event: "+ SessionManager.getInstance().preferences.isPremiumActive)
        getPremiumActivity()?.updatePremiumState(SessionManager.getInstance().preferences.isPremiumActive)
    }

    /**
     * Asks the billing manager for current access and routes the result to handleBillingResult.
     */
    fun queryPurchases() {
        getPremiumActivity()?.billingManager?.run {
            checkPremiumAccess(activity!!) { result -> handleBillingResult(result) }
        }
    }

}
