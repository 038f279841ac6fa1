/*
 * Lays out a centered title, a centered body with no fixed line cap and a full-width button,
 * stacked from the top of a column. The class holds the three texts and the click callback.
 * Calling an instance with the scaffold's padding renders the column. Only the bottom inset comes
 * from that padding; the side and top spacing come from the theme dimensions.
 */
package app.claim.thankyou

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.buttonui.ButtonSize
import app.buttonui.AppButton
import app.search.StyledTextField
import app.search.ThemeSpacers
import app.ui.theme.ThemeLocals
import app.ui.theme.AppTypography

internal class ClaimScaffoldContent(
    private val titleText: AnnotatedString,
    private val bodyText: AnnotatedString,
    private val onButtonClick: () -> Unit,
    private val buttonText: AnnotatedString
) {
    /**
     * The operator form lets an instance be called like a function, as ClaimScaffold does with
     * ClaimScaffoldContent(...)(paddingValues). The top of paddingValues is ignored in favour of
     * the theme's enormous spacing.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) = Column(
        modifier = Modifier
            .padding(
                start = ThemeLocals.LocalDimensions.current.containerSpacing.medium,
                end = ThemeLocals.LocalDimensions.current.containerSpacing.medium,
                bottom = paddingValues.calculateBottomPadding(),
                top = ThemeLocals.dimensions.containerSpacing.enormous
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledTextField(
            text = titleText,
            style = AppTypography.current.title.style.copy(
                textAlign = TextAlign.Center
            ),
        )
        ThemeSpacers.spacerHeightD()
        // The body gets Int.MAX_VALUE for maxLines, so it is not held to a fixed line count as the
        // title may be by the field's default.
        StyledTextField(
            text = bodyText,
            maxLines = Int.MAX_VALUE,
            style = AppTypography.current.body.style.copy(
                textAlign = TextAlign.Center
            ),
        )
        ThemeSpacers.spacerHeightF()
        // fillMaxWidth(1f) stretches the button across the column, which already has the medium
        // side padding.
        AppButton(
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth(1f),
            text = buttonText,
            size = ButtonSize.NORMAL,
        )
    }
}
