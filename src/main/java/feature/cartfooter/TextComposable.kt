/*
 * Draws the label through Material 3 Text, adding no modifier or style of its own.
 */
package feature.cartfooter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/**
 * The proceed button's label.
 */
@Composable
internal fun TextComposable(text: AnnotatedString) {
    Text(text = text)
}
