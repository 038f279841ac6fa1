/*
 * Lays out a bordered card inside a caller's ConstraintLayout, with an optional badge text at the
 * top start. A zero-thickness divider is pinned to the badge's top and bottom, which puts it at
 * the badge's vertical centre. The card's top links to that divider, so the card begins halfway
 * down the badge. The card body is a ContentSlotsLambda built from the remaining slots. invoke
 * must run within the ConstraintLayoutScope passed in, because it creates and constrains
 * references there.
 */
package app.ui.content2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.ColorDefaults
import app.search.StyledTextField
import app.ui.padding.paddingHorizontal
import app.ui.theme.LocalDimensions

/**
 * colorArgb is used as the border colour and backgroundColor as the card fill. titleSlot becomes
 * the badge.
 */
class SettingsRowContent(
    private val scope: ConstraintLayoutScope,
    private val colorArgb: Color,
    private val backgroundColor: Color,
    private val titleSlot: AnnotatedString?,
    private val subtitleSlot: AnnotatedString?,
    private val footerSlot: AnnotatedString?,
    private val iconSlot: AnnotatedString?,
    private val contentSlot: (@Composable () -> Unit)?,
    private val actionSlot: AnnotatedString?,
    private val labelText: String?,
    private val onLinkClick: ((String, String) -> Unit)?,
    private val linkText: String?,
    private val linkLabel: String?,
) {
    @Composable
    operator fun invoke() {
        // Three fresh references: textRef for the badge, cardRef for the card and dividerRef for
        // the divider.
        val (textRef, cardRef, dividerRef) = scope.createRefs()
        with(scope) {
            // The divider has 0 dp thickness, so it serves only as a layout anchor. remember,
            // keyed on textRef, keeps one DividerConstraints instance across recompositions.
            HorizontalDivider(
                modifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.sectionSpacing)
                    .constrainAs(dividerRef, remember(textRef) { DividerConstraints(textRef) }),
                thickness = 0.dp,
                color = ColorDefaults.divider,
            )
            // Padding comes before fillMaxWidth, so the card spans the parent's width minus
            // sectionSpacing on each side.
            val innerModifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.sectionSpacing)
                .fillMaxWidth()
                .constrainAs(cardRef, remember(dividerRef) { CardConstraints(dividerRef) })
            // The slots move one position down: subtitleSlot becomes the card's title, footerSlot
            // its subtitle, iconSlot its footer and contentSlot its composable section.
            val contentSlots =
                ContentSlotsLambda(
                    titleText = subtitleSlot,
                    subtitleText = footerSlot,
                    footerText = iconSlot,
                    iconContent = contentSlot,
                    actionText = actionSlot,
                    labelText = labelText,
                    onLinkClick = onLinkClick,
                    linkText = linkText,
                    linkLabel = linkLabel,
                )
            // RoundedCornerShape(16) means 16 percent of the shorter side, not dp.
            Card(
                modifier = innerModifier,
                shape = RoundedCornerShape(16),
                colors = CardDefaults.cardColors(containerColor = backgroundColor),
                border = BorderStroke(2.dp, colorArgb),
                content = { contentSlots() },
            )
            // The badge is composed after the card, so as a later child it draws over the card's
            // border.
            if (titleSlot != null) {
                StyledTextField(
                    text = titleSlot,
                    onAnnotationClick = onLinkClick,
                    modifier = Modifier.wrapContentWidth().constrainAs(textRef, BadgeConstraints),
                )
            }
        }
    }
}

/** The badge: at the top start of the box, drawn over the card's border. */
private object BadgeConstraints : (ConstrainScope) -> Unit {
    /**
     * Only top and start are linked, so the badge sits at the parent's top-start corner and takes
     * its size from its content.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}

/** The zero-height divider runs through the middle of the badge, so the card starts there. */
private class DividerConstraints(private val badge: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Linking both edges to the badge centres the zero-height divider on it. For example, a 20 dp
     * tall badge puts the divider 10 dp down.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(badge.top)
        scope.bottom.linkTo(badge.bottom)
    }
}

/** The card starts at the divider, under the middle of the badge. */
private class CardConstraints(private val divider: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the top is constrained, so the card's height comes from its content.
        scope.top.linkTo(divider.bottom)
    }
}
