/*
 * Parses pages with a Moshi built from the app adapters plus Kotlin reflection. It stores them
 * with ScreenDataConverter.screenDataToJson, reads them back with screenDataFromJson and expects
 * an equal page. The first page mixes a header, a product widget and a nested list. The second has
 * an offer and a brand promo that omit their optional flags, so equality also covers those nulls.
 */
package it.rallenex.rallenex.data.source.database.converter

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.model.ProductDetails
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.VerticalList
import it.rallenex.rallenex.data.source.network.adapter.registerAppAdapters
import org.junit.Assert.assertEquals
import org.junit.Test

/** A page kept in the screen-data table reads back as the page the server sent. */
class ScreenDataConverterTest {

    /**
     * Moshi asks factories in the order they were added, so the app adapters win and the
     * reflective factory only handles the types they leave.
     */
    private val network = Moshi.Builder().apply { registerAppAdapters() }.add(KotlinJsonAdapterFactory()).build()
        .adapter(ScreenData::class.java)

    @Test
    fun storedPageReadsBackWhole() {
        val page = network.fromJson(
            """
            {"header": {"title": "Supermercato Centrale", "search_bar": {"placeholder": "Cerca", "link": "/search"}},
             "body": [
               {"widget_id": "pd-1", "widget_type": "product-details", "id": "1001", "location_id": "1", "store_id": "10",
                "product_id": "1001", "images": ["https://cdn.example/p/1001.png"], "name": "Mele", "description": "1 kg"},
               {"widget_id": "cats", "widget_type": "vertical-list", "layout": "full-width",
                "list": [{"widget_id": "c-1", "widget_type": "category", "name": "Frutta", "link": "/categories/1"}]}
             ]}
            """.trimIndent(),
        )!!
        assertEquals(null, page.header!!.search!!.style) // the bar came without a style

        // The round trip uses the converter's own serialization, not the network adapter above.
        val stored = ScreenDataConverter.screenDataFromJson(ScreenDataConverter.screenDataToJson(page))!!

        assertEquals(page, stored)
        assertEquals("1001", (stored.body[0] as ProductDetails).productId) // a widget read by reflection
        // The nested list keeps its child widget.
        assertEquals(listOf("c-1"), (stored.body[1] as VerticalList).list.map { it.widgetId })
    }

    @Test
    fun storedOffersKeepTheirUnsetFlags() {
        // An offer and a brand promo that leave out their optional flags (read as null).
        val page = network.fromJson(
            """
            {"body": [
               {"widget_id": "o-1", "widget_type": "offer", "image": "https://cdn.example/o/1.png"},
               {"widget_id": "bp-1", "widget_type": "brand-promo-progress", "progress_percentage": 40}
             ]}
            """.trimIndent(),
        )!!

        val stored = ScreenDataConverter.screenDataFromJson(ScreenDataConverter.screenDataToJson(page))!!

        assertEquals(page, stored)
        // Widgets keep their order and ids.
        assertEquals(listOf("o-1", "bp-1"), stored.body.map { it.widgetId })
    }
}
