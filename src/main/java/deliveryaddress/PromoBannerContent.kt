/*
 * Builds the promo banner's children inside a ConstraintLayout scope owned by the caller. Only the
 * description is anchored to the parent, at its top-end corner. The pre-title is placed below the
 * description, and the title below the pre-title. When plusText is present, a divider and a footer
 * row with the plus logo are added below the title. The scope's helpersHashCode is recorded before
 * reset and compared after all children are declared. If the value differs, the caller's
 * refreshConstraintLayout callback runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package deliveryaddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.layout.Spacer
import app.ui.icons.DynamicIconFactory
import app.search.StyledTextField
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.ui.compose.AppIcon
import ui.divider.DividerLine
import app.ui.theme.LocalDimensions

/**
 * Lays out the pre-title, title and description inside the given ConstraintLayout scope and,
 * when [plusText] is set, a divider followed by the plus footer row.
 */
@Composable
internal fun PromoBannerContent(
    constraintLayoutScope: ConstraintLayoutScope,
    refreshConstraintLayout: () -> Unit,
    preTitle: AnnotatedString,
    title: AnnotatedString,
    description: AnnotatedString,
    plusText: AnnotatedString?
) = with(constraintLayoutScope) {
    // Captured before reset, so the final check can tell whether declaring these children changed
    // the helpers.
    val constraintsHash = helpersHashCode
    // Clears the scope's state from any earlier pass before new references are created.
    this.reset()

    val (preTitleRef, titleRef, descriptionRef) = createRefs()

    StyledTextField(
        modifier = Modifier
            .padding(LocalDimensions.current.spacing.medium)
            .constrainAs(preTitleRef) {
                // The pre-title hangs from the description, which is the only text tied to the
                // parent.
                top.linkTo(descriptionRef.bottom)
            },
        text = preTitle,
        style = AppTypography.Body.small
    )

    StyledTextField(
        modifier = Modifier
            .padding(LocalDimensions.current.spacing.medium)
            .constrainAs(titleRef) {
                top.linkTo(preTitleRef.bottom)
            },
        text = title,
        maxLines = Int.MAX_VALUE,
        style = AppTypography.Heading.large
    )

    StyledTextField(
        modifier = Modifier.constrainAs(descriptionRef) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        },
        text = description,
        style = AppTypography.Body.large.copy(color = AppColors.accent)
    )

    // When plusText is null, no divider, footer references or footer row are created.
    if (plusText != null) {
        val (footerRef, footerContentRef) = createRefs()

        DividerLine(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalDimensions.current.spacing.medium)
                .constrainAs(footerRef) {
                    // Keeps the divider below the title
                    top.linkTo(titleRef.bottom)
                    // The divider spans from the title's start to the parent's end, and
                    // fillToConstraints sizes its width to those anchors.
                    start.linkTo(titleRef.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            color = AppColors.divider
        )

        Row(
            modifier = Modifier
                .padding(LocalDimensions.current.spacing.medium)
                .constrainAs(footerContentRef) {
                    // Placed below the divider
                    top.linkTo(footerRef.bottom)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val icon = DynamicIconFactory.dynamicIcon(AppIcon.LOGO_EVERLI_PLUS_HORIZONTAL)
            // The test tag lets UI tests find the plus logo.
            DynamicIconFactory.DynamicIconImage(icon, Modifier.testTag("plus_icon"))

            // Pushes the text to the end of the row
            Spacer(Modifier.weight(1f))

            StyledTextField(
                text = plusText,
                style = AppTypography.Caption.small.copy(color = AppColors.secondaryText),
            )
        }
    }
    // Asks the layout to refresh when the helpers changed during this pass
    if (helpersHashCode != constraintsHash) {
        refreshConstraintLayout()
    }
}
