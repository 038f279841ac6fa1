/*
 * Renders the delivery-address widget by copying the data model into a per-widget view model's
 * state, then choosing a layout by version. Version 2 gets AddressBar, a compact row with a
 * location icon, a two-line address and a profile icon. Any other version gets AddressContent, a
 * card whose texts are positioned by this package's constraint lambdas. Both layouts send card
 * taps to the change-address callback, and only the bar uses the profile callback.
 */
package deliveryaddress

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.compose.AppIcon
import app.ui.theme.Color2 as ColorToken
import app.ui.theme.AppTypography
import app.ui.colors.AppColors
import app.theme.cornerRadii
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback as toAnnotatedStringWithFallback
import app.ui.compose.AppIcon as IconName
import androidx.compose.foundation.layout.size
import app.search.StyledTextField
import app.ui.theme.LocalAppTheme
import app.ui.theme.ThemeContent
import it.rallenex.rallenex.data.model.DeliveryAddress

@Composable
fun DeliveryAddress(deliveryAddress: DeliveryAddress) {
    // Keying by widgetId gives each widget instance its own view model, so two address widgets on
    // one screen keep separate state.
    val viewModel = hiltViewModel<DeliveryAddressViewModel>(key = deliveryAddress.widgetId)

    // This runs on every recomposition and overwrites the state from the model. Absent optional
    // fields stay null, which hides their texts in AddressContent. The first button supplies the
    // label and the last button the link, so with a single button both come from it.
    viewModel.uiState.value = viewModel.uiState.value.copy(
        version = deliveryAddress.version,
        contentPrefix = deliveryAddress.contentPrefix?.buildAnnotatedString(),
        content = deliveryAddress.content.buildAnnotatedString(),
        changeAddressLabel = deliveryAddress.buttons?.firstOrNull()?.button?.buildAnnotatedString(),
        subscriptionMessage = deliveryAddress.subscriptionMessage?.toAnnotatedStringWithFallback(
            fallbackColor = ColorToken.GRAY_100
        ),
        linkProfile = deliveryAddress.linkProfile,
        linkChangeAddress = deliveryAddress.buttons?.lastOrNull()?.link,
    )

    ThemeContent {
        // This reads back the state that was just written above.
        val uiState = viewModel.uiState.value

        AddressState(
            uiState = uiState,
            onChangeAddress = OpenChangeAddressAction(viewModel),
            onProfile = OpenProfileAction(viewModel)
        )
    }
}

@Composable
fun AddressState(
    uiState: DeliveryAddressUiState,
    onChangeAddress: () -> Unit,
    onProfile: () -> Unit
) {
    // Version 2 shows the compact address bar with the profile icon
    if (uiState.version != 2) {
        // Every version value other than 2 falls into this branch, so this card is the default
        // layout.
        AddressContent(
            contentPrefix = uiState.contentPrefix,
            content = uiState.content,
            changeAddressLabel = uiState.changeAddressLabel,
            subscriptionMessage = uiState.subscriptionMessage,
            onChangeAddress = onChangeAddress
        )
    } else {
        AddressBar(
            content = uiState.content,
            onChangeAddress = onChangeAddress,
            onProfile = onProfile
        )
    }
}

@Composable
fun AddressContent(
    contentPrefix: AnnotatedString?,
    content: AnnotatedString,
    changeAddressLabel: AnnotatedString?,
    subscriptionMessage: AnnotatedString?,
    onChangeAddress: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.White)
            .padding(vertical = LocalAppTheme.current.spacing.small)
    ) {
        // Because clickable comes before padding, the tap area spans the full width, including the
        // horizontal margins outside the drawn card.
        Surface(
            modifier = Modifier
                .clickable { onChangeAddress() }
                .fillMaxWidth()
                .padding(horizontal = LocalAppTheme.current.spacing.medium),
            shape = RoundedCornerShape(cornerRadii().small),
            color = AppColors.White,
            elevation = LocalAppTheme.current.elevations.medium
        ) {
            ConstraintLayout(
                modifier = Modifier.padding(
                    start = LocalAppTheme.current.spacing.medium,
                    top = LocalAppTheme.current.spacing.small,
                    end = LocalAppTheme.current.spacing.medium
                )
            ) {
                // All four references are created whether or not their texts are shown, so the
                // constraints below can name them unconditionally.
                val (prefixRef, contentRef, labelRef, subscriptionRef) = createRefs()

                // The label goes first at top-end. The prefix then ends at labelRef's start, so
                // the two texts share the top row without overlapping.
                if (changeAddressLabel != null) {
                    StyledTextField(
                        modifier = Modifier.constrainAs(labelRef, ConstrainTopEnd),
                        text = changeAddressLabel
                    )
                }
                if (contentPrefix != null) {
                    StyledTextField(
                        modifier = Modifier.constrainAs(prefixRef, ConstrainTopStart(labelRef)),
                        text = contentPrefix
                    )
                }
                // The content is always shown, placed under prefixRef at the parent's start.
                StyledTextField(
                    modifier = Modifier.constrainAs(contentRef, ConstrainBottomStart(prefixRef)),
                    text = content
                )
                // The subscription message links only its top, to the bottom of the content.
                if (subscriptionMessage != null) {
                    StyledTextField(
                        modifier = Modifier.constrainAs(subscriptionRef, ConstrainStart(contentRef)),
                        text = subscriptionMessage
                    )
                }
            }
        }
    }
}

@Composable
fun AddressBar(
    content: AnnotatedString,
    onChangeAddress: () -> Unit,
    onProfile: () -> Unit
) {
    // This row holds the address card and the profile icon, both centred vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.White)
            .padding(vertical = LocalAppTheme.current.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The card is the row's only weighted child, so its 0.8 weight still gives it all the
        // width the profile icon leaves. Padding before clickable keeps the tap area inside the
        // card, unlike AddressContent.
        Surface(
            modifier = Modifier
                .weight(0.8f)
                .padding(horizontal = LocalAppTheme.current.spacing.medium)
                .clickable { onChangeAddress() },
            shape = RoundedCornerShape(cornerRadii().small),
            color = AppColors.White,
            elevation = LocalAppTheme.current.elevations.medium
        ) {
            Row(
                modifier = Modifier
                    .heightIn(max = 62.dp)
                    .padding(LocalAppTheme.current.sizes.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppIcon(
                    modifier = Modifier.size(LocalAppTheme.current.sizes.small),
                    icon = IconName.ICO_POSITION_MARK_FILLED, tint = ColorToken.GREEN_110.toColor(),
                )
                // Weight 1 gives the text all the space between the pin and the chevron. Long
                // addresses are cut at two lines.
                StyledTextField(
                    modifier = Modifier
                        .weight(1f),
                    text = content,
                    maxLines = 2,
                    style = AppTypography.Body.medium
                )
                // The chevron has no click handler of its own, so taps on it reach the card's
                // change-address action.
                AppIcon(
                    icon = IconName.ICO_CHEVRON_DOWN,
                )
            }
        }
        // The test tag lets UI tests find this icon. Because clickable comes after size, the
        // profile tap area equals the large icon size.
        AppIcon(
            icon = IconName.ICO_USER,
            modifier = Modifier
                .testTag("profile_icon")
                .size(LocalAppTheme.current.sizes.large)
                .clickable { onProfile() }
        )
    }
}
