package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.search.StyledTextField

/**
 * A server text whose link annotations open through [onLinkClick] (tag and link); without a
 * handler the links are plain text. Nothing is drawn for a null or empty text.
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: AnnotatedString?,
    maxLines: Int = 1,
    style: TextStyle,
    onLinkClick: ((String, String) -> Unit)? = null,
) {
    StyledTextField(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        style = style,
        onAnnotationClick = onLinkClick,
    )
}
