/*
 * Draws a box that takes every pointer event landing on it and marks each one consumed.
 */
package ui.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun InputConsumingOverlay(modifier: Modifier) {
    Box(
        modifier = modifier.pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    val event = awaitPointerEvent()
                    // Consuming each change tells later handlers that check for consumption to
                    // ignore it.
                    event.changes.forEach { it.consume() }
                }
            }
        }
    )
}
