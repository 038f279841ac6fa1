/*
 * Calls ByteLimitInputFilter's filter method directly, as an EditText would on each edit. A null
 * result keeps the typed text and an empty string drops it. The cases show the limit is 255 UTF-8
 * bytes, counted over the text that would remain after the edit.
 */
package app.helpers

import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ByteLimitInputFilterTest {

    private val filter = ByteLimitInputFilter()

    /**
     * Simulates typing at the end of existing: the replaced range is the empty span at its length,
     * so nothing is removed.
     */
    private fun type(existing: String, typed: String): CharSequence? =
        filter.filter(typed, 0, typed.length, SpannedString(existing), existing.length, existing.length)

    @Test
    fun typingWithinTheLimitIsKept() {
        assertNull(type("a".repeat(250), "bcde"))
    }

    @Test
    fun typingPastTheLimitIsDropped() {
        // 250 + 6 = 256 bytes, one past 255, so the whole insertion is rejected rather than
        // trimmed to fit.
        assertEquals("", type("a".repeat(250), "bcdefg"))
    }

    @Test
    fun theLimitCountsUtf8BytesNotCharacters() {
        // 127 two-byte letters are 254 bytes: one more makes 256 although only 128 characters.
        assertEquals("", type("é".repeat(127), "é"))
        assertNull(type("é".repeat(127), "a"))
    }

    @Test
    fun replacingASelectionCountsOnlyTheTextLeft() {
        // The last five of 255 letters replaced by four: 254 bytes afterwards.
        val existing = "a".repeat(255)
        assertNull(filter.filter("bcde", 0, 4, SpannedString(existing), 250, 255))
    }

    @Test
    fun deletionsAlwaysPass() {
        // Empty typed text passes even though the existing 300 bytes already exceed the limit.
        assertNull(type("a".repeat(300), ""))
    }
}
