/*
 * Checks string helpers. joinKeyValue appends key=value after the separator. isValidEmail needs an
 * @ and a dotted domain. colorOrFallback picks a parsed hex colour, else the given Color2 token,
 * else BLACK_100 when no token is passed.
 */
package app.dynamictext

import androidx.compose.ui.graphics.Color
import app.ui.theme.Color2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringExtensionsTest {

    @Test
    fun keyValueIsJoinedWithTheSeparator() {
        assertEquals("a&k=v", "a".joinKeyValue("&", "k", "v"))
    }

    @Test
    fun emailNeedsAnAtAndADottedDomain() {
        assertTrue("mario@rossi.it".isValidEmail())
        assertFalse("mario@rossi".isValidEmail())
        assertFalse("".isValidEmail())
    }

    @Test
    fun hexStringWinsOverTokenWhichWinsOverFallback() {
        assertEquals(Color(0xFFFF0000), "#FF0000".colorOrFallback(Color2.GREEN_100))
        assertEquals(Color2.GREEN_100.toColor(), (null as String?).colorOrFallback(Color2.GREEN_100))
        assertEquals(Color2.BLACK_100.toColor(), (null as String?).colorOrFallback())
    }

    @Test
    fun unreadableHexKeepsTheTokenColor() {
        // A string that does not parse as hex falls back to the token rather than failing.
        assertEquals(Color2.GREEN_100.toColor(), "not-a-color".colorOrFallback(Color2.GREEN_100))
    }
}
