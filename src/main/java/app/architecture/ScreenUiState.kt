/*
 * The state a widget screen view model exposes: pending events plus a loading flag.
 */
package app.architecture

interface ScreenUiState {
    /**
     * WidgetViewModelEffects hands this list to consumeEvent each time it changes.
     */
    val items: List<ScreenEvent>

    val loading: Boolean
}
