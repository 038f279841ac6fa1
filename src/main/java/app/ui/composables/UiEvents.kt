package app.ui.composables

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Event
import app.widget.WidgetListModal
import it.rallenex.rallenex.data.model.alert.InfoAlert
import kotlinx.coroutines.channels.Channel

/**
 * Dispatches UI events: messages, alerts, modals and screen refreshes.
 * An event goes to its LiveData when that has observers, otherwise it is queued on a channel.
 */
object UiEvents {

	// region Event Definitions
	sealed interface UiEvent {
		data class Message(val message: String) : UiEvent
		data class Alert(val infoAlert: InfoAlert) : UiEvent
		data class ModalWithContent(val link: String) : UiEvent
		data object RefreshScreen : UiEvent
		data class CustomSnackBar(val snackbar: Any?) : UiEvent
	}
	// endregion

	// region LiveData
	val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
	val productLive = MutableLiveData<WidgetListModal>()
	// Usiamo una LiveData separata per il Message

	private val messageLive = MutableLiveData<Event<String>>()
	val messages: LiveData<Event<String>> = messageLive
	// Usiamo una LiveData separata per l'Alert
	private val alertLive = MutableLiveData<Event<InfoAlert>>()
	val alerts: LiveData<Event<InfoAlert>> = alertLive
	// Usiamo una LiveData separata per il ModalWithContent
	private val linkLive = MutableLiveData<Event<String>>()
	val links: LiveData<Event<String>> = linkLive
	val snackbar = MutableLiveData<Any?>()
	// Usiamo una LiveData separata per il RefreshScreen
	private val refreshLive = MutableLiveData<Event<Unit>>()
	val refreshes: LiveData<Event<Unit>> = refreshLive
	val loadingLive = MutableLiveData<Event<Boolean>>()
	val dismissLive = MutableLiveData<Event<Boolean>>()
	val timestampedLive = MutableLiveData<EventTS<String>>()
	// endregion LiveData

	/**
	 * Posts an [UiEvent.Alert] for the given alert; null is ignored.
	 */
	fun postAlert(alert: InfoAlert?) {
		alert?.let {
			// Observers are checked at call time. postValue delivers later on the main thread, and
			// a newer value posted before delivery replaces the older one.
			if (alertLive.hasObservers()) {
				alertLive.postValue(Event(it))
			} else{
				val updatedEvent = UiEvent.Alert(it)
				eventChannel.trySend(updatedEvent)
			}
		}
	}
		/**
	 * Posts an [UiEvent.Message] with the given text; null is ignored.
	 */
	fun postMessage(message: String?) {
		message?.let {
			if (messageLive.hasObservers()) {
				messageLive.postValue(Event(it))
			} else{
				val updatedEvent = UiEvent.Message(it)
				eventChannel.trySend(updatedEvent)
			}
		}
	}

	/**
	 * Posts the modal and an [UiEvent.ModalWithContent] for the given link,
	 * only when the modal has content.
	 */
	fun postModal(modal: WidgetListModal,link: String) {
		// A modal without content posts nothing. Otherwise productLive is always set, and only the
		// link falls back to the channel.
		if (modal.modalWithContent != null) {
			productLive.postValue(modal)
			if (linkLive.hasObservers()) {
				linkLive.postValue(Event(link))
			} else{
				val updatedEvent = UiEvent.ModalWithContent(link)
				eventChannel.trySend(updatedEvent)
			}
		}
	}

	/**
	 * Requests a screen refresh.
	 */
	fun requestRefresh() {
		// Unit is wrapped in Event so each refresh is a distinct value.
		if (refreshLive.hasObservers()) {
			refreshLive.postValue(Event(Unit))
		} else{
			eventChannel.trySend(UiEvent.RefreshScreen)
		}
	}
}
