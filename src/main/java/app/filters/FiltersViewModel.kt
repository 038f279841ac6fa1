package app.filters

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import analytics.EventTracker
import app.common.defaultStateText
import app.navigation2.AppNavigator

class FiltersViewModel(val navigationHandler: AppNavigator, val trackingService: EventTracker) : ViewModel() {
    /**
     * Filters and sort texts start from defaultStateText; the address starts as null.
     */
    val filtersState = mutableStateOf(defaultStateText)
    val sortState = mutableStateOf(defaultStateText)
    val addressState = mutableStateOf<Any?>(null)
}
