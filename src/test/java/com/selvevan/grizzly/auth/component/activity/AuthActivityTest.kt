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
import auth.domain.enums.VerificationStatus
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
