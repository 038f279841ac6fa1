package app.text

import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * Wraps the whole string as annotated text, passing the receiver unchanged.
 */
fun String.toTextSpan(): AnnotatedText {
    return AnnotatedText(this)
}
