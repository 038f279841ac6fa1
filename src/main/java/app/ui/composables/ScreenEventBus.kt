package app.ui.composables

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import app.resource.Event
import it.rallenex.rallenex.data.model.ScreenData

/**
 * Event bus for screen widget events.
 *
 * An event is posted to its [MutableLiveData] while that has observers; otherwise it is queued
 * as a [ScreenEvent] in [events].
 */
object ScreenEventBus {

    /**
     * Events raised while the matching MutableLiveData has no observers are queued here instead of posted.
     */
    val events = Channel<ScreenEvent>(Channel.BUFFERED)

    sealed interface ScreenEvent {
        data class ScreenDataUpdated(val screenData: ScreenData) : ScreenEvent
        data class ItemChanged(val event: ScreenUpdateListener.UpdateType) : ScreenEvent
        data class WidgetError(val error: CharSequence) : ScreenEvent
        data class WidgetUpdated(val widgetId: String, val index: Int, val refreshEnabled: Boolean) : ScreenEvent
        data class ScrollToWidget(
            val widgetId: String,
            val widgetIndex: Int,
            val highlightItem: Boolean
        ) : ScreenEvent
    }

    /**
     * Each ...LiveData property refers to the same object as the field above it, so observing
     * either name sees the same posts.
     */
    val itemChanges = MutableLiveData<Event<ScreenUpdateListener.UpdateType>>()
    val itemChangesLiveData: MutableLiveData<Event<ScreenUpdateListener.UpdateType>> = itemChanges

    val screenDataUpdates = MutableLiveData<Event<ScreenData>>()
    val screenDataUpdatesLiveData: MutableLiveData<Event<ScreenData>> = screenDataUpdates

    val widgetErrors = MutableLiveData<Event<CharSequence>>()
    val widgetErrorsLiveData: MutableLiveData<Event<CharSequence>> = widgetErrors

    val scrollRequests = MutableLiveData<Event<String>>()
    val scrollRequestsLiveData: MutableLiveData<Event<String>> = scrollRequests

    /**
     * Notify an item change event.
     * Posts to the LiveData if it has observers, otherwise queues it in [events].
     */
    fun notifyItemChanged(event: ScreenUpdateListener.UpdateType) {
        if (itemChanges.hasObservers()) {
            itemChanges.postValue(Event(event))
        } else {
            events.trySend(ScreenEvent.ItemChanged(event))
        }
    }

    /**
     * Report a widget error.
     */
    fun postWidgetError(error: CharSequence) {
        // This is the same object as widgetErrors, so the check is on the stream that receives the
        // post.
        if (widgetErrorsLiveData.hasObservers()) {
            widgetErrors.postValue(Event(error))
        } else {
            events.trySend(ScreenEvent.WidgetError(error))
        }
    }

    /**
     * Request scroll to a specific widget. A null id is ignored.
     */
    fun scrollToWidget(widgetId: String?) {
        if (widgetId == null) return
        if (scrollRequestsLiveData.hasObservers()) {
            scrollRequests.postValue(Event(widgetId))
        } else {
            // Only an id is known here, so the queued request carries index -1 and no highlight.
            events.trySend(ScreenEvent.ScrollToWidget(widgetId = widgetId, widgetIndex = -1, highlightItem = false))
        }
    }
}
