/*
 * Exposes the shared UiEvents live states for the modal screen. It implements EventSource by
 * passing register, unregister and events straight to the injected WidgetActionDelegate, so
 * actions registered through ActionHandler reach collectors of events().
 */
package app.modal

import androidx.lifecycle.ViewModel
import app.architecture.EventSource
import app.architecture.UiAction
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.ui.composables.UiEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

class ModalViewModel(delegateScope : CoroutineScopeHolder, sharedMessage : UiEvents,
    private val delegate: WidgetActionDelegate,
) : ViewModel(delegateScope as CoroutineScope), EventSource {

    val titleState = UiEvents.productLive
    val buttonState = UiEvents.timestampedLive

    override fun register(action: UiAction) = delegate.register(action)
    override fun unregister(action: UiAction) = delegate.unregister(action)
    override fun events(): SharedFlow<UiAction> = delegate.events()
}
