/*
 * Shows modal error alerts built on Material 3 AlertDialog. The two public dialogs pick string
 * resource ids from AgeAssuranceStrings and pass them, with the caller's callback, to one of two
 * private BaseErrorDialog overloads. These draw a centered title, an optional centered message and
 * one confirm button on the themed surface. The dialog stays on screen while it is composed, so
 * the caller must stop showing it inside onConfirm.
 */
package app.errors

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import strings.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors

@Composable
private fun BaseErrorDialog(titleRes: Int, messageRes: Int, buttonRes: Int, onConfirm: () -> Unit) {
    // Back press and outside tap call the same onConfirm as the button, so there is no separate
    // cancel path.
    AlertDialog(
        onDismissRequest = { onConfirm() },
        confirmButton = {
            TextButton(onClick = { onConfirm() }) {
                Text(
                    text = stringResource(buttonRes),
                    color = ThemeColors.textPrimary()
                )
            }
        },
        title = {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.textPrimary(),
                textAlign = TextAlign.Center,
                style = AppTheme.titleStyle().copy(textAlign = TextAlign.Center)
            )
        },
        text = {
            Text(
                text = stringResource(messageRes),
                color = ThemeColors.textSecondary(),
                style = AppTheme.bodyStyle().copy(textAlign = TextAlign.Center)
            )
        },
        containerColor = ThemeColors.surface(),
    )
}

/**
 * Same layout as the overload above but with no text slot, for errors that need only a title.
 */
@Composable
private fun BaseErrorDialog(titleRes: Int, buttonRes: Int, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = { onConfirm() },
        confirmButton = {
            TextButton(onClick = { onConfirm() }) {
                Text(
                    text = stringResource(buttonRes),
                    color = ThemeColors.textPrimary()
                )
            }
        },
        title = {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.textPrimary(),
                textAlign = TextAlign.Center,
                style = AppTheme.titleStyle().copy(textAlign = TextAlign.Center)
            )
        },
        containerColor = ThemeColors.surface(),
    )
}

@Composable
fun GeneralErrorDialog(onConfirm: () -> Unit) {
    // Arguments are positional and must stay in title, message, button order to match titleRes,
    // messageRes, buttonRes.
    BaseErrorDialog(
        AgeAssuranceStrings.GENERAL_ERROR_TITLE,
        AgeAssuranceStrings.GENERAL_ERROR_MESSAGE,
        AgeAssuranceStrings.ERROR_BUTTON,
        onConfirm
    )
}

@Composable
fun NoInternetErrorDialog(onConfirm: () -> Unit) {
    // Passing no message id selects the title-only overload.
    BaseErrorDialog(
        AgeAssuranceStrings.NO_INTERNET_ERROR_TITLE,
        AgeAssuranceStrings.ERROR_BUTTON,
        onConfirm
    )
}
