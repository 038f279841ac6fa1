/*
 * Frames a dialog destination as a full-width column on the surface colour with 16dp rounded
 * corners, optionally topped by a close icon, and passes its content one dismiss lambda. The icon
 * and the content share that lambda, so both leave the destination the same way, by popping the
 * back stack.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.colors.AppColors
import app.ui.icons.DynamicIconFactory

/**
 * The frame of a dialog destination: a rounded surface whose content receives dismiss, which
 * leaves the destination (navController.popBackStack()). A dismissible dialog also shows a close
 * icon at its top end.
 */
@Composable
fun AppDialog(
    navController: NavController,
    dismissible: Boolean? = null,
    content: @Composable ColumnScope.(dismiss: () -> Unit) -> Unit,
) {
    val dismiss: () -> Unit = { navController.popBackStack() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surface, RoundedCornerShape(16.dp)),
    ) {
        // Only true shows the icon; the default null and false both hide it.
        if (dismissible == true) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // clickable comes before padding, so the 12dp padding around the icon is part of
                // its tap area.
                DynamicIconFactory.Render(
                    icon = DynamicIconFactory.create(AppIcon.ICO_X),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable { dismiss() }
                        .padding(12.dp),
                )
            }
        }
        // The content is placed after the icon row, so it starts below the close icon.
        content(dismiss)
    }
}
