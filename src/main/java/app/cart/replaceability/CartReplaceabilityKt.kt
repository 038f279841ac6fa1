/*
 * Renders a cart replaceability widget with Jetpack Compose. CartReplaceabilityScreen turns a
 * CartReplaceability model's texts into AnnotatedString values and writes them, plus the chosen
 * option index, into a Hilt view model keyed by the widget id. It then passes those view-model
 * values to ReplaceabilityPanel. The panel keeps no state of its own: it draws an optional
 * collapsible info card, a title, an optional alert row and one selectable card per option through
 * ReplaceabilityOptionRow. User actions go back up as callbacks: info-card taps, option taps
 * carrying the option's list index, and text-link taps.
 */
@file:JvmName("CartReplaceabilityKt")

package app.cart.replaceability

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.icons.DynamicIconFactory
import app.ui.theme.AppTypography
import app.ui.theme.Color2 as ColorToken
import app.theme.ColorDefaults
import app.ui.theme.Palette
import app.ui.theme.LocalDimensions
import app.dynamictext.buildAnnotatedString as toAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback as toAnnotatedStringWithFallback
import app.theme.AppTheme
import app.ui.theme.LocalAppTheme
import app.ui.compose.AppIcon
import app.search.StyledTextField as AnnotatedTextView
import androidx.compose.material3.RadioButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.CardDefaults
import app.ui.padding.paddingTop
import it.rallenex.rallenex.data.model.CartReplaceability

/**
 * Stateless panel: every value and callback comes from the caller. Expansion, selection and text
 * changes show only when the caller recomposes it with new arguments.
 */
@Composable
fun ReplaceabilityPanel(
    title: AnnotatedString,
    expanded: Boolean?,
    infoTitle: AnnotatedString?,
    infoMessage: AnnotatedString?,
    onInfoClick: () -> Unit,
    alertTitle: AnnotatedString?,
    alertIcon: AppIcon?,
    options: List<Option>,
    onLinkClicked: (String, String) -> Unit,
    selectedOption: Int?,
    onOptionSelected: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorDefaults.background)
            .padding(LocalAppTheme.current.margins.large)
    ) {
        // The info box is shown only when both its title and message have text
        if (expanded != null && infoTitle != null && infoTitle.text.isNotEmpty() &&
            infoMessage != null && infoMessage.text.isNotEmpty()
        ) {
            // The whole info card is the tap target. It only reports the tap through onInfoClick;
            // whether it opens or closes depends on the next expanded value the caller passes in.
            Surface(
                modifier = Modifier.clickable { onInfoClick() },
                shape = RoundedCornerShape(LocalDimensions.current.cornerRadius),
                border = BorderStroke(1.dp, ColorDefaults.outline),
                elevation = LocalAppTheme.current.elevations.card
            ) {
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .background(Palette.Gray10)
                            .padding(
                                horizontal = LocalAppTheme.current.spacing.small,
                                vertical = LocalAppTheme.current.spacing.medium
                            )
                    ) {
                        AnnotatedTextView(
                            modifier = Modifier.weight(1f),
                            text = infoTitle,
                            style = AppTypography.Body.regular
                        )
                        // Animates the chevron between 0 and 180 degrees whenever expanded flips,
                        // so it points up while the message is shown.
                        val rotation by animateFloatAsState(if (expanded == true) 180f else 0f)
                        DynamicIconFactory.Icon(
                            modifier = Modifier.rotate(rotation),
                            icon = DynamicIconFactory.dynamicIcon(AppIcon.ICO_CHEVRON_DOWN)
                        )
                    }
                    // expanded is already known to be non-null from the enclosing check, so the
                    // message shows only for true and is hidden for false.
                    if (expanded) {
                        AnnotatedTextView(
                            modifier = Modifier.padding(LocalAppTheme.current.spacing.small),
                            text = infoMessage,
                            maxLines = Int.MAX_VALUE,
                            style = AppTypography.Body.regular
                        )
                    }
                }
            }
            // This gap sits inside the info block, so no extra space is left above the title when
            // the info card is hidden.
            Spacer(Modifier.height(LocalAppTheme.current.spacing.medium))
        }

        AnnotatedTextView(
            modifier = Modifier.padding(top = LocalAppTheme.current.spacing.medium),
            text = title,
            style = AppTypography.Title.large
        )
        // The alert row appears only when alertTitle is non-null. The icon inside it is optional
        // and is tinted red to match the error-colored text.
        alertTitle?.let {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = LocalAppTheme.current.spacing.medium)
            ) {
                alertIcon?.let { icon ->
                    DynamicIconFactory.Icon(
                        modifier = Modifier.padding(end = LocalAppTheme.current.spacing.medium),
                        icon = DynamicIconFactory.tinted(icon, ColorToken.RED_100)
                    )
                }
                AnnotatedTextView(
                    text = it,
                    style = AppTypography.Body.regular.copy(color = ColorDefaults.error)
                )
            }
        }
        // Each option's list position is its identity. With selectedOption = 2, only the third row
        // is highlighted, and tapping the first row calls onOptionSelected(0). A null
        // selectedOption highlights no row.
        if (options.isNotEmpty()) {
            Spacer(Modifier.height(LocalAppTheme.current.spacing.medium))
            options.forEachIndexed { index, option ->
                ReplaceabilityOptionRow(
                    option = option,
                    selected = selectedOption == index,
                    onOptionSelected = { onOptionSelected(index) },
                    onLinkClicked = onLinkClicked
                )
            }
        }
    }
}
/**
 * Copies the incoming model into the view model on every composition, then draws the panel from
 * the view model's fields rather than from the model directly.
 */
@Composable
fun CartReplaceabilityScreen(cartReplaceability: CartReplaceability) {
    // Keying by widgetId gives each widget its own view-model instance, so several replaceability
    // widgets don't share selection or toggle state.
    val viewModel: CartReplaceabilityViewModel = hiltViewModel(key = cartReplaceability.widgetId)

    viewModel.cartId = cartReplaceability.storeId
    viewModel.customerId = cartReplaceability.locationId
    viewModel.titleText = cartReplaceability.title.toAnnotatedString()

    // When the model has no alert, errorText and icon are left as the view model already holds
    // them.
    cartReplaceability.alert?.let {
        viewModel.errorText = it.title.toAnnotatedStringWithFallback(ColorToken.RED_100)
        viewModel.icon  = it.icon.toDynamicIcon()
    }

    // Likewise, a missing info section leaves toggleState, hintText and informerText untouched.
    cartReplaceability.info?.let {
        viewModel.toggleState.value = it.expand
        viewModel.hintText   = it.title.toAnnotatedString()
        viewModel.informerText = it.message.toAnnotatedString()
    }

    val rawOptions = cartReplaceability.options
    // selected is nullable, so only an explicit true counts. For flags [null, true, false] the
    // result is 1; for [false, null] it is -1.
    val selectedIndex = rawOptions.indexOfFirst { it.selected == true }
    // When no option is flagged, this falls back to the model's own selectedOption. For example,
    // flags [false, false] with selectedOption 0 give 0.
    val selectedIndexFinal   = if (selectedIndex == -1) cartReplaceability.selectedOption else selectedIndex
    viewModel.selectedOption.value = selectedIndexFinal

    // Builds the UI Option list in the same order as the raw options, so the indexes used for
    // selection still line up. A missing informer stays null, and a null selected flag becomes
    // false.
    viewModel.options = rawOptions.map {
        Option(
            title       = it.title.toAnnotatedString(),
            description = it.description.toAnnotatedString(),
            informer    = it.informer?.toAnnotatedString(),
            value       = it.value,
            selected    = it.selected == true
        )
    }

    AppTheme {
        ReplaceabilityPanel(
            title           = viewModel.titleText,
            expanded        = viewModel.toggleState.value,
            infoTitle       = viewModel.hintText,
            infoMessage     = viewModel.informerText,
            onInfoClick     = viewModel::onToggleReplaceability,
            alertTitle      = viewModel.errorText,
            alertIcon       = viewModel.icon,      // se null, non disegna nulla
            options         = viewModel.options,
            // Text links report (tag, url): the url is the route to open.
            onLinkClicked   = { tag, url -> viewModel.onLabelDisplayed(url, tag) },
            selectedOption  = viewModel.selectedOption.value,
            onOptionSelected = viewModel::onOptionSelected
        )
    }
}

@Composable
fun ReplaceabilityOptionRow(
    option: Option,
    selected: Boolean,
    onOptionSelected: () -> Unit,
    onLinkClicked: (String, String) -> Unit
) {
    // padding comes after clickable, so the top gap that separates stacked cards is also part of
    // each card's tap area.
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onOptionSelected() }
            .padding(top = LocalAppTheme.current.spacing.medium),
        border = BorderStroke(1.dp, if (selected) ColorDefaults.selected else ColorDefaults.outline),
        colors = CardDefaults.outlinedCardColors(containerColor = if (selected) ColorDefaults.selectedBackground else ColorDefaults.background)
    ) {
        Row(
            modifier = Modifier.padding(LocalAppTheme.current.spacing.small)
        ) {
            // The radio button and the surrounding card both call the same callback, so tapping
            // either one selects this option.
            RadioButton(
                selected = selected,
                onClick = { onOptionSelected() }
            )
            Column(
                modifier = Modifier.padding(start = LocalAppTheme.current.spacing.medium)
            ) {
                AnnotatedTextView(
                    modifier = Modifier.padding(top = LocalAppTheme.current.spacing.medium),
                    text = option.title,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.Body.bold
                )
                // Only the description and the informer forward annotation taps to onLinkClicked;
                // links inside the title are not reported.
                AnnotatedTextView(
                    text = option.description,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.Body.regular.copy(color = ColorDefaults.secondaryText),
                    onAnnotationClick = onLinkClicked
                )
                AnnotatedTextView(
                    modifier = Modifier.paddingTop(LocalAppTheme.current.spacing.medium),
                    text = option.informer,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.Caption.regular.copy(color = ColorDefaults.secondaryText),
                    onAnnotationClick = onLinkClicked
                )
            }
        }
    }
}
