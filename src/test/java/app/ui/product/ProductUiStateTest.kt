/*
 * Maps a Product to its UI state with toProductUiState, then checks the texts, the picture links
 * and the click handling. Name parts are joined in order, and handleClick sends an OnLinkClick
 * only when the product has a link.
 */
package app.ui.product

import app.architecture.OnLinkClick
import app.architecture.UiAction
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductUiStateTest {

    private fun text(value: String) = DynamicStringComponent(value, null, null, null, null, null, null)

    /**
     * Only link varies between the tests; the name is split into two components to exercise
     * joining.
     */
    private fun product(link: String?) = Product(
        widgetId = "w1", widgetType = "product", id = "p1", itemId = "i1",
        name = listOf(text("Organic "), text("bananas")), description = emptyList(),
        thumbnail = "https://img/banana.png", price = listOf(text("1,99 €")), fullPrice = null,
        pricePerType = listOf(text("2,49 €/kg")), bookmark = null, link = link, badges = null,
        addToCart = null, secondaryButton = null, tracking = null, omnibusLowestPrice = null,
        trackingArguments = null,
    )

    @Test
    fun productCardShowsTheServersTextsAndOpensTheProductOnTap() {
        val state = toProductUiState(product(link = "product/p1"))
        // "Organic " and "bananas" joined with no separator give "Organic bananas".
        assertEquals("Organic bananas", state.title)
        assertEquals(listOf("https://img/banana.png"), state.links)
        assertEquals("1,99 €", state.price.text)
        assertEquals("2,49 €/kg", state.pricePerType?.text)
        // An empty description is left out rather than drawn as an empty line.
        assertNull(state.description)

        val actions = mutableListOf<UiAction>()
        // handleClick passes each action to the given lambda, which collects them here.
        state.handleClick { actions += it }
        assertEquals(listOf<UiAction>(OnLinkClick("product/p1")), actions)
    }

    @Test
    fun productWithoutLinkIgnoresTaps() {
        val actions = mutableListOf<UiAction>()
        // With a null link the lambda is never called.
        toProductUiState(product(link = null)).handleClick { actions += it }
        assertTrue(actions.isEmpty())
    }
}
