package app.layout

import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.MenuSection
import it.rallenex.rallenex.data.model.Product
import it.rallenex.rallenex.data.model.Title
import it.rallenex.rallenex.data.model.VerticalList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WidgetItemsTest {

    private fun divider(id: String) =
        Divider(widgetId = id, widgetType = "divider", style = Divider.Style.LINE, color = null, colorName = Color2.GRAY_10)

    private fun text(value: String) = DynamicStringComponent(value, null, null, null, null, null, null)

    private fun product(id: String, omnibus: List<DynamicStringComponent>? = null) = Product(
        widgetId = id, widgetType = "product", id = id, itemId = id, name = listOf(text(id)), description = emptyList(),
        thumbnail = null, price = null, fullPrice = null, pricePerType = null, bookmark = null, link = null,
        badges = null, addToCart = null, secondaryButton = null, tracking = null, omnibusLowestPrice = omnibus,
        trackingArguments = null,
    )

    @Test
    fun nestedListsBecomeOneFlatListInDisplayOrder() {
        val header = divider("header")
        val screen = listOf(
            divider("top"),
            VerticalList("list", "vertical-list", "grid-small", "Offers", null, listOf(divider("a"), divider("b"))),
            MenuSection("menu", "menu-section", header, listOf(divider("c"))),
        )

        val items = WidgetItems.flattenItems("full-width", screen)

        // The list's title becomes a Title widget before its children; the section's header before its items.
        assertEquals(listOf("top", "a", "b", "header", "c"), items.filterNot { it is Title }.map { it.widgetId })
        assertTrue(items[1] is Title)
        // The synthesized title's id joins the list's title and description, as the first commit's did
        // (this list has no description).
        assertEquals("Offersnull", items[1].widgetId)
        // Children take their own list's layout; plain items the one passed in.
        assertEquals(listOf("full-width", "grid-small", "grid-small"), listOf(items[0].layout, items[2].layout, items[3].layout))
    }

    @Test
    fun productsKeepBottomPaddingWhenAnyProductOfTheLevelShowsAnOmnibusPrice() {
        val plain = product("p1")
        val withOmnibus = product("p2", omnibus = listOf(text("lowest price 1,99")))
        WidgetItems.flattenItems("grid-small", listOf(plain, withOmnibus))
        assertFalse(plain.removeBottomPadding)

        val alone = product("p3")
        WidgetItems.flattenItems("grid-small", listOf(alone))
        assertTrue(alone.removeBottomPadding)
    }

    @Test
    fun gridLayoutsShareTheSpanCount() {
        val small = divider("s").apply { layout = "grid-small" }
        val large = divider("l").apply { layout = "grid-large" }
        val full = divider("f")
        // 12 columns: small cells span 4 (three a row), large cells 6 (two a row), full width all 12.
        assertEquals(4, WidgetItems.adjustGridColumns(small, 12))
        assertEquals(6, WidgetItems.adjustGridColumns(large, 12))
        assertEquals(12, WidgetItems.adjustGridColumns(full, 12))
        // 7 columns have no divisor between 2 and 6: a small cell takes a single column.
        assertEquals(1, WidgetItems.adjustGridColumns(small, 7))
    }
}
