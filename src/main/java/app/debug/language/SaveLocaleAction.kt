/*
 * Click handler that first runs the dismiss callback, then stores the locale's string form under
 * locale_key, then navigates to a ResetNavigation route.
 */
package app.debug.language

import java.util.Locale
import app.navigation2.ResetNavigation

class SaveLocaleAction(
    private val onDismiss: () -> Unit,
    private val viewModel: DebugLanguageViewModel,
    private val locale: Locale
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        viewModel.storageViewModel.storage.saveItem("locale_key", locale.toString())
        viewModel.navigationHandler.navigateToRoute(ResetNavigation())
    }
}
