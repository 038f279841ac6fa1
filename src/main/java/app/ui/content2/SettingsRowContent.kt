package app.ui.content2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import colors.CardDividerColor
import app.search.StyledTextField
import app.ui.padding.paddingHorizontal
import app.ui.theme.LocalDimensions

class SettingsRowContent(
    private val scope: ConstraintLayoutScope,
    private val onDismiss: () -> Unit,
    private val colorArgb: Color,
    private val backgroundColor: Color,
    private val titleSlot: AnnotatedString?,
    private val subtitleSlot: AnnotatedString?,
    private val footerSlot: AnnotatedString?,
    private val iconSlot: AnnotatedString?,
    private val contentSlot: (@Composable () -> Unit)?,
    private val actionSlot: AnnotatedString?,
    private val labelText: String,
    private val onLinkClick: ((String, String) -> Unit)?,
    private val linkText: String,
    private val linkLabel: String,
) {
    @Composable
    operator fun invoke() {
        // The hash is saved before reset so the check after the constraints are rebuilt can tell
        // whether this pass changed them.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (textRef, cardRef, dividerRef) = scope.createRefs()
        with(scope) {
            Divider(
                modifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.sectionSpacing)
                    .constrainAs(dividerRef, remember(textRef) { DividerConstraints(textRef) }),
                color = CardDividerColor,
                thickness = 0.dp,
            )
            val innerModifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.sectionSpacing)
                .fillMaxWidth()
                .constrainAs(cardRef, remember(dividerRef) { CardConstraints(dividerRef) })
            // The slots shift by one. titleSlot is drawn outside the card through textRef, so
            // inside the card subtitleSlot is the title, footerSlot the subtitle and iconSlot the
            // footer.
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
            Card(
                modifier = innerModifier,
                shape = RoundedCornerShape(16),
                backgroundColor = backgroundColor,
                border = BorderStroke(2.dp, colorArgb),
                content = { contentSlots() },
            )
            // When the title is null, textRef is still created but nothing is constrained to it.
            if (titleSlot != null) {
                StyledTextField(
                    annotatedText = titleSlot,
                    onIconClick = onLinkClick,
                    modifier = Modifier.wrapContentWidth().constrainAs(textRef, ConstraintBlock),
                )
            }
        }
        // Report when the helper constraints changed during this pass
        if (scope.helpersHashCode != helpersHashCode) {
            // This runs during composition, so it fires on every pass in which the hash moved.
            onDismiss()
        }
    }
}
