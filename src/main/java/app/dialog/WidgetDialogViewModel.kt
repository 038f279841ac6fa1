/*
 * A Hilt view model for a widget dialog. On creation it reads the store arguments and a "variant"
 * key from saved state. When arguments exist, it launches GetDialogCoroutine, which reloads the
 * screen data through refresh. Screen-data work goes to the injected delegate and event handling
 * to eventHandler, both by interface delegation.
 */
package app.dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.architecture.EventSource
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dynamictext.ArgsReader
import app.cache.CacheStore
import app.screendata.ScreenDataDelegate
import app.screendata.ScreenDataViewModelDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class WidgetDialogViewModel @Inject constructor(
    delegateScope: CoroutineScopeHolder,
    val dialogRepository: CacheStore,
    val delegate: ScreenDataViewModelDelegate,
    val scopeHandler: SettingsHolder,
    val eventHandler: WidgetActionDelegate,
    savedStateHandle: SavedStateHandle
) : ViewModel(delegateScope as CoroutineScope), ScreenDataDelegate by delegate, EventSource by eventHandler {

    init {
        val argsRaw = ArgsReader.readStoreArgs(savedStateHandle)
        val variant = savedStateHandle.get<String>("variant") ?: ""
        // Without store arguments there is no dialog to fetch.
        if (argsRaw != null) viewModelScope.launch {
            // The store arguments map as locationId to source and storeId to type.
            GetDialogCoroutine(this@WidgetDialogViewModel,
                  source = argsRaw.locationId,
                  type = argsRaw.storeId,
                  variant = variant,
                  arguments = argsRaw.navArgs.args.filterValues { it != null }.mapValues { it.value!! }

            ).invoke()
        }
    }

    /**
     * Answers from the delegate's cache only and starts no fetch.
     */
    fun hasDialogFor(args: Map<String, String>): Boolean {
        return delegate.isCached(args)
    }

}
