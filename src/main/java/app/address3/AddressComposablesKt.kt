/*
 * Renders a list of addresses as radio-button rows for picking one, followed by a row that starts
 * adding a new address. AddressesScreen reads state from the Hilt-provided view model and shows a
 * bar title when the consumed event is an error failure. It then passes the state fields and
 * view-model callbacks down into AddressSection. AddressSection draws a heading above a scrolling
 * body, which ConditionalPagerContent gates on the loading flag, and draws each entry with
 * AddressItem. Selection is not stored here: a row shows as selected only when its id equals
 * selectedAddressId, so the view model must update that id for a tap to show.
 */
@file:JvmName("AddressComposablesKt")

package app.address3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.dynamictext.applyBarTitle
import app.dynamictext.toAnnotatedText
import app.architecture.ErrorResponseEvent
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import app.search.ConditionalPagerContent
import app.search.spacerHeightD as ItemSpacer
import app.search.spacerHeightB as LineSpacer
import app.search.spacerHeightF as SectionSpacer
import app.search.StyledTextField
import androidx.compose.material3.RadioButton
import app.ui.compose.AppIcon
import app.ui.compose.SheetContainer as ScaffoldContent
import app.ui.theme.AppTypography
import app.ui.theme.Color2
import app.theme.ColorDefaults
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.data.model.address.Address

@Composable
fun AddressItem(
    address: Address,
    selectedAddressId: String?,
    onAddressSelect: (address: Address) -> Unit,
) {
    // The upper line joins street and number, and the lower line joins city and postal code, each
    // with ", ". For example, street "Main", number "5", city "Springfield" and postal code
    // "12345" give "Main, 5" and "Springfield, 12345".
    val topLineText = "${address.address}, ${address.streetNumber}"
    val bottomLineText = "${address.city}, ${address.postalCode}"
    val dims = ThemeLocals.dimensionsLocal.current

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Because clickable comes after padding in the chain, the padding lies outside the tap
        // target. Tapping the row and tapping the radio button both call onAddressSelect with the
        // same address.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dims.elementSpacing.medium,
                    top = dims.elementSpacing.small,
                    end = dims.elementSpacing.medium,
                    bottom = dims.elementSpacing.small,
                )
                .clickable { onAddressSelect(address) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Equality with a null selectedAddressId holds only for an address whose id is also
            // null.
            RadioButton(selected = address.id == selectedAddressId, onClick = { onAddressSelect(address) })
            Spacer(Modifier.width(dims.elementSpacing.medium))
            Column(horizontalAlignment = Alignment.Start) {
                StyledTextField(
                    text = topLineText.toAnnotatedText(),
                    style = AppTypography.Body.regular,
                )
                LineSpacer()
                StyledTextField(
                    text = bottomLineText.toAnnotatedText(),
                    style = AppTypography.Detail.small.copy(color = ColorDefaults.textSecondary),
                )
            }
        }
    }
}

@Composable
fun AddressSection(
    loading: Boolean,
    title: AnnotatedString,
    addButton: AnnotatedString,
    addresses: List<Address>,
    selectedAddressId: String?,
    onAddAddress: () -> Unit,
    onAddressSelect: (address: Address) -> Unit,
) {
    val dims = ThemeLocals.dimensionsLocal.current

    // Top padding is zero because the heading's own tiny padding supplies the gap above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dims.elementSpacing.medium,
                top = 0.dp,
                end = dims.elementSpacing.medium,
                bottom = dims.elementSpacing.small,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledTextField(
            modifier = Modifier.padding(
                top = dims.elementSpacing.tiny,
                bottom = dims.elementSpacing.tiny,
            ),
            text = title,
            style = AppTypography.Heading.regular,
        )
        SectionSpacer()

        // Only this inner column scrolls, so the heading stays put while the addresses and the add
        // row scroll under it. rememberScrollState keeps the scroll position across
        // recompositions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dims.elementSpacing.small)
                .verticalScroll(rememberScrollState()),
        ) {
            // Every row, the add row included, is passed as content, so what appears while loading
            // is decided by ConditionalPagerContent. With an empty list, only the add row is
            // drawn.
            ConditionalPagerContent(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                loading = loading,
                content = {
                    for (address in addresses) {
                        AddressItem(
                            address = address,
                            selectedAddressId = selectedAddressId,
                            onAddressSelect = onAddressSelect,
                        )
                        // The spacer follows every item, including the last one, so the add row
                        // sits at the same gap as the items.
                        ItemSpacer()
                    }

                    val modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dims.elementSpacing.medium,
                            top = dims.elementSpacing.small,
                            end = dims.elementSpacing.medium,
                            bottom = dims.elementSpacing.small,
                        )

                    Row(
                        modifier = modifier.clickable { onAddAddress() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The whole padded row, icon and label alike, calls onAddAddress, which
                        // takes no arguments.
                        AppIcon(icon = AppIcon.ICO_ADD, tint = Color2.BLACK_100.toColor())
                        Spacer(Modifier.width(dims.elementSpacing.small))
                        StyledTextField(
                            modifier = Modifier.fillMaxHeight(),
                            text = addButton,
                            style = AppTypography.Body.regular.copy(color = ColorDefaults.textAction),
                        )
                    }
                    SectionSpacer()
                },
            )
        }
    }
}

@Composable
fun AddressesScreen(
    navController: NavController,
    viewModel: AddressPickerViewModel = hiltViewModel(),
) {
    val state = viewModel.state
    // The event is consumed on every recomposition. Only an ErrorResponseFailure leads to
    // applyBarTitle, and other event types are ignored here.
    val event = viewModel.consumeEvent(state.events)
    if (event is ErrorResponseEvent.ErrorResponseFailure) {
        event.applyBarTitle()
    }

    ScaffoldContent(navController = navController) {
        // The callbacks are bound method references, so taps go straight to the view model, which
        // must publish new state before the list or the selection changes.
        AddressSection(
            loading = viewModel.state.loading,
            title = viewModel.state.title,
            addButton = viewModel.state.addButton,
            addresses = viewModel.state.addresses,
            selectedAddressId = viewModel.state.selectedAddressId,
            onAddAddress = viewModel::onAddButtonClick,
            onAddressSelect = viewModel::onAddressSelect,
        )
    }
}
