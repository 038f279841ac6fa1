package app.cart.replaceability

/**
 * selected is mutable so selectOption can update flags in place.
 */
data class Option(
    val title: T0.b_2,
    val description: T0.b_2,
    val informer: T0.b_2?,
    val value: String,
    var selected: Boolean
)
