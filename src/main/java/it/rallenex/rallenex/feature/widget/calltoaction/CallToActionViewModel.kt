/*
 * Backs an expandable call-to-action: an enum held as Compose state chooses between the collapsed
 * and expanded action texts and sets a line limit. Clicks go to an action handler that runs in
 * this ViewModel's scope.
 */
package it.rallenex.rallenex.feature.widget.calltoaction

import text.TextContent
import defaults.TextDefaults
import style.BackgroundColor
import action.ActionHandler
import icon.IconState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.DynamicIcon

class CallToActionViewModel(private val navigationHandler: ActionHandler) : ViewModel() {
    init {
        navigationHandler.scope = viewModelScope
    }
    val title = mutableStateOf<String?>(null, structuralEqualityPolicy())
    /**
     * Private and starting as the empty text default, so it can be read only through
     * getActionText.
     */
    private val actionText = mutableStateOf(TextDefaults.Empty, structuralEqualityPolicy())

    private val icon = mutableStateOf<DynamicIcon?>(null, structuralEqualityPolicy())
    val subtitle = mutableStateOf<String?>(null, structuralEqualityPolicy())
    private val backgroundColor = mutableStateOf<BackgroundColor?>(null, structuralEqualityPolicy())
    /**
     * Plain fields, not Compose state, so assigning them alone triggers no recomposition.
     */
    var collapsedAction: TextContent? = null
    var expandedAction: TextContent? = null
    var iconState: IconState? = null

    private val state = mutableStateOf(State.COLLAPSED, structuralEqualityPolicy())
    /**
     * Separate from state; toggleState leaves it unchanged.
     */
    var expanded = false

    /**
     * Flips the mode; for example, COLLAPSED becomes EXPANDED, after which getCurrentAction
     * returns expandedAction.
     */
    fun toggleState() {
        state.value = when (getState()) {
            State.EXPANDED -> State.COLLAPSED
            State.COLLAPSED -> State.EXPANDED
        }
    }

    fun getBackgroundColor(): BackgroundColor? = backgroundColor.value

    fun getIcon(): DynamicIcon? = icon.value

    fun getActionText(): TextContent = actionText.value

    fun getState(): State = state.value

    fun getCurrentAction(): TextContent? = when (getState()) {
        State.EXPANDED -> expandedAction
        State.COLLAPSED -> collapsedAction
    }

    fun onClick(link: String) {
        navigationHandler.onClick(link)
    }

    /**
     * maxLines is 1 when collapsed and Int.MAX_VALUE, which is effectively no limit, when
     * expanded.
     */
    enum class State(val maxLines: Int) {
        EXPANDED(Int.MAX_VALUE),
        COLLAPSED(1)
    }
}
