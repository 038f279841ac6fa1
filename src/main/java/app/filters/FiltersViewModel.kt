package app.filters

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import analytics.EventTracker
import app.helpers.EmptyValues.EMPTY as defaultStateText
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import it.rallenex.rallenex.data.model.Filters
import java.net.URI

class FiltersViewModel(val navigationHandler: AppNavigator, val trackingService: EventTracker) : ViewModel() {
    /**
     * Filters and sort texts start from defaultStateText; the address starts as null.
     */
    val filtersState = mutableStateOf(defaultStateText)
    val sortState = mutableStateOf(defaultStateText)
    val addressState = mutableStateOf<AnnotatedString?>(null)

    /**
     * Opens the filters sheet of the list. The screen is logged first when the widget has a
     * tracking path: only its path, with one leading slash ("a/b?x=1" logs "/a/b").
     */
    fun onFiltersClick(filters: Filters) {
        val trackingPath = filters.trackingPath
        if (trackingPath != null) {
            val path = URI(trackingPath).path
            trackingService.logScreen("/" + path.trimStart('/'))
        }
        navigationHandler.navigateToRoute(AppRoute.FiltersRoute(filters))
    }
}
