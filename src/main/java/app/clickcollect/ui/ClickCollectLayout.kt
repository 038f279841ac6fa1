/*
 * Lays out a click-and-collect card as a rounded, padded column holding an optional image, a
 * title, a subtitle and a bottom row. The bottom row holds optional caller content and an optional
 * button, and each one that is present takes a weighted share of the row's width. All gaps and
 * paddings come from the theme's dimension locals, so they change with the theme.
 */
package app.clickcollect.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.buttonui.AppButton
import app.ui.colors.AppColors
import app.theme.AppTheme
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeLocals
import app.ui.theme.LocalTypography

/**
 * Passing null for image, button or content leaves that element out, and onButtonClick can only be
 * triggered when button is non-null.
 */
@Composable
fun ClickCollectLayout(
    image: Painter?,
    title: AnnotatedString,
    subtitle: AnnotatedString,
    button: AnnotatedString?,
    onButtonClick: () -> Unit,
    subtitleContent: (@Composable () -> Unit)?,
    content: (@Composable (() -> Unit))?
) {
    // Get dynamic spacing from the theme
    val spacing = ThemeLocals.dimensionsLocal.current
    // containerSpacing sets the card's outer padding, and elementSpacing sets the gaps between its
    // children.
    val containerSpacing = spacing.containerSpacing
    val elementSpacing = spacing.elementSpacing

    Column(
        modifier = Modifier.background(
            color = AppColors.Background,
            shape = RoundedCornerShape(LocalDimensions.current.cornerRadius)
        ).paddingVertical(containerSpacing.medium).paddingHorizontal(containerSpacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (image != null) {
            Image(painter = image, modifier = Modifier.paddingBottom(elementSpacing.large), contentDescription = null)
        }

        Text(modifier = Modifier.paddingBottom(elementSpacing.large).paddingBottom(elementSpacing.medium), text = title, style = LocalTypography.current.title.large)

        // maxLines of Int.MAX_VALUE lets the subtitle wrap to any length, and subtitleContent,
        // which may be null, is passed on to Text unchanged.
        Text(
            modifier = Modifier.paddingBottom(elementSpacing.large).paddingBottom(elementSpacing.medium),
            text = subtitle,
            style = LocalTypography.current.body.medium.copy(textAlign = TextAlign.Center),
            maxLines = Int.MAX_VALUE,
            content = subtitleContent
        )

        Row(
            modifier = Modifier
        ) {
            // CONTENT
            if (content != null) {
                // With weight 1 and fill, content and button split the row evenly when both are
                // present, and content takes the whole remaining width when button is null.
                Row(modifier = Modifier.weight(1f, fill = true)) {
                    content.invoke()
                }
                Spacer(modifier = Modifier.width(elementSpacing.large))
            }

            //BUTTON
            if (button != null) {
                // The button uses the same weight as the content row, so with both present each
                // gets half of the width left after the spacer.
                AppButton(
                    onClick = { onButtonClick() },
                    modifier = Modifier.weight(1f, fill = true),
                    text = button
                )
            }
        }

    }
}
