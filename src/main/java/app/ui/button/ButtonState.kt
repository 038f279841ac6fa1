/*
 * Immutable display settings for a button, with every field defaulted.
 */
package app.ui.button

data class ButtonState(
    val text: String = "",
    val isLoading: Boolean = false,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val loadingColor: Int? = null,
    val isClickable: Boolean = true
)
