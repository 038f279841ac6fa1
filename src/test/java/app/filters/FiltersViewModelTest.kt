/*
 * Drives FiltersViewModel.onFiltersClick with recording proxies for the navigator and the event
 * tracker. Calls to both land in one list in order. That lets the tests check that logScreen comes
 * before navigateToRoute, which path is logged, and that nothing is logged without a tracking
 * path.
 */
package app.filters

import analytics.EventTracker
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import it.rallenex.rallenex.data.model.Filters
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Tapping the filters row of a product list opens the filters sheet; the screen is logged first,
 * by the path of the widget's tracking link.
 */
class FiltersViewModelTest {

    /**
     * Each entry holds the method name and its arguments, from both recorders together, in call
     * order.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** An implementation of [type] that records every call made to it. */
    private fun <T> recorder(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            null
        })

    /**
     * Builds Filters in which only the tracking path varies; the other fields are empty lists or
     * fixed values.
     */
    private fun filters(trackingPath: String?) = Filters(
        widgetId = "filters-1",
        widgetType = "filters",
        label = emptyList(),
        results = emptyList(),
        buttonFilter = emptyList(),
        buttonClose = emptyList(),
        buttonReset = emptyList(),
        buttonShowMore = "more",
        buttonShowLess = "less",
        filtersCount = null,
        visibleFilters = 3,
        sortBy = null,
        filters = emptyList(),
        trackingPath = trackingPath,
    )

    private val viewModel = FiltersViewModel(recorder(AppNavigator::class.java), recorder(EventTracker::class.java))

    @Test
    fun filtersClickLogsTheTrackingPathAndOpensTheFiltersSheet() {
        viewModel.onFiltersClick(filters("/stores/42/products?category=7"))

        // "/stores/42/products?category=7" is logged as "/stores/42/products", without the query.
        assertEquals("logScreen" to listOf("/stores/42/products"), calls[0])
        assertEquals("navigateToRoute", calls[1].first)
        assertTrue(calls[1].second.single() is AppRoute.FiltersRoute)
    }

    @Test
    fun loggedPathHasExactlyOneLeadingSlash() {
        // The path here has no leading slash, yet the logged path gains one and matches the
        // previous test's.
        viewModel.onFiltersClick(filters("stores/42/products"))

        assertEquals("logScreen" to listOf("/stores/42/products"), calls[0])
    }

    @Test
    fun withoutTrackingPathOnlyTheSheetOpens() {
        viewModel.onFiltersClick(filters(null))

        assertEquals(listOf("navigateToRoute"), calls.map { it.first })
    }
}
