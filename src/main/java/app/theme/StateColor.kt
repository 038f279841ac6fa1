package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * A component colour by state. An unspecified colour (the default) leaves that state to the
 * component's own colour.
 */
@Immutable
data class StateColor(
    val enabled: Color = Color.Unspecified,
    val disabled: Color = Color.Unspecified,
    val pressed: Color = Color.Unspecified,
)
