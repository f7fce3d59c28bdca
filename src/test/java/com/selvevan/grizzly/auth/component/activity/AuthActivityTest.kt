package com.selvevan.grizzly.auth.component.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
        val intent = AuthActivity.createIntent(context, "token", 7L, VerificationStatus.AGE_ASSURANCE_REQUIRED, null)
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        val root = composeRoot(activity.window.decorView)
        settle(root)
        assertTrue(texts(root).contains(context.getString(R.string.age_assurance_onboarding_title)))

        clickNodeWithText(root, context.getString(R.string.age_assurance_onboarding_guide_button))
        settle(root)

        val shown = texts(root)
        assertTrue(shown.contains(context.getString(AgeAssuranceStrings.guideHeadline)))
        assertFalse(shown.contains(context.getString(R.string.age_assurance_onboarding_title)))
    }

    @Test
    fun idRejectedShowsTheReasonAndRetryOpensTheDocumentGuide() {
        val context = RuntimeEnvironment.getApplication()
        val intent = AuthActivity.createIntent(context, "token", 7L, VerificationStatus.ID_REJECTED, IdVerificationIssue.LOW_QUALITY)
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        val root = composeRoot(activity.window.decorView)
        settle(root)

        val reason = context.getString(AgeAssuranceStrings.reasonDescription, context.getString(AgeAssuranceStrings.LOW_QUALITY_MESSAGE))
        assertTrue(texts(root).contains(reason))

        clickNodeWithText(root, context.getString(AgeAssuranceStrings.startDocumentOnboarding))
        settle(root)
        assertTrue(texts(root).contains(context.getString(AgeAssuranceStrings.documentGuideTitle)))
    }

    @Test
    fun reviewCheckAsksTheServerAndFollowsTheStatusItGives() {
        val backend = LocalBackend.startForApp()
        try {
            val token = signUp(backend.url())
            val context = RuntimeEnvironment.getApplication()
            val intent = AuthActivity.createIntent(context, token, 7L, VerificationStatus.WAITING, null)
            val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
            val root = composeRoot(activity.window.decorView)
            settle(root)
            assertTrue(texts(root).contains(context.getString(AgeAssuranceStrings.reviewSelfieTitle)))

            // A fresh account has no verification under way, so the flow starts again from the intro.
            clickNodeWithText(root, context.getString(AgeAssuranceStrings.reviewRefreshButton))
            val intro = context.getString(R.string.age_assurance_onboarding_title)
            val deadline = System.currentTimeMillis() + 10_000
            while (intro !in texts(root) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                settle(root)
            }
            assertTrue(texts(root).contains(intro))
        } finally {
            backend.close()
        }
    }

    private fun signUp(url: String): String {
        val http = OkHttpClient()
        fun post(path: String, json: String): String =
            http.newCall(Request.Builder().url("$url/$path").post(json.toRequestBody("application/json".toMediaType())).build())
                .execute().use { it.body!!.string() }
        post("v2/account", """{"email":"age@example.org","password":"pw","birthday":"1990-05-01","name":"age","type":"DADDY","device":"android","recaptcha_token":"t"}""")
        val membership = post("access_token", """{"email":"age@example.org","password":"pw","latitude":52.5,"longitude":13.4}""")
        return JsonParser.parseString(membership).asJsonObject.get("access_token").asString
    }

    // Runs frames for two seconds, laying out the Compose tree after each as the UI test harness
    // does, so the slide between screens finishes.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(root: ViewRootForTest) {
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.measureAndLayoutForTest()
        }
    }

    private fun composeRoot(view: View): ViewRootForTest {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return composeRoot(view.getChildAt(i)) }
            }
        }
        throw AssertionError("no Compose content")
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun ownTexts(node: SemanticsNode): List<String> =
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }

    private fun texts(root: ViewRootForTest): List<String> =
        nodes(root.semanticsOwner.unmergedRootSemanticsNode).flatMap { ownTexts(it) }

    private fun clickNodeWithText(root: ViewRootForTest, text: String) {
        val button = nodes(root.semanticsOwner.unmergedRootSemanticsNode).first { node ->
            SemanticsActions.OnClick in node.config && nodes(node).any { text in ownTexts(it) }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
