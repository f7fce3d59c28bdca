/*
 * Holds ready-made composable lambdas for the age assurance gesture guide screen, passed as slot
 * content to other composables rather than called directly. Each lambda reads its text from string
 * resources and its colors and text styles from the theme when it composes, so it only works
 * inside a composition. The receiver types limit where each slot fits: the button label needs a
 * RowScope, and the loading placeholder needs the SubcomposeAsyncImageScope that Coil provides.
 * Holding them as values in an object keeps one shared instance of each lambda.
 */
package torsavik.gestureguide

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import strings.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * Composables and styled contents for the age assurance gesture guide screen.
 */
object GestureGuideComposables {

    /**
     * Styled text content for the button.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AgeAssuranceStrings.gestureGuideButton),
            color = ThemeColors.textPrimary()
        )
    }

    /**
     * Styled title content.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(AgeAssuranceStrings.gestureGuideTitle),
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.textPrimary(),
            textAlign = TextAlign.Center,
            style = AppTheme.bodyStyle().copy(textAlign = TextAlign.Center)
        )
    }

    /**
     * Styled body content.
     */
    val bodyContent: @Composable () -> Unit = {
        Text(
            text = stringResource(AgeAssuranceStrings.gestureGuideDescription),
            color = ThemeColors.textPrimary(),
            style = AppTheme.bodyStyle()
        )
    }

    /**
     * Styled icon content.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AgeAssuranceStrings.backDescription),
            tint = ThemeColors.icon()
        )
    }

    /**
     * Loading content for the async image: a centered progress indicator.
     */
    val imageContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { _ ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Alignment.Center works here only because the parent Box fills all the space the
            // image slot gets, so the brand-colored spinner sits in the middle of the image area.
            // The Loading state argument is ignored, so the same spinner shows however far loading
            // has got.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = ThemeColors.brand()
            )
        }
    }
}
