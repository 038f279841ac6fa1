package app.clickcollect.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.search.StyledTextField

/**
 * A text of the click-and-collect layout in [style], on at most [maxLines] lines. When [content] is
 * given it is drawn in the text's place (e.g. the same text with clickable links).
 */
@Composable
internal fun Text(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    style: TextStyle,
    maxLines: Int = 1,
    content: (@Composable () -> Unit)? = null,
) {
    if (content != null) {
        Box(modifier = modifier) { content() }
    } else {
        StyledTextField(modifier = modifier, text = text, maxLines = maxLines, style = style)
    }
}
