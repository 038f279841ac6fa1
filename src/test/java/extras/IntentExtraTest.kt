/*
 * Checks that a String property declared through IntentExtra.StringExtra reads and writes the
 * intent extra under its key, and that an intent without that extra reads the property as an empty
 * string.
 */
package extras

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An extension property whose getter and setter use the "CREDENTIALS" extra.
 */
private var Intent.credentials: String by IntentExtra.StringExtra("CREDENTIALS")

@RunWith(RobolectricTestRunner::class)
class IntentExtraTest {

    @Test
    fun theValueTravelsAsAStringExtraUnderItsKey() {
        val intent = Intent()
        intent.credentials = "jwt-123"

        assertEquals("jwt-123", intent.getStringExtra("CREDENTIALS"))
        assertEquals("jwt-123", intent.credentials)
    }

    @Test
    fun aMissingExtraReadsAsEmpty() {
        // A missing extra reads as an empty string, not as null.
        assertEquals("", Intent().credentials)
    }
}
