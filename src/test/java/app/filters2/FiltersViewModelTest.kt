package app.filters2

import it.rallenex.rallenex.data.model.search.FilterTerm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The filters sheet: ticking a value marks its row and adds it to the chosen filters of its
 * name; unticking the last value of a name drops the name.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersViewModelTest {

    private val bio = FilterTerm("brands", "Bio", "brand", "bio", false, false, true)
    private val eco = FilterTerm("brands", "Eco", "brand", "eco", false, false, true)

    @Test
    fun tickingAndUntickingValuesUpdatesRowsAndChosenFilters() {
        val viewModel = FiltersViewModel()
        viewModel.state.value = viewModel.state.value.copy(filterList = listOf(bio, eco))

        viewModel.addFilter(bio)
        viewModel.addFilter(eco)

        assertTrue(viewModel.state.value.filterList.all { (it as FilterTerm).checked })
        assertEquals(mapOf("brand" to setOf("bio", "eco")), viewModel.selectedFilters)

        viewModel.removeFilter(bio)
        assertFalse((viewModel.state.value.filterList[0] as FilterTerm).checked)
        assertEquals(mapOf("brand" to setOf("eco")), viewModel.selectedFilters)

        viewModel.removeFilter(eco)
        assertTrue(viewModel.selectedFilters.isEmpty())
    }
}
