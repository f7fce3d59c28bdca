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
import resources.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors

/**
 * Composables and styled contents for the age assurance gesture guide screen.
 */
object GestureGuideComposables {

    /**
     * Styled text content for the button.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AgeAssuranceStrings.buttonText),
            color = ThemeColors.textColor()
        )
    }

    /**
     * Styled title content.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(AgeAssuranceStrings.titleText),
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.textColor(),
            textAlign = TextAlign.Center,
            style = AppTheme.textStyle().copy(textAlign = TextAlign.Center)
        )
    }

    /**
     * Styled body content.
     */
    val bodyContent: @Composable () -> Unit = {
        Text(
            text = stringResource(AgeAssuranceStrings.bodyText),
            color = ThemeColors.textColor(),
            style = AppTheme.textStyle()
        )
    }

    /**
     * Styled icon content.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = t0.a_2.a(s0.a_2.a),
            contentDescription = stringResource(AgeAssuranceStrings.iconDescription),
            tint = ThemeColors.iconTint()
        )
    }

    /**
     * Loading content for the async image: a centered progress indicator.
     */
    val imageContent: @Composable c4.x_2.(c4.b_2.b_3.c_2) -> Unit = { _ ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The loading-state argument is ignored, so the same indicator shows for every state
            // it is called with. The box fills the available space so that Alignment.Center places
            // the indicator in the middle of the image area.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = ThemeColors.progressColor()
            )
        }
    }
}
