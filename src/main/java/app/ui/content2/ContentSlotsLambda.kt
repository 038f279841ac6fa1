/*
 * Renders optional text sections and one optional composable in a column, stacked top to bottom.
 * The sections always appear in the same order: title, a divider block, subtitle, footer, caller
 * content, then action. A section is emitted only when its constructor value is non-null. All text
 * goes through StyledTextField with the shared onLinkClick handler. All spacing comes from
 * LocalDimensions element spacing, so sizes follow whatever dimensions are current in the
 * composition.
 */
package app.ui.content2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorDefaults
import app.search.StyledTextField
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import app.ui.theme.LocalDimensions

/**
 * Plain holder of slot values with no state of its own. Each invoke reads the fields as they were
 * constructed.
 */
class ContentSlotsLambda(
    private val titleText: AnnotatedString?,
    private val subtitleText: AnnotatedString?,
    private val footerText: AnnotatedString?,
    private val iconContent: (@Composable () -> Unit)?,
    private val actionText: AnnotatedString?,
    private val labelText: String?,
    private val onLinkClick: ((String, String) -> Unit)?,
    private val linkText: String?,
    private val linkLabel: String?,
) {
    @Composable
    operator fun invoke() {
        // The column gets vertical padding only. Horizontal padding is applied per section, which
        // lets the footer's background span the full width.
        val innerModifier = Modifier.paddingVertical(LocalDimensions.current.elementSpacing.contentPadding)
        Column(
            modifier = innerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is start-aligned with no line limit. It passes labelText as its
            // description.
            titleText?.let {
                StyledTextField(
                    text = it,
                    maxLines = Int.MAX_VALUE,
                    style = TextStyle(textAlign = TextAlign.Start),
                    description = labelText,
                    onAnnotationClick = onLinkClick,
                    modifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.contentPadding)
                        .wrapContentWidth()
                        .align(Alignment.Start),
                )
            }
            // Divider shown only between a title and a subtitle
            if (titleText != null && subtitleText != null) {
                // Worked gap when both title and subtitle are present: dividerSpacing, the 1 dp
                // divider, dividerSpacing, then the subtitle's own sectionSpacing. That totals 2 ×
                // dividerSpacing + 1 dp + sectionSpacing.
                Column(
                    modifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.contentPadding),
                ) {
                    Spacer(Modifier.height(LocalDimensions.current.elementSpacing.dividerSpacing))
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = ColorDefaults.divider,
                    )
                    Spacer(Modifier.height(LocalDimensions.current.elementSpacing.dividerSpacing))
                }
            }
            subtitleText?.let {
                // This spacer is emitted even without a title, so a lone subtitle still starts
                // sectionSpacing below the column's top padding.
                Spacer(Modifier.height(LocalDimensions.current.elementSpacing.sectionSpacing))
                // The subtitle passes linkText as its description, not labelText.
                StyledTextField(
                    text = it,
                    maxLines = Int.MAX_VALUE,
                    description = linkText,
                    onAnnotationClick = onLinkClick,
                    modifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.contentPadding),
                )
            }
            // The footer follows the subtitle directly, with no spacer before it.
            footerText?.let {
                // Modifier order matters here. The background is applied before both paddings, so
                // the colour fills the full width including the padded area. Moving it after the
                // paddings would shrink the coloured band to the text.
                StyledTextField(
                    text = it,
                    maxLines = Int.MAX_VALUE,
                    description = linkLabel,
                    onAnnotationClick = onLinkClick,
                    modifier = Modifier.fillMaxWidth()
                        .background(ColorDefaults.DividerColor, RectangleShape)
                        .paddingVertical(LocalDimensions.current.elementSpacing.dividerSpacing)
                        .paddingHorizontal(LocalDimensions.current.elementSpacing.contentPadding),
                )
            }
            // The caller's composable gets the same horizontal inset and a leading sectionSpacing
            // gap through its own column.
            iconContent?.let {
                Column(
                    modifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.contentPadding),
                ) {
                    Spacer(Modifier.height(LocalDimensions.current.elementSpacing.sectionSpacing))
                    it()
                }
            }
            actionText?.let {
                Spacer(Modifier.height(LocalDimensions.current.elementSpacing.sectionSpacing))
                // Only the action text is centred. Its width is wrapped to the text so that align
                // can centre it, and it passes no description.
                StyledTextField(
                    text = it,
                    maxLines = Int.MAX_VALUE,
                    style = TextStyle(textAlign = TextAlign.Center),
                    onAnnotationClick = onLinkClick,
                    modifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.contentPadding)
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally),
                )
            }
        }
    }
}
