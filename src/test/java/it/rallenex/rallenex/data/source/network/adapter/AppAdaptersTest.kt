/*
 * Reads one screen definition with the app's Moshi setup and checks how unknown values are
 * handled. A vertical list holds a button with unknown style and action, a widget of unknown type,
 * and a text with unknown style. The test expects the unknown widget to be dropped and each
 * unknown value to take a fallback.
 */
package it.rallenex.rallenex.data.source.network.adapter

import app.ui.theme.Color2
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.VerticalList
import it.rallenex.rallenex.data.model.Widget
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A screen's widgets read with the app's Moshi (as AppComponent builds it): values this version does
 * not know fall back instead of failing the whole screen.
 */
class AppAdaptersTest {

    /**
     * registerAppAdapters runs on the builder before KotlinJsonAdapterFactory is added, so any
     * adapter it registers is tried before reflection.
     */
    private val widgets = Moshi.Builder().apply { registerAppAdapters() }.add(KotlinJsonAdapterFactory()).build()
        .adapter(Widget::class.java)

    @Test
    fun unknownWidgetsAreLeftOutAndUnknownValuesFallBack() {
        // The title is sent as segments, the button's label as a plain string, and "hologram" is a
        // type the adapters do not know.
        val list = widgets.fromJson(
            """
            {"widget_id": "v1", "widget_type": "vertical-list", "layout": "full-width",
             "title": [{"value": "Offers "}, {"value": "today", "color": "#ff0000"}],
             "list": [
               {"widget_id": "b1", "widget_type": "button", "style": "neon-glow", "button": "Add",
                "action": "teleport", "primary_color": "chilli-jam-100"},
               {"widget_id": "h1", "widget_type": "hologram"},
               {"widget_id": "t1", "widget_type": "text", "style": "shout", "title": "Hi"}
             ]}
            """.trimIndent(),
        ) as VerticalList

        // The segments' values are joined ("Offers " + "today"); the colour of the second segment
        // does not appear in this string.
        assertEquals("Offers today", list.title)
        // The hologram is left out and the remaining widgets keep their order.
        assertEquals(listOf("b1", "t1"), list.list.map { it.widgetId })
        val button = list.list[0] as Button
        // "neon-glow" falls back to PRIMARY and "teleport" to NONE.
        assertEquals(Button.ButtonStyle.PRIMARY, button.style)
        assertEquals(Button.ButtonAction.NONE, button.action)
        // A plain string label becomes a list with one component carrying that value.
        assertEquals(listOf(DynamicStringComponent(value = "Add")), button.button)
        // The test expects "chilli-jam-100" to be read as RED_100.
        assertEquals(Color2.RED_100, button.primaryColor)
        val text = list.list[1] as Text
        // The unknown style "shout" falls back to NORMAL, and the plain string title becomes one
        // component.
        assertEquals(Text.TextStyle.NORMAL, text.style)
        assertEquals(listOf(DynamicStringComponent(value = "Hi")), text.title)
    }
}
