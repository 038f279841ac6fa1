/*
 * Drives NormeLioViewModel through its section states and reads the header texts from
 * currentState. A notes fixture is assigned first, then applySection receives the section's
 * enabled flag and whether a selection exists. After that, expand and collapse switch the header
 * between the note's texts and the section's own title and hint.
 */
package normelio

import analytics.EventTracker
import app.bridge3.NetworkStatusDelegate
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.checkout.NormeLio
import it.rallenex.rallenex.data.model.checkout.NormeLioSelection
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The checkout's notes section: collapsed, its header shows the written note (the selection);
 * opened, the section's own title and hint; without a note the own texts in both states.
 */
@RunWith(RobolectricTestRunner::class)
class NormeLioViewModelTest {

    /**
     * The tracker is a dynamic proxy that answers null to every call, so no tracking is observed;
     * the network status delegate runs on Unconfined dispatchers, so its work happens inline.
     */
    private val viewModel = NormeLioViewModel(
        EventTracker::class.java.cast(Proxy.newProxyInstance(EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null }),
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
    )

    /**
     * Builds the section with fixed own title and hint texts; only the selection changes between
     * tests.
     */
    private fun notes(selection: NormeLioSelection?) = NormeLio(
        "Notes for the shopper", listOf(DynamicStringComponent("Add a note")), selection, true, "", "Save",
    )

    @Test
    fun collapsedHeaderShowsTheNoteAndOpenedTheSectionTexts() {
        val notes = notes(NormeLioSelection("Ring twice", listOf(DynamicStringComponent("Door on the left"))))
        viewModel.notes = notes
        // The second argument is true only because a selection exists, which is what makes the
        // collapsed section completed.
        viewModel.applySection(notes.enabled, notes.selection != null)

        val collapsed = viewModel.currentState()
        assertEquals("Ring twice", collapsed.title?.text)
        assertEquals("Door on the left", collapsed.subtitle?.text)
        assertTrue(collapsed.isCompleted)

        viewModel.expand()

        assertEquals("Notes for the shopper", viewModel.currentState().title?.text)
        assertEquals("Add a note", viewModel.currentState().subtitle?.text)

        viewModel.collapse()

        assertEquals("Ring twice", viewModel.currentState().title?.text)
    }

    @Test
    fun withoutANoteTheSectionTextsShowCollapsed() {
        viewModel.notes = notes(null)
        viewModel.applySection(true, false)

        assertEquals("Notes for the shopper", viewModel.currentState().title?.text)
        assertEquals("Add a note", viewModel.currentState().subtitle?.text)
    }
}
