/*
 * Routes ScreenEventBus screen events to callbacks chosen at construction, one branch per event
 * type. Screen data falls back to ShowDataCoroutine when onScreenData is null. Widget errors fall
 * back to the AlertView when onAction is null. Item changes are dropped when onOpenScreen is null,
 * and scroll requests always go to onToggle.
 */
package app.architecture

import androidx.lifecycle.viewModelScope
import app.ui.alert.AlertView
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.data.model.ScreenData
import kotlinx.coroutines.launch

class SideEffectHandler(
    private val onOpenScreen: ((Any?) -> Unit)?,
    private val onScreenData: ((ScreenData) -> Unit)?,
    private val scope: BaseWidgetScreenViewModel<*>,
    private val onAction: ((Any?) -> Unit)?,
    private val actionHandler: AlertView?,
    private val onToggle: (String, Int?, Boolean?) -> Unit
) : (Any) -> Unit {
    override fun invoke(sideEffect: Any) {
        // A value that matches no branch is ignored without error.
        when (sideEffect) {
            is ScreenEventBus.ScreenEvent.ItemChanged -> {
                onOpenScreen?.invoke(sideEffect.event)
            }
            is ScreenEventBus.ScreenEvent.ScreenDataUpdated -> {
                val onScreenData1 = onScreenData
                if (onScreenData1 != null) {
                    onScreenData1.invoke(sideEffect.screenData)
                } else {
                    val payload = sideEffect.screenData
                    // The coroutine runs in the view model's viewModelScope, so it is cancelled
                    // when that view model is cleared.
                    scope.viewModelScope.launch { ShowDataCoroutine(scope, payload) }
                }
            }
            is ScreenEventBus.ScreenEvent.WidgetError -> {
                val errorAction = onAction
                if (errorAction != null) {
                    errorAction.invoke(sideEffect.error)
                } else {
                    // When both onAction and actionHandler are null, the error is dropped.
                    actionHandler?.showMessage(sideEffect.error)
                }
            }
            is ScreenEventBus.ScreenEvent.ScrollToWidget -> {
                onToggle(sideEffect.widgetId, sideEffect.widgetIndex, sideEffect.highlightItem)
            }
        }
    }
}
