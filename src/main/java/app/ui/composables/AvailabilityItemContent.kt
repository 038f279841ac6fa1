/*
 * Renders a list item as an availability widget whose UI actions go to the adapter's handler.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.compose.ContentLambda
import availability.ui.AvailabilityWidget
import it.rallenex.rallenex.data.model.Availability

class AvailabilityItemContent(private val adapter: WidgetListAdapter) : ContentLambda {
    @Composable
    override  operator fun invoke(t: Any?, l: L_2?, l1: L_2?) {
            // The cast throws if the item is not an Availability.
            AvailabilityWidget(t as Availability, adapter.onUiAction)   
    }
}
