/*
 * Checks Color.parseOrDefault. A "#" with six hex digits gives an opaque colour (alpha FF), and
 * eight digits are read as alpha then RGB. A missing "#", a wrong digit count or a non-hex digit
 * gives the default passed in.
 */
package app.hexcolor

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test

class HexColorTest {

    @Test
    fun sixDigitsGiveAnOpaqueColour() {
        assertEquals(Color(0xFF12AB34), Color.parseOrDefault(Color.Red, "#12ab34"))
    }

    @Test
    fun eightDigitsKeepTheirAlpha() {
        assertEquals(Color(0x8012AB34), Color.parseOrDefault(Color.Red, "#8012AB34"))
    }

    @Test
    fun anythingElseGivesTheDefault() {
        assertEquals(Color.Red, Color.parseOrDefault(Color.Red, "12AB34"))
        assertEquals(Color.Red, Color.parseOrDefault(Color.Red, "#12AB3"))
        assertEquals(Color.Red, Color.parseOrDefault(Color.Red, "#GGAB34"))
    }
}
