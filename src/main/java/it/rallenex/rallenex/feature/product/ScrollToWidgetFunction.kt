package it.rallenex.rallenex.feature.product

import it.rallenex.rallenex.feature.widget.WidgetListView

/**
 * Scrolls [receiver] to the widget with the received id.
 * */
class ScrollToWidgetFunction(private val receiver: WidgetListView) : (String) -> Unit {

    /**
     * The id is forwarded unchanged, and the receiver resolves it to a widget.
     */
    override fun invoke(componentId: String) {
        receiver.scrollToWidget(componentId)
    }
}
