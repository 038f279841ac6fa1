/*
 * Compose UI for the address confirmation screen. ConfirmAddressRoute collects the screen texts
 * and the selected address from the Hilt ConfirmAddressViewModel. It draws nothing until both are
 * non-null, then passes them to ConfirmAddressContent. That layout shows an optional map image,
 * then the street, number, postal code and city as read-only labels, with a full-width confirm
 * button below. Tapping the close icon or the street labels pops the back stack so the user can
 * edit the address.
 */
package app.address.confirm

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import app.search.IconAction
import app.ui.compose.AppIcon
import app.ui.theme.LocalDimensions
import app.theme.cornerRadii
import app.ui.theme.AppTypography
import app.theme.ColorDefaults
import app.buttonui.AppButton as ActionButton
import ui.labels.ClickActionCallback
import app.model.address.SelectedAddress
import app.dynamictext.toAnnotatedText

/**
 * Draws nullable text in a bordered rounded box, showing an empty string for null; every call in
 * this file passes enabled = false.
 */
@Composable
fun AddressLabel(title: String?, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // Despite its name, this value is the text colour: ColorReversed when enabled, Blue100
    // otherwise.
    val background = when (enabled) {
        true -> ColorDefaults.ColorReversed
        else -> ColorDefaults.Blue100
    }
    // Fill behind the text: ColorPrimary when enabled, a fixed light grey otherwise.
    val containerColor = when (enabled) {
        true -> ColorDefaults.ColorPrimary
        else -> Color(0xFFF8F7F8)
    }
    val shape = RoundedCornerShape(cornerRadii().small)
    val style = AppTypography.body.regular.copy(color = background)
    Text(
        title ?: "",
        modifier
            .border(1.dp, Color(0xFFE3DFE3), shape)
            .background(containerColor, shape)
            .padding(
                horizontal = LocalDimensions.current.spacing.mediumSpacingSafe,
                vertical = LocalDimensions.current.spacing.smallSpacingSafe
            ),
        style = style
    )
}

/**
 * Keeps recomposing as both flows change, but draws only once both hold values.
 */
@Composable
fun ConfirmAddressRoute(navController: NavController) {
    val viewModel = hiltViewModel<ConfirmAddressViewModel>()
    val screenState = viewModel.screenState1.collectAsState()
    val messageState = viewModel.messageState1.collectAsState()
    val screen = screenState.value
    // Returning here shows an empty screen until getScreenData has set the address.
    val address = messageState.value ?: return
    if (screen != null) {
        // onConfirm is remembered per viewModel and address, so a new address builds a new
        // ClickActionCallback.
        ConfirmAddressContent(
            title = screen.title,
            address = address,
            onEditAddress = remember(navController) { { navController.popBackStack(); Unit } },
            action = screen.saveButton,
            onConfirm = remember<() -> Unit>(viewModel, address) { val confirm = ClickActionCallback(1, viewModel, address); { confirm.invoke() } }
        )
    }
}

/**
 * Stateless layout: all data and both callbacks come from the caller.
 */
@Composable
fun ConfirmAddressContent(
    title: String,
    address: SelectedAddress,
    onEditAddress: () -> Unit,
    action: String,
    onConfirm: () -> Unit
) {
    val spacing = LocalDimensions.current.spacing
    Column(
        modifier = Modifier.fillMaxSize().background(ColorDefaults.Black95),
        verticalArrangement = Arrangement.spacedBy(spacing.small)
    ) {
        // The header's close icon leads back to the edit step.
        IconAction(
            text = title.toAnnotatedText(),
            icon = AppIcon.ICO_X_BOLD,
            onClick = onEditAddress
        )
        Column(
            modifier = Modifier
                .padding(horizontal = spacing.mediumSpacingSafe)
                .padding(bottom = spacing.smallSpacingSafe),
            verticalArrangement = Arrangement.spacedBy(spacing.small)
        ) {
            // The weight makes this block take the height left above the button, which keeps the
            // button at the bottom of the screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacing.small)
            ) {
                // The image is shown only when mapImage is non-null and is cropped to a 125 dp
                // strip.
                address.mapImage?.let { imageUrl ->
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(125.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(ColorDefaults.Placeholder),
                        contentScale = ContentScale.Crop
                    )
                }
                // The street label fills the row width and the number label wraps its text;
                // tapping either one calls onEditAddress.
                Row(horizontalArrangement = Arrangement.spacedBy(spacing.small)) {
                    AddressLabel(
                        address.address,
                        Modifier.fillMaxWidth().weight(1f).clickable { onEditAddress() },
                        enabled = false
                    )
                    AddressLabel(
                        address.streetNumber,
                        Modifier.clickable { onEditAddress() },
                        enabled = false
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The postal code label cannot be tapped, unlike the street labels.
                    AddressLabel(address.postalCode, enabled = false)
                    Text(
                        address.city ?: "",
                        style = AppTypography.body.regular.copy(color = Color(0xFF302030))
                    )
                }
            }
            // The button label comes from the screen data; nothing here disables the button.
            ActionButton(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                text = action.toAnnotatedText()
            )
        }
    }
}
