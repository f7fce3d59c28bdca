/*
 * Drives the app's BillingManager on a Robolectric activity against a local backend and the
 * process-wide BillingStore, which is emptied before and after each test. A user is signed up and
 * signed in over HTTP, and the session is marked premium. The test then checks three things in
 * order: the premium check answers inactive and clears that flag, four subscription options come
 * back, and launching a purchase on the first ends in a user-canceled update. Each asynchronous
 * step is awaited with settle, which pumps the main looper so that callbacks posted there run.
 */
package app.billing

import android.os.Looper
import androidx.activity.ComponentActivity
import app.util.SessionManager
import backend.LocalBackend
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingStore
import com.android.billingclient.api.Purchase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's BillingManager against the billing stand-in and the local backend: no purchase, no premium. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    private lateinit var backend: LocalBackend

    /**
     * Records what BillingManager reports: ready flips once billing is set up, and updates keeps
     * every response code in arrival order so the test can compare the whole sequence, not just
     * the last one.
     */
    private class Listener : BillingListener {
        var ready = false
        val updates = ArrayList<Int>()

        override fun onBillingReady() {
            ready = true
        }

        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
            updates += billingResult.responseCode
        }
    }

    @Before
    fun start() {
        // The store is process-wide: this test starts from an account with no purchase.
        BillingStore.clearPurchases()
        backend = LocalBackend.startForApp()
    }

    @After
    fun stop() {
        // Cleared again on teardown so that a purchase left by this test cannot reach a later test
        // in the same process.
        BillingStore.clearPurchases()
        backend.close()
    }

    /**
     * Posts JSON without an Authorization header and parses the reply as an object; an empty or
     * non-object body makes the parse throw, and a missing body fails at body!!.
     */
    private fun post(path: String, json: String): JsonObject {
        val request = Request.Builder().url(backend.url() + "/" + path).post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Signs up on the backend and stores the session the way the sign-in screen does. */
    private fun signIn(email: String) {
        // The account call's reply is discarded; the token and member id come from the sign-in
        // call that follows, which uses the same password.
        post("v2/account", """{"email":"$email","password":"pw","birthday":"1990-05-01","name":"$email","type":"DADDY","device":"android","recaptcha_token":"t"}""")
        val membership = post("access_token", """{"email":"$email","password":"pw"}""")
        SessionManager.getInstance().getPreferences().setAuthKey(membership.get("access_token").asString)
        SessionManager.getInstance().getPreferences().setMemberId(membership.get("id").asLong)
    }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 10 ms between checks, so it gives
     * up after about 3 seconds without failing; the assertion that follows reports the timeout.
     */
    private fun settle(done: () -> Boolean) {
        var i = 0
        while (!done() && i++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun answersUnpaidAndThePurchaseFlowEndsWithoutAPurchase() {
        signIn("buyer@example.org")
        // Premium is forced on first, so the later isPremium check proves that checkPremiumAccess
        // cleared it rather than that it was never set.
        SessionManager.getInstance().getSession().setPremium(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val listener = Listener()
        val manager = BillingManager(activity.lifecycle, listener)
        settle { listener.ready }
        assertTrue(listener.ready)

        val access = ArrayList<ApiBillingResult<PurchaseResult>>()
        manager.checkPremiumAccess(activity) { access += it }
        settle { access.isNotEmpty() }
        // single() also fails the test if the callback fired more than once.
        assertFalse((access.single() as ApiBillingSuccess).response.active)
        assertFalse(SessionManager.getInstance().getSession().isPremium)

        val plans = ArrayList<ApiBillingResult<List<SubscriptionOption>>>()
        manager.refreshPremiumStatus(object : SkuDetailsCallback {
            override fun onResult(result: ApiBillingResult<List<SubscriptionOption>>) {
                plans += result
            }
        })
        settle { plans.isNotEmpty() }
        val options = (plans.single() as ApiBillingSuccess).response
        assertEquals(4, options.size)
        manager.launchPurchaseFlow(activity, options.first().skuDetails)
        settle { listener.updates.isNotEmpty() }
        // The list comparison also fails if any other code, such as OK, arrived before or after
        // the cancel.
        assertEquals(listOf(BillingClient.BillingResponseCode.USER_CANCELED), listener.updates)
    }
}
