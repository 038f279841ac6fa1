package app.checkout3

import analytics.EventTracker
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.ui.icons.DynamicIconFactory
import app.resource.Event
import app.ui.compose.AppIcon
import checkout.ui.CheckoutExpandableHeaderUIState

/**
 * RecaptchaRunner calls go to contentSource, so one object serves both roles.
 */
abstract class SectionViewModel(
    val trackingService: EventTracker,
    val contentSource: NetworkStatusDelegate,
    sectionIcon: AppIcon = AppIcon.ICO_CHECK_CIRCLE_OUTLINE
) : ViewModel(), RecaptchaRunner by contentSource {

    protected val uiState = mutableStateOf(
        CheckoutExpandableHeaderUIState(
            icon = DynamicIconFactory.create(sectionIcon)
        )
    )

    // Events
    private val mutableShowDialogEvent = MutableLiveData<Event<Boolean>>()
    val showDialogEvent: LiveData<Event<Boolean>> = mutableShowDialogEvent

    private val mutableNavigateEvent = MutableLiveData<Event<Boolean>>()
    val navigateEvent: LiveData<Event<Boolean>> = mutableNavigateEvent
    /**
     * Only isCompleted is cleared. The expanded and enabled flags keep their values.
     */
    open fun resetState(){
        uiState.value = uiState.value.copy(isCompleted = false)
    }
    // Logic
    fun finishLoading() {
        uiState.value = uiState.value.copy(isExpanded = false)
        onStateChanged()
    }

    fun requireLogin() {
        // Both flags are set in one copy, so onStateChanged sees them together.
        uiState.value = uiState.value.copy(isEnabled = true, isExpanded = true)
        onStateChanged()
    }

    fun currentState() = uiState.value

    /**
     * A disabled section always shows the dialog, even when expanded. Otherwise an expanded
     * section collapses through finishLoading, which also notifies the subclass. A collapsed one
     * emits navigation.
     */
    fun onContinueClicked() {
        val state = currentState()
        if (!state.isEnabled) {
            mutableShowDialogEvent.value = Event(true)
        } else if (state.isExpanded) {
            finishLoading()
        } else {
            // Trigger Event
            mutableNavigateEvent.value = Event(true)
        }
    }

    /** Opens the section (its content shows; the header says expanded). */
    fun expand() {
        uiState.value = uiState.value.copy(isExpanded = true)
        onStateChanged()
    }

    /** Closes the section; the header shows the selection again. */
    fun collapse() = finishLoading()

    /**
     * The section as the checkout response gives it: [enabled] when the section can be opened,
     * [completed] when it already has a selection.
     */
    fun applySection(enabled: Boolean, completed: Boolean) {
        uiState.value = uiState.value.copy(isEnabled = enabled, isCompleted = completed)
        onStateChanged()
    }

    /** Shows [error] under the section's header; null clears it. */
    fun setError(error: AnnotatedString?) {
        uiState.value = uiState.value.copy(error = error)
    }

    abstract fun onStateChanged()
}
