package app.jalvefen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.search.StyledTextField

/**
 * A text of the collapsible section (its number badge and its title) in [style], on as many lines
 * as it needs; a null or empty text draws nothing.
 */
@Composable
internal fun TextComponent(
    modifier: Modifier = Modifier,
    annotatedString: AnnotatedString?,
    style: TextStyle,
) {
    StyledTextField(
        modifier = modifier,
        text = annotatedString,
        maxLines = Int.MAX_VALUE,
        style = style,
    )
}
