/*
 * One replaceability choice; value is sent as the cart's tag.
 */
package app.cart.replaceability

import androidx.compose.ui.text.AnnotatedString

data class Option(
    val title: AnnotatedString,
    val description: AnnotatedString,
    val informer: AnnotatedString?,
    val value: String,
    var selected: Boolean
)
