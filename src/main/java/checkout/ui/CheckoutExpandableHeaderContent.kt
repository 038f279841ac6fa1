@file:JvmName("CheckoutExpandableHeaderKt")

package checkout.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import app.theme.ColorDefaults
import app.ui.compose.toPainter
import app.ui.theme.AppTypography
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.R

/**
 * The header of a checkout section: the state icon, the title and the expand arrow on one row,
 * then the subtitle and the error below. The title and subtitle are green while the section is
 * enabled and grey otherwise; the icon and arrow are tinted "completed" once the section is
 * complete. The arrow points down when collapsed and turns up when expanded. A tap on an enabled
 * header runs [onHeaderClick].
 */
@Composable
fun CheckoutExpandableHeader(
    modifier: Modifier = Modifier,
    uiState: CheckoutExpandableHeaderUIState,
    onHeaderClick: () -> Unit,
) {
    val textColor = if (uiState.isEnabled) ColorDefaults.enabled else ColorDefaults.disabled
    // Complete gives the completed tint, enabled but not complete the enabled tint, neither the
    // disabled tint.
    val iconTint = if (uiState.isCompleted || uiState.isEnabled) {
        if (uiState.isCompleted) ColorDefaults.completed else ColorDefaults.enabled
    } else {
        ColorDefaults.disabled
    }
    val arrowRotation by animateFloatAsState(if (uiState.isExpanded) 180f else 0f, label = "arrow")
    val spacing = ThemeLocals.LocalDimensions.current.spacing.medium
    Column(modifier = modifier.fillMaxWidth().clickable(enabled = uiState.isEnabled, onClick = onHeaderClick).padding(horizontal = spacing)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = uiState.icon.name.toPainter(), contentDescription = null, tint = iconTint)
            Text(
                text = uiState.title ?: androidx.compose.ui.text.AnnotatedString(""),
                modifier = Modifier.weight(1f).padding(spacing),
                style = AppTypography.Styles.title.copy(color = textColor),
            )
            Icon(
                painter = painterResource(R.drawable.ic_ui_arrow_down),
                contentDescription = null,
                modifier = Modifier.rotate(arrowRotation),
                tint = iconTint,
            )
        }
        uiState.subtitle?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, modifier = Modifier.padding(spacing), style = AppTypography.Styles.body.copy(color = textColor))
        }
        uiState.error?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, style = AppTypography.Styles.body.copy(color = ColorDefaults.error))
        }
    }
}
