/*
 * Holds the render-ready data for one menu row. Every field has a default, so an empty instance is
 * valid. The link and tracking double as the BaseViewState action URL and tracking list.
 */
package app.compose.menu

import app.architecture.BaseViewState
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.MenuItem
import it.rallenex.rallenex.data.model.Tracking
import androidx.compose.ui.text.AnnotatedString

data class MenuItemUIState(
    val link: String? = null,
    val tracking: List<Tracking>? = null,
    val style: MenuItem.Style = MenuItem.Style.NONE,
    val text: AnnotatedString? = null,
    val subtext: AnnotatedString? = null,
    val title: AnnotatedString? = null,
    val subtitle: AnnotatedString? = null,
    val badge: AnnotatedString? = null,
    val badgeColor: Color2 = Color2.PURPLE_100,
    val icon: DynamicIcon? = null,
    val iconLeft: DynamicIcon? = null,
    val image: String? = null,
    val action: MenuItem.Action? = null,
) : BaseViewState() {
    /**
     * Returns null when the item has no link, so callers reading the action URL must handle its
     * absence.
     */
    override fun getActionUrl(): String? = link

    override fun getTrackings(): List<Tracking>? = tracking
}
