/*
 * Renders one shopping-list entry in Compose. ShoppingListItemScreen turns a ShoppingListItem
 * model into a ShoppingListItemUIState of styled annotated strings, stores it on a view model
 * keyed by the widget id, and passes it to ShoppingListItemContent, which unpacks it into
 * ShoppingListRow. Taps in the row travel back as callbacks to the view model. A remembered,
 * nullable DeleteConfirmationDialog holder is handed to the view model's delete handlers. While
 * the holder has a value, ConfirmDialog shows an alert built from it, and cancelling sets it back
 * to null.
 */
package app.shoppinglistitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import app.ui.modifier.thenIf
import app.search.showGenericAlertDialog
import app.search.StyledTextField
import it.rallenex.rallenex.data.model.DynamicIcon
import app.ui.icons.DynamicIconFactory
import app.ui.compose.AppIcon
import app.ui.common.AppCheckbox
import app.ui.padding.paddingBottom
import app.ui.padding.paddingStart
import app.ui.padding.paddingTop
import app.ui.theme.ThemeContent
import app.ui.theme.ThemeLocals
import app.ui.theme.AppTypography
import app.theme.ColorDefaults
import app.ui.theme.Color2
import app.dynamictext.buildAnnotatedString as toAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback as toColoredAnnotatedString
import app.button.ProductButton
import addtocart.AddToCart as AddToCartView
import app.data.libraries.resources.R
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.ShoppingListItem

/**
 * Thin adapter that spreads the UI-state fields into ShoppingListRow, with buttonSearchSimilar
 * becoming the row's button. The ids and deleteConfirmationDialog are not passed on from here.
 */
@Composable
fun ShoppingListItemContent(
    uiState: ShoppingListItemUIState,
    onShoppingListItemClick: () -> Unit,
    onDeletePermanently: () -> Unit,
    onDoNotAdd: (Boolean) -> Unit,
    onUpdateCart: (Double) -> Unit
) {
    ShoppingListRow(
        link = uiState.link,
        image = uiState.image,
        name = uiState.name,
        description = uiState.description,
        price = uiState.price,
        fullPrice = uiState.fullPrice,
        pricePerType = uiState.pricePerType,
        doNotAdd = uiState.doNotAdd,
        doNotAddLabel = uiState.doNotAddLabel,
        addToCart = uiState.addToCart,
        button = uiState.buttonSearchSimilar,
        onShoppingListItemClick = onShoppingListItemClick,
        onDeletePermanently = onDeletePermanently,
        onDoNotAdd = onDoNotAdd,
        onUpdateCart = onUpdateCart
    )
}

/**
 * The UI state is rebuilt from the model and assigned to the view model each time this composable
 * runs, so the view model holds the state of the latest model passed in.
 */
@Composable
fun ShoppingListItemScreen(shoppingListItem: ShoppingListItem) {
   // Picks the fallback color for the current price. When fullPrice is null or "", the price gets
   // BLACK_100. When a full price exists and is shown struck through beside it, the price gets
   // RED_100.
   val fallbackColor = if (shoppingListItem.fullPrice.isNullOrEmpty()) {
        Color2.BLACK_100
    } else {
        Color2.RED_100
    }

    // Keying by widgetId gives each entry its own view-model instance within the same owner, so
    // several items on one screen do not share state.
    val viewModel: ShoppingListItemViewModel = hiltViewModel(key = shoppingListItem.widgetId)
    // Reads the current state before it is replaced below.
    viewModel.uiState

    // Copies the confirmation texts into a DeleteConfirmationDialog, which then travels inside the
    // UI state.
    val confirmation = shoppingListItem.deletePermanentlyConfirmation
    val deleteConfirmationDialog = DeleteConfirmationDialog(
        title = confirmation.title,
        message = confirmation.message,
        cancelButton = confirmation.cancelButton,
        confirmButton = confirmation.confirmButton
    )

    // Optional texts are converted through ?., so absent values stay null and their fields render
    // nothing. The name is required and is converted directly.
    val uiState = ShoppingListItemUIState(
        id = shoppingListItem.id,
        locationId = shoppingListItem.locationId,
        storeId = shoppingListItem.storeId,
        shoppingListId = shoppingListItem.shoppingListId,
        itemId = shoppingListItem.itemId,
        doNotAdd = shoppingListItem.doNotAdd,
        doNotAddLabel = shoppingListItem.doNotAddLabel?.toColoredAnnotatedString(Color2.GREEN_100),
        image = shoppingListItem.thumbnail,
        name = shoppingListItem.name.toAnnotatedString(),
        description = shoppingListItem.description?.toColoredAnnotatedString(Color2.GRAY_100),
        price = shoppingListItem.price?.toColoredAnnotatedString(fallbackColor),
        fullPrice = shoppingListItem.fullPrice?.toAnnotatedString(),
        pricePerType = shoppingListItem.pricePerType?.toColoredAnnotatedString(Color2.GRAY_100),
        addToCart = shoppingListItem.addToCart,
        buttonSearchSimilar = shoppingListItem.buttonSearchSimilar,
        link = shoppingListItem.link,
        deleteConfirmationDialog = deleteConfirmationDialog
    )
    viewModel.uiState = uiState
    // remember keeps the same holder across recompositions. Null means no dialog is showing.
    val shouldShowDialog = remember {
        mutableStateOf<DeleteConfirmationDialog?>(null)
    }

    ThemeContent {
        ShoppingListItemContent(
            uiState = viewModel.uiState,
            onShoppingListItemClick = { viewModel.onShoppingListItemClick() },
            onDeletePermanently = { viewModel.onDeletePermanently(shouldShowDialog) },
            onDoNotAdd = { viewModel.onSelectedChanged(it) },
            onUpdateCart = { viewModel.onUpdateCart(it) }
        )

       // The dialog is composed only while the holder is non-null. Cancel resets the holder to
       // null, which removes the dialog on the next recomposition. Confirm leaves the holder to
       // the view-model call.
       shouldShowDialog.value?.let {
            ConfirmDialog(
                dialog = it,
                onConfirm = {
                    viewModel.onConfirmDeletePermanently(shouldShowDialog)
                },
                onCancel = {
                    shouldShowDialog.value = null
                }
            )
        }
    }
}

/**
 * Lays out the item in three parts. The first row holds the delete icon, the image and the texts.
 * A second row holds the optional do-not-add checkbox and add-to-cart control. An optional product
 * button sits below both.
 */
@Composable
fun ShoppingListRow(
    link: String?,
    image: String?,
    name: AnnotatedString,
    description: AnnotatedString?,
    price: AnnotatedString?,
    fullPrice: AnnotatedString?,
    pricePerType: AnnotatedString?,
    doNotAdd: Boolean?,
    doNotAddLabel: AnnotatedString?,
    addToCart: AddToCart?,
    button: Button?,
    onShoppingListItemClick: () -> Unit,
    onDeletePermanently: () -> Unit,
    onDoNotAdd: (Boolean) -> Unit,
    onUpdateCart: (Double) -> Unit
) {
    // The item is only tappable with a usable link. For example, a link of null or "" leaves
    // enabled false, and thenIf then receives false for the click modifier.
    val enabled = !link.isNullOrEmpty()

    val local = ThemeLocals.dimensionsLocal.current

    // clickable comes before padding and background, so the tappable area covers the padded
    // region.
    Column (modifier = Modifier
        .thenIf(enabled, Modifier.clickable { onShoppingListItemClick() })
        .fillMaxWidth()
        .background(
            color = ColorDefaults.background,
            shape = RectangleShape,
        )
        .padding(local.containerSpacing.small),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val deleteIcon = DynamicIconFactory.create(AppIcon.ICO_DELETE, Color2.GREEN_100)
                // Because clickable precedes the padding, the padding enlarges the delete icon's
                // touch target. The test tag lets UI tests find the icon.
                DynamicIconFactory.Icon(
                    modifier = Modifier
                        .testTag("delete_button")
                        .clickable { onDeletePermanently() }
                        .padding(
                            top = local.elementSpacing.large,
                            end = local.elementSpacing.large,
                            bottom = local.elementSpacing.large
                        ),
                    icon = deleteIcon
                )
                // A non-empty image URL is loaded asynchronously through Coil. Null or "" uses the
                // placeholder drawable instead.
                val painter = if (!image.isNullOrEmpty()) {
                    rememberAsyncImagePainter(image)
                } else {
                    painterResource(id = R.drawable.ic_placeholder)
                }
                // A fixed height with aspectRatio(1f) makes the image a square. A null
                // contentDescription marks it as decorative for accessibility.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.shopping_list_item_image_height))
                        .aspectRatio(1f)
                        .alignByBaseline()
                )

                // With weight 1 and fill true, the text column takes all width left after the icon
                // and the image.
                Column(
                    modifier = Modifier
                        .paddingStart(local.elementSpacing.large)
                        .weight(1f, true)
                ) {
                    StyledTextField(
                        modifier = Modifier.fillMaxWidth(),
                        text = name,
                        maxLines = 2,
                        style = AppTypography.Body.bold
                    )
                    StyledTextField(
                        modifier = Modifier.fillMaxWidth(),
                        text = description,
                        maxLines = 1,
                        style = AppTypography.Body.bold.copy(color = ColorDefaults.secondaryText)
                    )
                    // Shows the current price, the struck-through full price and the per-unit text
                    // on one line. Each accepts a nullable AnnotatedString.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        StyledTextField(
                            modifier = Modifier.paddingBottom(local.elementSpacing.small),
                            text = price,
                            style = AppTypography.Caption.bold
                        )
                        StyledTextField(
                            modifier = Modifier.paddingBottom(local.elementSpacing.small),
                            text = fullPrice,
                            style = AppTypography.Body.regular.copy(textDecoration = TextDecoration.LineThrough)
                        )
                        StyledTextField(
                            text = pricePerType,
                            style = AppTypography.Body.regular.copy(color = ColorDefaults.secondaryText)
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.paddingTop(local.elementSpacing.large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights of 3 and 2 split the second row. When addToCart is null, this is the
                // only weighted child and gets all the remaining width.
                Row(modifier = Modifier.weight(3f, true)) {
                    // The checkbox appears only when a label exists and its text is non-empty. A
                    // null doNotAdd counts as unchecked.
                    if (doNotAddLabel != null && doNotAddLabel.text.isNotEmpty()) {
                        AppCheckbox(checked = doNotAdd ?: false, onCheckedChange = onDoNotAdd)
                        Spacer(modifier = Modifier.width(local.elementSpacing.large))
                        // Tapping the label toggles the value. Null or false sends true, and true
                        // sends false, matching the checkbox.
                        StyledTextField(
                            modifier = Modifier.clickable { onDoNotAdd(!(doNotAdd ?: false)) },
                            text = doNotAddLabel,
                            style = AppTypography.Body.regular.copy(color = ColorDefaults.accent)
                        )
                    }
                }

                // The add-to-cart control reports Double values straight to onUpdateCart.
                addToCart?.let {
                    AddToCartView(
                        addToCart = it,
                        modifier = Modifier
                            .weight(2f, true)
                            .paddingStart(local.elementSpacing.medium),
                        onChange = onUpdateCart
                    )
                }
            }

            // The optional button renders below both rows, outside the weighted layout.
            button?.let { ProductButton(it) }
    }

}

/**
 * orEmpty turns missing button labels into empty strings before the alert is shown. Dismissing the
 * alert calls the cancel callback.
 */
@Composable
fun ConfirmDialog(
    dialog: DeleteConfirmationDialog,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    showGenericAlertDialog(
        title = dialog.title,
        message = dialog.message,
        buttonPositive = dialog.confirmButton.orEmpty(),
        buttonNegative = dialog.cancelButton.orEmpty(),
        onConfirm = onConfirm,
        onDismissRequest = onCancel
    )
}
