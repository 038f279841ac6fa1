/*
 * Holds a title and a confirm button label, both as non-null strings.
 */
package app.checkout.state

data class ShowLabels(
    val title: String,
    val confirmButton: String
)
