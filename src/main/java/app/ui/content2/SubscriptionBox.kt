/*
 * Renders a subscription box widget from its data model. SubscriptionBoxScreen merges the model
 * into the view model's state, then passes that state down. SubscriptionBoxContent turns the theme
 * colors into Compose colors. SubscriptionBoxSurface lays out every slot inside one
 * ConstraintLayout. Link clicks flow back up to the view model through onDynamicStringClick.
 */
package app.ui.content2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import app.button.ProductButton
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedString
import app.ui.theme.Color2
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.data.model.SubscriptionBox

@Composable
fun SubscriptionBoxScreen(subscriptionBox: SubscriptionBox) {
    // Keying by widgetId gives each widget its own view model instance, so two subscription boxes
    // under the same owner keep separate state.
    val viewModel = hiltViewModel<SubscriptionBoxViewModel>(key = subscriptionBox.widgetId)

    // Model values replace the stored fields. The three colors fall back to fixed defaults, while
    // any missing text, description or button becomes null.
    val uiState = viewModel.uiState.copy(
        backgroundColor = subscriptionBox.backgroundColor ?: Color2.TRANSPARENT,
        boxBackgroundColor = subscriptionBox.boxBackgroundColor ?: Color2.WHITE,
        borderColor = subscriptionBox.borderColor ?: Color2.GREEN_100,
        badgeText = subscriptionBox.badge?.buildAnnotatedString(),
        planText = subscriptionBox.plan?.toAnnotatedString(),
        planTextDescription = subscriptionBox.plan?.accessibilityDescription,
        additionalInfoText = subscriptionBox.additionalInfo?.toAnnotatedString(),
        additionalInfoTextDescription = subscriptionBox.additionalInfo?.accessibilityDescription,
        button = subscriptionBox.button,
        footerText = subscriptionBox.footer?.buildAnnotatedString(),
        highlight = subscriptionBox.highlight?.toAnnotatedString(),
        highlightDescription = subscriptionBox.highlight?.accessibilityDescription,
    )

    // This is written on every composition, so the view model always holds the state derived from
    // the latest model passed in.
    viewModel.uiState = uiState

    ThemeLocals.ThemeContent {
        // The state is read back from the view model rather than from the local copy, so the
        // content shows exactly what the view model holds.
        val uiState = viewModel.uiState
        SubscriptionBoxContent(
            state = uiState,
            content = {
                viewModel.uiState.button?.let { ProductButton(it, Modifier.fillMaxWidth()) }
            },
            onDynamicStringClick = viewModel::onDynamicStringClick
        )
    }
}

@Composable
fun SubscriptionBoxContent(
    state: SubscriptionBoxUIState,
    content: @Composable () -> Unit,
    onDynamicStringClick: ((String, String) -> Unit)
) {
    // Color2 values are converted here, so the surface works only with Compose Color.
    SubscriptionBoxSurface(
        backgroundColor = state.backgroundColor.toColor(),
        boxBackgroundColor = state.boxBackgroundColor.toColor(),
        borderColor = state.borderColor.toColor(),
        badgeText = state.badgeText,
        planText = state.planText,
        planTextDescription = state.planTextDescription,
        additionalInfoText = state.additionalInfoText,
        highlight = state.highlight,
        highlightDescription = state.highlightDescription,
        additionalInfoTextDescription = state.additionalInfoTextDescription,
        footerText = state.footerText,
        content = content,
        onDynamicStringClick = onDynamicStringClick
    )
}

@Composable
fun SubscriptionBoxSurface(
        modifier: Modifier = Modifier,
        backgroundColor: Color,
        boxBackgroundColor: Color,
        borderColor: Color,
        badgeText: AnnotatedString?,
        planText: AnnotatedString?,
        planTextDescription: String?,
        additionalInfoText: AnnotatedString?,
        highlight: AnnotatedString?,
        highlightDescription: String?,
        additionalInfoTextDescription: String?,
        footerText: AnnotatedString?,
        content: @Composable () -> Unit,
        onDynamicStringClick: ((String, String) -> Unit)
) {
    // The outer background fills the whole area behind the card, and the height wraps its content.
    val outerModifier = modifier
        .background(backgroundColor)
        .wrapContentHeight()

    // The value returned by SettingsRowContent is invoked at once inside this ConstraintLayout
    // scope. Slots are matched by name, for example the plan description goes to labelText and the
    // highlight description goes to linkLabel.
    ConstraintLayout(modifier = outerModifier) {
        // The badge sits above the card; inside it come the plan, the additional info, the
        // highlight, the button and the footer.
        SettingsRowContent(
            scope = this,
            colorArgb = borderColor,
            backgroundColor = boxBackgroundColor,
            titleSlot = badgeText,
            subtitleSlot = planText,
            footerSlot = additionalInfoText,
            iconSlot = highlight,
            contentSlot = content,
            actionSlot = footerText,
            labelText = planTextDescription,
            onLinkClick = onDynamicStringClick,
            linkText = additionalInfoTextDescription,
            linkLabel = highlightDescription,
        )()
    }
}
