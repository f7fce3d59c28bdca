/*
 * Robolectric tests of AuthActivity's age-assurance flow, whose screens are Compose content read
 * through the semantics tree rather than through views. Each test builds the activity from an
 * intent carrying a starting VerificationStatus, finds the ViewRootForTest under the window's
 * decor view, and drives the flow by invoking OnClick actions on nodes found by their text. The
 * main looper's clock moves only when settle or until call idleFor in 16 ms frames, each followed
 * by a layout pass. Tests that need real server answers start a LocalBackend inside use, sign up
 * over HTTP, and keep the account id in userId for later server-side steps; the other tests pass a
 * literal token and start no backend.
 */
package com.selvevan.grizzly.auth.component.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import app.util.Finger
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.token.AuthDIComponent
import app.token.create
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.RuntimeEnvironment
import auth.domain.enums.IdVerificationIssue
import auth.domain.enums.VerificationStatus
import backend.LocalBackend
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.selvevan.grizzly.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import strings.AgeAssuranceStrings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    @Test
    fun ageAssuranceRequiredOpensOnboardingAndNextOpensTheGuide() {
        val context = RuntimeEnvironment.getApplication()
        // The token is a literal and no backend runs, so this test checks only what the screens
        // show for the status passed in.
        val root = root(open(context, "token", VerificationStatus.AGE_ASSURANCE_REQUIRED))
        assertTrue(texts(root).contains(context.getString(R.string.age_assurance_onboarding_title)))

        // clickNodeWithText fails at once if the button is disabled and otherwise invokes its
        // click action directly.
        clickNodeWithText(root, context.getString(R.string.age_assurance_onboarding_guide_button))
        settle(root)

        val shown = texts(root)
        assertTrue(shown.contains(context.getString(AgeAssuranceStrings.guideHeadline)))
        // The onboarding title must be gone from the semantics tree, so the guide replaced the
        // first screen rather than being drawn over it.
        assertFalse(shown.contains(context.getString(R.string.age_assurance_onboarding_title)))
    }

    @Test
    fun idRejectedShowsTheReasonAndRetryOpensTheDocumentGuide() {
        val context = RuntimeEnvironment.getApplication()
        val root = root(open(context, "token", VerificationStatus.ID_REJECTED, IdVerificationIssue.LOW_QUALITY))

        // The expected reason is the reasonDescription format filled with the low-quality message,
        // so the issue passed to open must reach this screen.
        val reason = context.getString(AgeAssuranceStrings.reasonDescription, context.getString(AgeAssuranceStrings.LOW_QUALITY_MESSAGE))
        assertTrue(texts(root).contains(reason))

        clickNodeWithText(root, context.getString(AgeAssuranceStrings.startDocumentOnboarding))
        settle(root)
        assertTrue(texts(root).contains(context.getString(AgeAssuranceStrings.documentGuideTitle)))
    }

    @Test
    fun reviewCheckAsksTheServerAndFollowsTheStatusItGives() {
        // use closes the backend when the block ends, even when an assertion inside fails.
        LocalBackend.startForApp().use { backend ->
            val token = signUp(backend.url())
            val context = RuntimeEnvironment.getApplication()
            // Opened at WAITING with a real token, so the refresh below gets its status from the
            // server.
            val root = root(open(context, token, VerificationStatus.WAITING))
            assertTrue(texts(root).contains(context.getString(AgeAssuranceStrings.reviewSelfieTitle)))

            // A fresh account has no verification under way, so the flow starts again from the intro.
            clickNodeWithText(root, context.getString(AgeAssuranceStrings.reviewRefreshButton))
            val intro = context.getString(R.string.age_assurance_onboarding_title)
            // The server replies on another thread, so the loop polls for up to 10 s of wall time,
            // each round sleeping 50 ms and then settling 120 frames; on timeout it just stops and
            // the assertion below fails.
            val deadline = System.currentTimeMillis() + 10_000
            while (intro !in texts(root) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                settle(root)
            }
            assertTrue(texts(root).contains(intro))
        }
    }

    /** A selfie taken copying the server's pose and submitted leads to the selfie review. */
    @Test
    fun aSubmittedSelfieLeadsToTheSelfieReview() {
        LocalBackend.startForApp().use { backend ->
            val context = RuntimeEnvironment.getApplication()
            val activity = open(context, signUp(backend.url()), VerificationStatus.AGE_ASSURANCE_REQUIRED)
            val root = root(activity)
            clickNodeWithText(root, context.getString(R.string.age_assurance_onboarding_guide_button))
            settle(root)
            // The same label is on the guide screen and on the gesture guide: the first click
            // moves to the gesture guide, and the second, made only once that button is enabled,
            // opens the camera.
            val gesture = context.getString(AgeAssuranceStrings.gestureGuideButton)
            clickNodeWithText(root, gesture)
            settle(root)
            // The gesture guide's button (same label) opens the camera once the server's pose has loaded.
            until(root) { SemanticsProperties.Disabled !in button(root, gesture).config }
            clickNodeWithText(root, gesture)
            val submit = context.getString(AgeAssuranceStrings.confirmSelfieSubmitButton)
            // takePhoto waits until the selfie confirmation's submit label appears after the
            // shutter.
            takePhoto(activity, submit)

            val review = context.getString(AgeAssuranceStrings.reviewSelfieTitle)
            submitFor(root, submit, review)
            assertTrue(texts(root).contains(review))
        }
    }

    /** A photographed ID submitted leads to the ID review. */
    @Test
    fun aSubmittedIdPhotoLeadsToTheIdReview() {
        LocalBackend.startForApp().use { backend ->
            val context = RuntimeEnvironment.getApplication()
            val root = root(photographId(context, signUp(backend.url())))

            val review = context.getString(AgeAssuranceStrings.reviewIdTitle)
            // Submits with the document review's button and waits until the ID review title shows.
            submitFor(root, context.getString(R.string.age_assurance_document_review_submit), review)
            assertTrue(texts(root).contains(review))
        }
    }

    /** A submit the server refuses (the account was closed meanwhile) stays on the photo's screen. */
    @Test
    fun anIdSubmitTheServerRefusesStaysOnThePhoto() {
        LocalBackend.startForApp().use { backend ->
            val context = RuntimeEnvironment.getApplication()
            val token = signUp(backend.url())
            val root = root(photographId(context, token))
            // Closing the account with its own token before the submit is what makes the server
            // refuse the upload that follows.
            post(backend.url(), "account/delete_reason", """{"reason":"other"}""", token)
            val submit = context.getString(R.string.age_assurance_document_review_submit)
            clickNodeWithText(root, submit)
            // There is no condition to wait for, so five rounds of a 200 ms sleep plus 120 frames
            // give the refused request time to come back.
            repeat(5) { Thread.sleep(200); settle(root) }

            assertFalse(texts(root).contains(context.getString(AgeAssuranceStrings.reviewIdTitle)))
            // The submit button still showing means the flow stayed on the photo's screen.
            assertTrue(texts(root).contains(submit))
        }
    }

    /** Once the reviewer approves the ID, "check status" ends the flow verified. */
    @Test
    fun anApprovedIdEndsTheFlowVerified() {
        LocalBackend.startForApp().use { backend ->
            val context = RuntimeEnvironment.getApplication()
            val activity = photographId(context, signUp(backend.url()))
            val root = root(activity)
            submitFor(root, context.getString(R.string.age_assurance_document_review_submit), context.getString(AgeAssuranceStrings.reviewIdTitle))

            // Calls the backend store's reviewIdDocument directly, without going through the app,
            // for the id saved by signUp, with null as its second argument.
            backend.store.reviewIdDocument(userId, null)
            clickNodeWithText(root, context.getString(AgeAssuranceStrings.reviewRefreshButton))
            until(root) { activity.isFinishing }
            assertTrue(activity.isFinishing)
            // The flow ends by finishing the activity with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }

    /** What the flow's screens keep in the session component ends with it. */
    @Test
    fun endingTheSessionEndsWhatItsScreensKept() {
        // Builds the session component straight from its class for a token, with no activity; the
        // cast requires it to be an InstanceKeeperOwner.
        val session = AuthDIComponent::class.create("token")
        var ended = false
        (session as InstanceKeeperOwner).instanceKeeper.put("kept", object : InstanceKeeper.Instance {
            override fun onDestroy() { ended = true }
        })
        // Destroying the component must destroy each instance its instance keeper holds, which
        // flips ended.
        session.onDestroy()
        assertTrue(ended)
    }

    /** Opens the flow at this status, as the gate opens it, and lets its first screen settle. */
    private fun open(context: Context, token: String, status: VerificationStatus, issue: IdVerificationIssue? = null): Activity {
        // issue defaults to null; only the ID_REJECTED test passes one.
        val intent = AuthActivity.createIntent(context, token, 7L, status, issue)
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        // One settle lets the first screen compose and lay out before any assertion reads it.
        settle(root(activity))
        return activity
    }

    /**
     * Looks the Compose root up again from the window's decor view on each call.
     */
    private fun root(activity: Activity): ViewRootForTest = composeRoot(activity.window.decorView)

    /** From the document guide, as the gate opens it for an account asked for an ID: camera allowed, photo taken. */
    private fun photographId(context: Context, token: String): Activity {
        val activity = open(context, token, VerificationStatus.ID_NEEDED)
        // The document guide's button opens the camera, whose permission prompt takePhoto then
        // answers.
        clickNodeWithText(root(activity), context.getString(AgeAssuranceStrings.documentGuideButton))
        takePhoto(activity, context.getString(R.string.age_assurance_document_review_submit))
        return activity
    }

    /** With the camera opened: allows it, presses the shutter and waits for the photo's submit button. */
    private fun takePhoto(activity: Activity, submit: String) {
        val root = root(activity)
        // allowCamera asserts that the camera is the only permission requested, so the click
        // before must have asked for it.
        allowCamera(activity)
        settle(root)
        clickCameraButton(root)
        // The photo has been taken once its submit label appears; until gives the capture up to 15
        // s.
        until(root) { submit in texts(root) }
    }

    /** Submits the photo and waits for the review screen that follows. */
    private fun submitFor(root: ViewRootForTest, submit: String, review: String) {
        clickNodeWithText(root, submit)
        until(root) { review in texts(root) }
    }

    /** Answers the camera prompt "allow" through the system's result path. */
    private fun allowCamera(activity: Activity) {
        // The permissions answered must be exactly the camera; any other request pending at this
        // point fails the test.
        assertEquals(listOf(Manifest.permission.CAMERA), Finger.answerPermissions(activity, true).toList())
    }

    /** The camera's shutter: the icon at the foot of the screen, the only unlabelled button below the bar. */
    private fun clickCameraButton(root: ViewRootForTest) {
        // Takes every clickable node whose whole subtree has no text and picks the lowest on
        // screen by its top bound; maxBy throws when there is no such node.
        val shutter = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            .filter { SemanticsActions.OnClick in it.config && nodes(it).none { n -> ownTexts(n).isNotEmpty() } }
            .maxBy { it.boundsInRoot.top }
        // Invokes the click directly, without the disabled check that clickNodeWithText makes.
        shutter.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Runs frames until the condition holds (15 s at most), the server's answers arriving meanwhile. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun until(root: ViewRootForTest, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        // The condition is tested before any frame, so one already true costs only the final
        // settle; on timeout the loop stops silently and the caller's assertion reports it.
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Each round sleeps 20 ms of wall time for server replies and moves the looper clock
            // one 16 ms frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.measureAndLayoutForTest()
        }
        // The final settle runs another 120 frames whether the condition held or time ran out.
        settle(root)
    }

    /** The signed-up account's id on the server. */
    private var userId = 0L

    private fun signUp(url: String): String {
        // The sign-up reply is ignored; if no account was made, reading id or access_token from
        // the login reply below throws.
        post(url, "v2/account", """{"email":"age@example.org","password":"pw","birthday":"1990-05-01","name":"age","type":"DADDY","device":"android","recaptcha_token":"t"}""")
        val membership = JsonParser.parseString(post(url, "access_token", """{"email":"age@example.org","password":"pw","latitude":52.5,"longitude":13.4}""")).asJsonObject
        // userId is read by the approval test's reviewIdDocument call; it stays 0 in tests that
        // never sign up.
        userId = membership.get("id").asLong
        return membership.get("access_token").asString
    }

    private fun post(url: String, path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url("$url/$path").post(json.toRequestBody("application/json".toMediaType()))
        // The Authorization header is sent only when a token is given.
        if (token != null) request.header("Authorization", token)
        // Returns the body whatever the status code; body!! throws if the response has none.
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    // Runs frames for two seconds, laying out the Compose tree after each as the UI test harness
    // does, so the slide between screens finishes.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(root: ViewRootForTest) {
        repeat(120) {
            // 120 frames of 16 ms move the looper clock 1920 ms, with a layout pass after each
            // frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.measureAndLayoutForTest()
        }
    }

    private fun composeRoot(view: View): ViewRootForTest {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // runCatching swallows the AssertionError thrown for a child subtree with no
                // Compose content so the search goes on to the next child, and the return inside
                // it leaves composeRoot with the first match found depth-first.
                runCatching { return composeRoot(view.getChildAt(i)) }
            }
        }
        // Reached when neither this view nor any descendant is a Compose root.
        throw AssertionError("no Compose content")
    }

    /**
     * Flattens the tree in pre-order: each node comes before all of its descendants.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Text is a list of annotated strings; a node without it yields an empty list.
     */
    private fun ownTexts(node: SemanticsNode): List<String> =
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }

    /**
     * Reads the unmerged tree, so each text is taken from its own node and counted once.
     */
    private fun texts(root: ViewRootForTest): List<String> =
        nodes(root.semanticsOwner.unmergedRootSemanticsNode).flatMap { ownTexts(it) }

    /**
     * In pre-order the outermost clickable node whose subtree holds a node with exactly this text
     * comes first; first throws NoSuchElementException when none matches.
     */
    private fun button(root: ViewRootForTest, text: String): SemanticsNode =
        nodes(root.semanticsOwner.unmergedRootSemanticsNode).first { node ->
            SemanticsActions.OnClick in node.config && nodes(node).any { text in ownTexts(it) }
        }

    private fun clickNodeWithText(root: ViewRootForTest, text: String) {
        val button = button(root, text)
        // A disabled button fails here with its label in the message instead of being clicked
        // silently.
        assertFalse("$text is disabled", SemanticsProperties.Disabled in button.config)
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
