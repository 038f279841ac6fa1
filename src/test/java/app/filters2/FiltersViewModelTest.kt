/*
 * Works the filters-sheet FiltersViewModel through its state. The rows in state.filterList are
 * FilterTitle, FilterTerm and FilterShowMore entries. selectedFilters maps a filter key to the set
 * of its chosen values. Tests either place rows directly or build them with loadFilters from a
 * server Filters object. They then tick values, apply, show more and fold a section, checking the
 * rows and the emitted apply event.
 */
package app.filters2

import android.os.Looper
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Filter
import it.rallenex.rallenex.data.model.FilterOption
import it.rallenex.rallenex.data.model.Filters
import it.rallenex.rallenex.data.model.search.FilterShowMore
import it.rallenex.rallenex.data.model.search.FilterTerm
import it.rallenex.rallenex.data.model.search.FilterTitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The filters sheet: ticking a value marks its row and adds it to the chosen filters of its
 * name; unticking the last value of a name drops the name.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersViewModelTest {

    /**
     * Two terms under the same key "brand", with values "bio" and "eco".
     */
    private val bio = FilterTerm("brands", "Bio", "brand", "bio", false, false, true)
    private val eco = FilterTerm("brands", "Eco", "brand", "eco", false, false, true)

    @Test
    fun tickingAndUntickingValuesUpdatesRowsAndChosenFilters() {
        val viewModel = FiltersViewModel()
        // The rows are placed straight into state, without loadFilters, so addFilter and
        // removeFilter act on exactly these two.
        viewModel.state.value = viewModel.state.value.copy(filterList = listOf(bio, eco))

        viewModel.addFilter(bio)
        viewModel.addFilter(eco)

        // Both additions go into one set under "brand", not into two entries.
        assertTrue(viewModel.state.value.filterList.all { (it as FilterTerm).checked })
        assertEquals(mapOf("brand" to setOf("bio", "eco")), viewModel.selectedFilters)

        viewModel.removeFilter(bio)
        assertFalse((viewModel.state.value.filterList[0] as FilterTerm).checked)
        assertEquals(mapOf("brand" to setOf("eco")), viewModel.selectedFilters)

        viewModel.removeFilter(eco)
        assertTrue(viewModel.selectedFilters.isEmpty())
    }

    private fun text(value: String) = listOf(DynamicStringComponent(value = value))

    /** A list's filters as the server sends them: one brand filter of three values, "Bio" chosen, two shown. */
    private fun brandFilters() = Filters(
        "filters-1", "filters", text("Filters"), text("12 products"), text("Show"), text("Close"), text("Reset"),
        "Show more", "Show less", null, 2, null,
        listOf(
            Filter(
                "Brand", "brand",
                listOf(FilterOption("Bio", "bio", true), FilterOption("Eco", "eco", false), FilterOption("Veg", "veg", false)),
                Filter.FilterType.CHECKBOX,
            ),
        ),
        null,
    )

    @Test
    fun applyingHandsTheChosenFiltersToTheListAndEndsTheSheet() {
        val viewModel = FiltersViewModel()
        // From the assertions: rows[0] is the section title, rows[2] is the Eco term, rows[3] is
        // the Veg term hidden beyond the two values shown, and rows[4] is the show-more row.
        viewModel.loadFilters(brandFilters())
        val rows = viewModel.state.value.filterList
        // Right after loading, with Bio already chosen by the server, the close button shows;
        // choosing another value hides it.
        assertTrue(viewModel.state.value.showCloseButton)

        viewModel.filterSelected(rows[2] as FilterTerm)
        assertFalse(viewModel.state.value.showCloseButton)
        // Idling the main looper runs any work that applyFilters queued there before
        // applyFiltersEvent is read.
        viewModel.applyFilters()
        shadowOf(Looper.getMainLooper()).idle()

        // The server's "bio" and the newly chosen "eco" are handed over together.
        assertEquals(mapOf("brand" to setOf("bio", "eco")), viewModel.applyFiltersEvent.value?.data)
        assertSame(StateHolder.EmptyState.EMPTY, viewModel.resolveState(viewModel.state.value.items))
    }

    @Test
    fun showMoreRevealsHiddenValuesAndTheHeaderFoldsItsSection() {
        val viewModel = FiltersViewModel()
        viewModel.loadFilters(brandFilters())
        val rows = viewModel.state.value.filterList
        assertFalse((rows[3] as FilterTerm).visible)

        // Show more makes the hidden third value visible and sets the row's showMore to false.
        viewModel.showMoreClicked(rows[4] as FilterShowMore)
        assertTrue((viewModel.state.value.filterList[3] as FilterTerm).visible)
        assertFalse((viewModel.state.value.filterList[4] as FilterShowMore).showMore)

        // Folding the header collapses every term of its section.
        viewModel.headerClicked(rows[0] as FilterTitle)
        assertTrue(viewModel.state.value.filterList.none { it is FilterTerm && it.expanded })
    }
}
