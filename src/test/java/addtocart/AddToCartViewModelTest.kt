/*
 * Checks the expanded add-to-cart control's button text, enabled state and quantity label. Each
 * test sets the control's UI state directly and then asks it to refresh. Every test goes through
 * expanded(), which records the saved quantity as the previous state and then applies the chosen
 * one, so the expected button follows from that pair. The other collaborators are proxies whose
 * calls all return null, except a real CartViewModel that shares the same CartUpdateHandler.
 */
package addtocart

import analytics.EventTracker
import app.cart.CartDatabaseRepository
import app.cart.CartNetworkRepository
import app.cart.CartRepository
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import cart.CartUpdateHandler
import cart.CartViewModel
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.AddToCartLabels
import it.rallenex.rallenex.data.model.DynamicStringComponent
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock

/**
 * The expanded add-to-cart control of a product page: what its action button offers, whether it
 * can be sent, and the quantity shown, from the saved quantity and the one chosen.
 */
@RunWith(RobolectricTestRunner::class)
class AddToCartViewModelTest {

    /**
     * Any call returns null, so these proxies suit only collaborators whose called methods need no
     * primitive result.
     */
    private fun <T> proxy(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    private fun text(value: String) = listOf(DynamicStringComponent(value))

    private val labels = AddToCartLabels(
        add = text("Add"), increase = text("+"), decrease = text("-"),
        confirm = text("Confirm"), inCart = text("In cart"), remove = text("Remove"),
    )

    /**
     * One handler is passed to both view models, so the pending quantity that the control sets can
     * be read back from it.
     */
    private val cartUpdate = CartUpdateHandler()

    private val viewModel = AddToCartViewModel(
        CartViewModel(
            CartRepository(CartDatabaseRepository(proxy(BulkDao::class.java), Clock.systemUTC()), CartNetworkRepository(Any())),
            cartUpdate,
            UiEvents,
        ),
        cartUpdate,
        proxy(AppNavigator::class.java),
        proxy(EventTracker::class.java),
        RuntimeEnvironment.getApplication(),
        ScreenEventBus,
        UiEvents,
        Dispatchers.Unconfined,
    )

    /** Minimum 1, step 1, shown as "<n> pz"; [saved] is in the cart, [chosen] is picked now. */
    private fun expanded(saved: Double, chosen: Double) {
        viewModel.uiState.value = AddToCartUIState(
            style = AddToCart.DisplayStyle.EXPANDED, labels = labels, minimum = 1.0, step = 1.0,
            displayMultiplier = 1, symbol = " pz", productId = "p-1", cartQuantity = saved,
        )
        // This copy holds the saved quantity. It must be stored before the chosen quantity is
        // applied; otherwise the previous and current states would always match.
        viewModel.previousState = viewModel.getState().copy()
        viewModel.uiState.value = viewModel.getState().copy(cartQuantity = chosen)
        // Recomputes the button and the quantity label from the previous and current states.
        viewModel.refreshButtonState()
    }

    @Test
    fun aProductNotInTheCartOffersToAddItsMinimum() {
        expanded(saved = 0.0, chosen = 0.0)

        assertEquals("Add", viewModel.getState().actionButtonText!!.text)
        assertTrue(viewModel.getState().actionButtonEnabled)
        // With nothing chosen yet, the label shows the minimum of 1 followed by the " pz" symbol.
        assertEquals("1 pz", viewModel.getState().quantity!!.text)
        // The pending quantity is shared with the other views of the product.
        assertEquals(1.0, cartUpdate.getQuantity("p-1")!!, 0.0)
    }

    @Test
    fun anUnchangedQuantityShowsInCartAndCannotBeSentAgain() {
        // A saved 3 and a chosen 3 compare equal, so there is nothing new to send.
        expanded(saved = 3.0, chosen = 3.0)

        assertEquals("In cart", viewModel.getState().actionButtonText!!.text)
        assertFalse(viewModel.getState().actionButtonEnabled)
    }

    @Test
    fun aNewQuantityAsksForConfirmation() {
        // Moving from 3 to 5 differs from the saved amount, so the button asks for confirmation
        // and the label follows the chosen 5.
        expanded(saved = 3.0, chosen = 5.0)

        assertEquals("Confirm", viewModel.getState().actionButtonText!!.text)
        assertTrue(viewModel.getState().actionButtonEnabled)
        assertEquals("5 pz", viewModel.getState().quantity!!.text)
    }

    @Test
    fun goingDownToZeroOffersToRemoveIt() {
        // Dropping from a saved 3 to 0 is offered as a removal rather than a confirmation.
        expanded(saved = 3.0, chosen = 0.0)

        assertEquals("Remove", viewModel.getState().actionButtonText!!.text)
        assertTrue(viewModel.getState().actionButtonEnabled)
    }
}
