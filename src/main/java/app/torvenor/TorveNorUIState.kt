/*
 * TorveNor screen state: a loading flag plus an event list that also serves as the layout's items.
 */
package app.torvenor

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout

data class TorveNorUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = listOf()
) : ScreenLayout() {
    override val items: List<ScreenEvent>
        get() = events
}
