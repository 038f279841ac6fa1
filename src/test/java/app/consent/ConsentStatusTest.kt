/*
 * Checks that ConsentStatus.fromValue maps 1 to GIVEN and 0 to NOT_GIVEN, while -1 and 5 both give
 * NOT_COLLECTED. `isGiven` is true for 1 and false for 5.
 */
package app.consent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConsentStatusTest {

    @Test
    fun sdkCodesMapToStatusesAndUnknownCodesCountAsNotCollected() {
        assertEquals(ConsentStatus.GIVEN, ConsentStatus.fromValue(1))
        assertEquals(ConsentStatus.NOT_GIVEN, ConsentStatus.fromValue(0))
        assertEquals(ConsentStatus.NOT_COLLECTED, ConsentStatus.fromValue(-1))
        // A code outside the known set is not an error; it falls back to NOT_COLLECTED.
        assertEquals(ConsentStatus.NOT_COLLECTED, ConsentStatus.fromValue(5))
        assertTrue(ConsentStatus.fromValue(1).isGiven)
        assertFalse(ConsentStatus.fromValue(5).isGiven)
    }
}
