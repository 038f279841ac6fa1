/*
 * Holds the loading flag and screen events for payment history; items returns the events list
 * unchanged.
 */
package paymenthistory

import app.architecture.ScreenLayout
import app.architecture.ScreenEvent

data class PlusPaymentHistoryUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
) :
    ScreenLayout() {
    override val items: List<ScreenEvent>
        get() = events
}
