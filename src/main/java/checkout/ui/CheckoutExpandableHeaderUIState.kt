/*
 * Holds the inputs for a checkout header. A default instance is not completed, not enabled and
 * collapsed. It has null title, subtitle and error, and uses the ICO_CHECK_CIRCLE_OUTLINE icon
 * from DynamicIconFactory.
 */
package checkout.ui

import androidx.compose.ui.text.AnnotatedString
import app.ui.icons.DynamicIconFactory
import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.DynamicIcon

data class CheckoutExpandableHeaderUIState(
    val isCompleted: Boolean = false,
    val isEnabled: Boolean = false,
    val isExpanded: Boolean = false,
    val title: AnnotatedString? = null,
    val subtitle: AnnotatedString? = null,
    val error: AnnotatedString? = null,
    val icon: DynamicIcon = DynamicIconFactory.create(AppIcon.ICO_CHECK_CIRCLE_OUTLINE)
)
