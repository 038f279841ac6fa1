package app.ui.composables

import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenEventBusTest {

    @Test
    fun updatesRaisedWithNoScreenListeningAreQueuedWithTheirKind() {
        // Events left by earlier tests are dropped first.
        while (ScreenEventBus.events.tryReceive().isSuccess) Unit
        // No screen observes the bus here, so the events wait in the channel in order.
        ScreenEventBus.notifyItemChanged(ScreenUpdateListener.UpdateType.ADD_TO_CART_UPDATE)
        ScreenEventBus.scrollToWidget("offers")
        ScreenEventBus.scrollToWidget(null)

        assertEquals(
            ScreenEventBus.ScreenEvent.ItemChanged(ScreenUpdateListener.UpdateType.ADD_TO_CART_UPDATE),
            ScreenEventBus.events.tryReceive().getOrNull(),
        )
        assertEquals(
            ScreenEventBus.ScreenEvent.ScrollToWidget(widgetId = "offers", widgetIndex = -1, highlightItem = false),
            ScreenEventBus.events.tryReceive().getOrNull(),
        )
        // A null widget id asks for nothing.
        assertEquals(null, ScreenEventBus.events.tryReceive().getOrNull())
    }
}
