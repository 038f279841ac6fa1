/*
 * Opens the current item's link through the navigation handler; a null link does nothing.
 */
package app.shoppinglistitem

import app.screendata.logWithDefaults

class OpenLinkFunction(
    private val viewModel: ShoppingListItemViewModel
) : () -> Unit {
    override fun invoke() {
        val link = viewModel.getUiState().link
        if (link != null) {
            viewModel.navigationHandler.logWithDefaults(link)
        }
    }

}
