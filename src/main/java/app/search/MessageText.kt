/*
 * Wraps an AnnotatedString as RowScope content and draws it through AnnotatedTextComposable in the
 * primary color.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.theme.ColorDefaults

internal class MessageText(private val message: AnnotatedString) : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            // maxLines is Int.MAX_VALUE, so the message is never cut off by a line limit; the
            // scope goes unused.
            AnnotatedTextComposable(
                textModel = message,
                maxLines = Int.MAX_VALUE,
                textStyle = TextStyle(color = ColorDefaults.primary)
            )
        }
    }
