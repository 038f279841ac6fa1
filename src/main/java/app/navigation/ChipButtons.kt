/*
 * Draws one chip-style button inside a row: an icon above a caption, both tinted by selection
 * state, with an optional round count badge. The chip takes an equal share of the row's width
 * through weight and fills its height. The whole area responds to taps.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorDefaults
import app.ui.theme.AppTypography as TypographyDefaults

@Composable
fun RowScope.ChipButton(icon: Painter, text: AnnotatedString, count: Int, isSelected: Boolean, onClick: () -> Unit) {

    // One colour is shared by the icon and the caption, so both switch together when selection
    // changes.
    val color = if (isSelected) ColorDefaults.selected else ColorDefaults.unselected

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .clickable { onClick() }
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
        ) {
            // The plain text of the annotated label doubles as the icon's accessibility
            // description.
            Icon(painter = icon, contentDescription = text.text, tint = color)
            Spacer(modifier = Modifier.height(2.dp))
            // Caption style is kept but shrunk to 9sp with a 12sp line height to fit the compact
            // chip.
            Text(
                text = text,
                color = color,
                style = TypographyDefaults.caption.style.copy(fontSize = 9.sp, lineHeight = 12.sp)
            )
        }
        // Zero or negative counts show no badge.
        if (count > 0) {
            // The badge is centred in the chip and then shifted 8dp right and 10dp up, so it sits
            // near the icon's upper-right corner.
            Box(
                modifier = Modifier
                    .offset(x = 8.dp, y = (-10).dp)
                    .size(14.dp)
                    .background(ColorDefaults.badge, CircleShape)
                    .align(Alignment.Center)
            ) {
                // Turning off font padding lets the digits centre vertically inside the 14dp
                // circle.
                Text(
                    text = count.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorDefaults.badgeText,
                    textAlign = TextAlign.Center,
                    style = TypographyDefaults.caption.style.copy(
                        fontSize = 9.sp,
                        letterSpacing = 0.sp,
                        lineHeight = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}
