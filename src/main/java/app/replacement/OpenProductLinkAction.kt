/*
 * Opens the state's link through the navigator, but only when the link is non-empty; otherwise the
 * tap does nothing.
 */
package app.replacement

internal class OpenProductLinkAction(private val receiver: ReplacementProductViewModel) :
    () -> Unit {
    override fun invoke() {
        with(receiver) {
            getUiState().link.takeIf { it.isNotEmpty() }?.let {
                navigationHandler.navigateWithArgs(it)
            }
        }
    }
}
