/*
 * Starts the app signed in on the address-form deep link and waits until the page shows "Salva".
 * It then taps the floor field with a synthetic down and up pair and runs the main looper. The
 * test expects the field's dropdown to be showing with at least one entry. The backend used by the
 * app is started once for the class and stopped after it.
 */
package it.rallenex.rallenex.feature.address.form

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import feature.SignedInStart
import it.rallenex.rallenex.R
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The address form's "Piano" (a required field) opens its list of floors when tapped. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class AddressFormFloorFromStartTest {

    @Test
    fun tappingTheFloorOpensItsList() {
        val app = SignedInStart("rallenex://app/profile/address-form", signedIn = true)
        // waitFor returns the text it last saw, so the assertion also fails if "Salva" never
        // appeared.
        assertTrue(app.waitFor { "Salva" in it }.contains("Salva"))
        val floor = app.root.findViewById<MaterialAutoCompleteTextView>(R.id.address_form_floor_field)
        // Both events share one down time, and the up event follows 50 ms later. That makes a
        // short tap rather than a long press.
        val time = SystemClock.uptimeMillis()
        // The point (10, 10) in view coordinates lies inside the field, and no meta keys are
        // pressed.
        floor.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        floor.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // The click handling that opens the popup is posted to the main looper, so it is run here
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(floor.isPopupShowing && floor.adapter.count > 0)
    }

    /**
     * Class-wide hooks run once before and after all tests, passing to StartScreenTest's
     * startBackend and stopBackend.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
