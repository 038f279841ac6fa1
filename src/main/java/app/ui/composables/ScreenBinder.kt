/*
 * Declares how a screen is attached to its recycler body, sticky and footer frames, lifecycle
 * owners and callbacks, while also receiving updates as a ScreenUpdateListener.
 */
package app.ui.composables

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.architecture.UiAction
import it.rallenex.design.view.LifecycleRecyclerView

interface ScreenBinder : ScreenUpdateListener {
    /**
     * The footer, view model store owner and both callbacks may be null.
     */
    fun bindScreen(
        body: LifecycleRecyclerView,
        sticky: FrameLayout,
        footer: FrameLayout?,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner?,
        onUpdateAction: ((ScreenUpdateListener.UpdateType) -> Unit)?,
        uiAction: ((UiAction) -> Unit)?,
    )
}
