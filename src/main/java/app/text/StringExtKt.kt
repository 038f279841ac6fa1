package app.text

import app.annotated.AnnotatedText

/**
 * Wraps the whole string as annotated text, passing the receiver unchanged.
 */
fun String.toTextSpan(): AnnotatedText {
    return AnnotatedText(6, this, null)
}
