/*
 * Screen state with no events and no loading that turns its optional action URL and trackings into
 * UI actions.
 */
package app.architecture

import it.rallenex.rallenex.data.model.Tracking

abstract class BaseViewState : ScreenUiState {

    final override val items: List<ScreenEvent>
        get() = emptyList()

    final override val loading: Boolean
        get() = false

    constructor()

    protected open fun getActionUrl(): String? = null

    fun emitNavigation(onUIAction: (UiAction) -> Unit) {
        // Sends nothing for a missing or blank URL; a URL with spaces around it is sent trimmed.
        getActionUrl()?.asDeepLink()?.let { deepLink ->
            onUIAction.invoke(OnLinkClick(deepLink))
        }
    }

    fun emitBannerClick(onUIAction: (UiAction) -> Unit) {
        // Sent even when there are no trackings, with null data then; only the first tracking
        // counts.
        val data = getTrackings()?.firstOrNull()?.data
        onUIAction.invoke(SendEvent(data))
    }

    protected open fun getTrackings(): List<Tracking>? = null

}

/**
 * The action URL as the link a widget opens: trimmed, and none for a blank URL.
 */
private fun String.asDeepLink(): String? = trim().takeIf { it.isNotEmpty() }
