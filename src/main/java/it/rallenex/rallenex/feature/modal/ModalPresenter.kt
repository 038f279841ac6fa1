package it.rallenex.rallenex.feature.modal

import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.ModalLink
import javax.inject.Inject

/**
 * Opens the modal a screen's data points to. The view-based screens observe their view model's
 * modal link and hand each one here; a link without a target opens nothing.
 */
class ModalPresenter @Inject constructor(
    private val navigator: AppNavigator,
) {
    fun show(modalLink: ModalLink?) {
        val link = modalLink?.link ?: return
        navigator.navigateWithArgs(link)
    }

    fun open(modalLink: ModalLink?) = show(modalLink)
}
