/*
 * Declares showcase UI actions; one requests a cart-assistant preview.
 */
package image.gallery.ui

import app.architecture.UiAction

sealed interface ShowcaseAction : UiAction {
	data class GetCartAssistantPreview(val endpoint: String, val onUIStateUpdate: ShowcaseStateUpdater) : ShowcaseAction
}
