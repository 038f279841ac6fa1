/*
 * Checks toTitleStyle on a Title sent by the server. The text of the first component becomes the
 * title, and a null subtitle stays null. The background comes from the hex colour when there is
 * one, else from the Color2 name, else white.
 */
package app.feature.widget

import androidx.compose.ui.graphics.Color
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Title
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The title widget's texts and background, as it draws a Title the server sends. */
class TitleWidgetTest {

    /**
     * Builds a Title with a single "Offers" text component and no subtitle; only the two
     * background sources vary.
     */
    private fun title(hex: String?, name: Color2?) = Title(
        widgetId = "t1",
        widgetType = "title",
        title = listOf(DynamicStringComponent("Offers")),
        subtitle = null,
        backgroundColor = hex,
        backgroundName = name,
    )

    @Test
    fun titleIsDrawnOnTheHexColourOverTheNamedOne() {
        val style = title("#FF0000", Color2.GREEN_100).toTitleStyle()

        assertEquals("Offers", style.title?.text)
        assertNull(style.subtitle)
        assertEquals(Color(0xFFFF0000), style.backgroundColor)
    }

    @Test
    fun namedColourIsUsedWithoutAHexOneAndWhiteWithNeither() {
        assertEquals(Color2.GREEN_100.toColor(), title(null, Color2.GREEN_100).toTitleStyle().backgroundColor)
        assertEquals(Color.White, title(null, null).toTitleStyle().backgroundColor)
    }
}
