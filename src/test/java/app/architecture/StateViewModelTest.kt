/*
 * Tests that a StateViewModel mirrors its ScreenViewModelDelegate. A minimal UiState and view
 * model implement only the two state-copy hooks. Each test sets one of the delegate's flows,
 * drains the main looper and reads the view model's state.
 */
package app.architecture

import android.os.Looper
import app.bridge3.ScreenViewModelDelegate
import app.screen.ScreenRepository
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class StateViewModelTest {

    private data class UiState(
        override val items: List<ScreenEvent> = emptyList(),
        override val loading: Boolean = false,
    ) : ScreenUiState

    private class ScreenViewModel(dependencies: ScreenViewModelDelegate) : StateViewModel<UiState>(dependencies) {
        override var state = UiState()
        /**
         * The events list replaces items as a whole, and withLoading only changes the loading
         * flag.
         */
        override fun UiState.withEvents(events: ArrayList<ScreenEvent>) = copy(items = events)
        override fun UiState.withLoading(loading: Boolean) = copy(loading = loading)
    }

    // The screens' texts are not read here: any call fails.
    private val screens = Proxy.newProxyInstance(
        ScreenRepository::class.java.classLoader, arrayOf(ScreenRepository::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as ScreenRepository

    /**
     * Work dispatched to Dispatchers.Main runs on Robolectric's main looper, so state changes
     * appear only after idle() drains it.
     */
    private val delegate = ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Main)
    /**
     * initNetworkDelegate runs at construction, before any test changes the delegate's flows.
     */
    private val viewModel = ScreenViewModel(delegate).apply { initNetworkDelegate() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theDelegatesLoadingShowsOnTheScreen() {
        delegate.flow.value = true
        idle()

        assertTrue(viewModel.state.loading)
    }

    @Test
    fun theDelegatesErrorOpensAndClosesTheErrorScreen() {
        delegate.errors.value = true
        idle()
        assertEquals(ScreenError.ShowScreenError.INSTANCE, viewModel.state.items.last())

        // Clearing the error flag adds HideScreenError as the newest item after the earlier
        // ShowScreenError.
        delegate.errors.value = false
        idle()
        assertEquals(ScreenError.HideScreenError.INSTANCE, viewModel.state.items.last())
    }
}
