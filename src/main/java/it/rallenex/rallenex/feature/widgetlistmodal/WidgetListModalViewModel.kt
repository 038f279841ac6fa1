/*
 * Exposes two S_2 values, read from ListModalDefaults when the view model is built, to a widget
 * list modal.
 */
package it.rallenex.rallenex.feature.widgetlistmodal

import listmodal.ListModalDefaults
import androidx.lifecycle.S_2
import androidx.lifecycle.ViewModel

class WidgetListModalViewModel(
    listModalDefaults: ListModalDefaults,
) : ViewModel() {
    val defaultList: S_2 = ListModalDefaults.defaultList
    val listItems: S_2 = ListModalDefaults.listItems
}
