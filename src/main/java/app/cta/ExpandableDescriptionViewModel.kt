package app.cta

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.button.ButtonActionsViewModelDelegate
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.DynamicIcon

/**
 * Holds Compose state for a call to action with an expandable description: its title, message,
 * icons and background, and whether the message is expanded. The description starts collapsed.
 * Clicks go through the button delegate (dataSource), whose card is the call to action's button.
 */
class ExpandableDescriptionViewModel(val dataSource: ButtonActionsViewModelDelegate) : ViewModel() {

    val expandState: MutableState<ExpandState> = mutableStateOf(ExpandState.COLLAPSED)
    val titleState: MutableState<AnnotatedString?> = mutableStateOf(null)
    val textStyleState: MutableState<AnnotatedString> = mutableStateOf(AnnotatedString(""))
    val iconState: MutableState<DynamicIcon?> = mutableStateOf(null)

    /** The icon of the first button. */
    val priceState: MutableState<DynamicIcon?> = mutableStateOf(null)

    /** The background colour. */
    val selectedItem: MutableState<Color2?> = mutableStateOf(null)

    /** The "read more" text, shown while collapsed, and the "read less" text, shown while expanded. */
    var collapsedStyle: AnnotatedString? = null
    var expandedStyle: AnnotatedString? = null

    /** Whether the message holds links, whose taps then open them. */
    var loading: Boolean = false

    /** Set when the call to action has somewhere to go (link, anchor or modal). */
    var onLink: (() -> Unit)? = null

    init {
        dataSource.editOrderScope = viewModelScope
    }

    val icon: DynamicIcon? get() = iconState.value
    val background: Color2? get() = selectedItem.value
    val message: AnnotatedString get() = textStyleState.value
    val messageState: ExpandState get() = expandState.value

    /** The toggle's text for the current state: "read more" while collapsed, "read less" while expanded. */
    val toggleText: AnnotatedString?
        get() = when (expandState.value) {
            ExpandState.COLLAPSED -> collapsedStyle
            ExpandState.EXPANDED -> expandedStyle
        }

    fun changeMessageState() {
        expandState.value = when (expandState.value) {
            ExpandState.COLLAPSED -> ExpandState.EXPANDED
            ExpandState.EXPANDED -> ExpandState.COLLAPSED
        }
    }

    /** The call to action's trackings are sent, then the button delegate follows its button (or the link). */
    fun onCallToActionClick(callToAction: CallToAction) {
        callToAction.tracking?.let { dataSource.logTrackings(it) }
        dataSource.handleClick(callToAction.link)
    }

    /** A link tapped inside the message. */
    fun openLink(link: String, @Suppress("UNUSED_PARAMETER") text: String) {
        dataSource.openLink(link)
    }

    enum class ExpandState(val maxLines: Int) {
        /** An expanded description takes as many lines as it needs; a collapsed one shows one line. */
        EXPANDED(Int.MAX_VALUE),
        COLLAPSED(1),
    }
}
