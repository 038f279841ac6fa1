/*
 * Checks that ConsentCategory.fromId maps known group ids to categories and any other id to
 * UNKNOWN, whose `isUnknown` is true.
 */
package app.consent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConsentCategoryTest {

    @Test
    fun oneTrustGroupIdsPickTheirCategoryAndOthersAreUnknown() {
        assertEquals(ConsentCategory.TARGETING, ConsentCategory.fromId("C0004"))
        assertFalse(ConsentCategory.fromId("C0001").isUnknown)
        assertEquals(ConsentCategory.UNKNOWN, ConsentCategory.fromId("C0099"))
        assertTrue(ConsentCategory.fromId("C0099").isUnknown)
    }
}
