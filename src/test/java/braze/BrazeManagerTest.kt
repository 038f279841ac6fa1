/*
 * Checks under Robolectric that BrazeManager.setConsent drives the SDK's global Braze.isDisabled
 * flag. NOT_GIVEN sets the flag, GIVEN clears it, and NOT_COLLECTED leaves whatever the previous
 * call set.
 */
package braze

import app.consent.ConsentStatus
import com.braze.Braze
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Braze consent switch: a refused consent turns the SDK off, a given one back on. */
@RunWith(RobolectricTestRunner::class)
class BrazeManagerTest {

    private val braze = BrazeManager(RuntimeEnvironment.getApplication())

    @Test
    fun consentTurnsTheSdkOffAndOn() {
        braze.setConsent(ConsentStatus.NOT_GIVEN)
        assertTrue(Braze.isDisabled)

        braze.setConsent(ConsentStatus.GIVEN)
        assertFalse(Braze.isDisabled)
    }

    @Test
    fun consentNotYetCollectedChangesNothing() {
        // Disables the SDK first, so a NOT_COLLECTED call that did change the flag would make the
        // assertion below fail.
        braze.setConsent(ConsentStatus.NOT_GIVEN)

        braze.setConsent(ConsentStatus.NOT_COLLECTED)

        assertTrue(Braze.isDisabled)
    }
}
