package checkout.ui

import T0.b_2
import dynamicicons.DynamicIconFactory
import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.DynamicIcon

/**
 * By default a header is incomplete, disabled, collapsed and has no texts.
 */
data class CheckoutExpandableHeaderUIState(
    val isCompleted: Boolean = false,
    val isEnabled: Boolean = false,
    val isExpanded: Boolean = false,
    val title: b_2? = null,
    val subtitle: b_2? = null,
    val error: b_2? = null,
    val icon: DynamicIcon = DynamicIconFactory.create(AppIcon.ICO_CHECK_CIRCLE_OUTLINE)
)
