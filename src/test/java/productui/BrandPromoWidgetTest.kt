package productui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.cart.CartDatabaseRepository
import app.cart.CartNetworkRepository
import app.cart.CartRepository
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import cart.CartUpdateHandler
import cart.CartViewModel
import it.rallenex.rallenex.data.model.BrandPromoMulti
import it.rallenex.rallenex.data.model.DynamicStringComponent
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock

/**
 * The multi-brand promo widget shows its model and watches the promo's stored progress once: it
 * settles after showing it, and a list reload that hands it the same promo, further on, updates
 * what it shows and starts no second watch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrandPromoWidgetTest.UnstartedApplication::class)
class BrandPromoWidgetTest {

    /** The app's Application class without the start that its onCreate runs. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    private fun text(value: String) = DynamicStringComponent(value, null, null, null, null, null, null)

    /** Runs the main looper's tasks until none is left, at most [limit], so a screen that never settles fails, not hangs. */
    private fun settle(limit: Int = 1000) {
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (looper.nextScheduledTaskTime != Duration.ZERO && tasks++ < limit) looper.runOneTask()
    }

    @Test
    fun theShownPromoSettlesAndIsWatchedOnce() {
        val watches = mutableListOf<List<Any?>>()
        // A cart whose stored promo is always "none"; each watch of it is recorded with its ids.
        val dao = Proxy.newProxyInstance(BulkDao::class.java.classLoader, arrayOf(BulkDao::class.java)) { _, method, args ->
            if (method.name == "observeStorage") watches.add(args.toList())
            flowOf(null)
        } as BulkDao
        val cart = CartViewModel(
            CartRepository(CartDatabaseRepository(dao, Clock.systemUTC()), CartNetworkRepository(Any())),
            CartUpdateHandler(),
            UiEvents,
        )
        val navigator = Proxy.newProxyInstance(AppNavigator::class.java.classLoader, arrayOf(AppNavigator::class.java)) { _, _, _ ->
            null
        } as AppNavigator
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The widget's hiltViewModel finds the one already stored under the widget's id.
        val viewModel = ViewModelProvider.create(
            owner.viewModelStore,
            viewModelFactory { initializer { BrandPromoMultiViewModel(cart, navigator, ScreenEventBus, Dispatchers.Unconfined) } },
        )["w1", BrandPromoMultiViewModel::class]
        var promo by mutableStateOf(
            BrandPromoMulti(
                "w1", "brand-promo-multi", "1", "10", "bp1", listOf(text("Promo Melinda")), null, 40,
                null, null, null, null, null, null, null, null, null, null,
            )
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { brandPromoMultiScreen(promo) }
        }
        settle()

        // The list reloads after a cart change: the same promo, further on.
        promo = promo.copy(progressPercentage = 60)
        settle()

        // The store's promo, with the ids the model gave before the watch started.
        assertEquals(listOf(listOf("10", "bp1")), watches)
        assertEquals("Promo Melinda", viewModel.uiState.title?.text)
        assertEquals(0.6f, viewModel.uiState.progress)
    }
}
