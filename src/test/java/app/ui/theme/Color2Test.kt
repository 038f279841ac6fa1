/*
 * Checks Color2 name lookups: valueOf accepts both the design name and the enum constant name, and
 * an unknown name, or a null given to fromString, yields the supplied default.
 */
package app.ui.theme

import org.junit.Assert.assertEquals
import org.junit.Test

class Color2Test {

    @Test
    fun backendColourNameResolvesToItsEntry() {
        assertEquals(Color2.GREEN_100, Color2.valueOf("green-100", Color2.BLACK_100))
        assertEquals(Color2.GREEN_100, Color2.valueOf("GREEN_100", Color2.BLACK_100))
        assertEquals("gray-10", Color2.GRAY_10.designName)
    }

    @Test
    fun unknownColourNameFallsBackToTheDefault() {
        assertEquals(Color2.BLACK_100, Color2.valueOf("neon-300", Color2.BLACK_100))
        assertEquals(Color2.WHITE, Color2.fromString(null, Color2.WHITE))
    }
}
