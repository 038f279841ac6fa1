/*
 * Defines the three actions the menu screen emits; MenuEventHandler.handle has a branch for each,
 * so a new subtype needs one there.
 */
package app.compose.menu

import android.content.Context
import app.architecture.UiAction
import it.rallenex.rallenex.data.model.Tracking

sealed interface MenuEvent : UiAction {
    data class OnClick(val link: String?, val tracking: List<Tracking>?) : MenuEvent
    data class OnChatClicked(val context: Context, val tracking: List<Tracking>?) : MenuEvent
    data object OnCookiesPolicyClicked : MenuEvent
}
