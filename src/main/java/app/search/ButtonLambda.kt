/*
 * Pairs one captured object with a case number and, when invoked, draws or builds from it by case;
 * the casts require callers to pass argument types matching the case.
 */
package app.search

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.ui.modifier.placeholderBackground
import app.ui.colors.AppColors
import app.ui.theme.ThemeLocals

class ButtonLambda(
    val seen: Any,
    val value: Int
) {
    // Case 0 draws the label of a text button, any other case builds a composed modifier.
    @Composable
    operator fun invoke(p1: Any): Any {
        when (value) {
            0 -> {
                val shape = TextStyle(color = AppColors.accent)
                // Int.MAX_VALUE lines means the label is never cut short by line count.
                TextComposable(
                    text = seen as AnnotatedString,
                    maxLines = Int.MAX_VALUE,
                    style = shape,
                )
                return Unit
            }
            else -> {
                // seen must be a Shape and p1 a Modifier here, or the casts throw
                // ClassCastException.
                return (p1 as Modifier)
                    .clip(seen as Shape)
                    .placeholderBackground()
                    .height(ThemeLocals.LocalSizes.current.placeholder.height)
            }
        }
    }
}
