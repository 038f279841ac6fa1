/*
 * Wraps a plain string in an AnnotatedString that carries no styles.
 */
package app.text

import androidx.compose.ui.text.AnnotatedString

fun String.toTextSpan(): AnnotatedString {
    return AnnotatedString(this)
}
