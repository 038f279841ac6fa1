/*
 * Checks that a click on S24CheckBox reports the box's current state to the setOnCheckBox listener
 * without flipping it. Two clicks on an unchecked box report false twice, and after
 * setChecked(true) a click reports true.
 */
package it.rallenex.rallenex.views.widgets.checkbox

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class S24CheckBoxTest {

    @Test
    fun aClickReportsTheStateWithoutTogglingIt() {
        val box = S24CheckBox(RuntimeEnvironment.getApplication())
        val reported = mutableListOf<Boolean>()
        box.setOnCheckBox { reported += it }

        box.performClick()
        box.performClick()
        box.setChecked(true)
        box.performClick()

        assertEquals(listOf(false, false, true), reported)
    }
}
