/*
 * Renders the empty-cart widget: CartEmptyScreen copies a CartEmpty model into a per-widget
 * CartEmptyViewModel, CartEmptyBody reads that view model's Compose states back out and wires
 * click handlers to it, and CartEmptyContent draws the column from plain values. Text flows from
 * the model into the view model's states and then into Content's parameters, while clicks flow
 * back to the view model's navigator or its retrieveCartClicked. A loading overlay covers the
 * content while the view model's message LiveData holds true. CartEmptyContent takes no view
 * model, so it can be drawn from any values.
 */
package feature.cartempty

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.composables.LoadingOverlay
import androidx.compose.ui.unit.Dp
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.dynamictext.toAnnotatedText
import app.ui.theme.Color2
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.ThemeContent
import app.ui.theme.LocalAppTheme
import app.buttonui.ButtonVariant
import app.buttonui.AppButton
import app.search.StyledTextField
import it.rallenex.rallenex.data.model.CartEmpty

@Composable
fun CartEmptyScreen(cartEmpty: CartEmpty) {
    // Keying by widgetId gives each CartEmpty widget its own view model instance, so two such
    // widgets on one screen do not overwrite each other's states.
    val viewModel = hiltViewModel<CartEmptyViewModel>(key = cartEmpty.widgetId)

    // These writes run on every composition of CartEmptyScreen, so cart and the text states always
    // follow the latest CartEmpty passed in; the click handlers in CartEmptyBody read cart from
    // here.
    viewModel.cart = cartEmpty
    viewModel.title.value = cartEmpty.cartEmptyTitle.buildAnnotatedString()
    // Unlike the title, the "or" label is converted with Color2.GRAY_100 as its fallback colour.
    viewModel.details.value = cartEmpty.orLabel?.buildAnnotatedStringWithFallback(Color2.GRAY_100)
    viewModel.footer.value = cartEmpty.alreadyShoppingLabel?.toAnnotatedText()
    viewModel.shopNowText.value = cartEmpty.shopNowButton
    viewModel.retrieveLastCartText.value = cartEmpty.retrieveLastCartButton
    viewModel.shoppingListText.value = cartEmpty.retrieveShoppingListButton

    ThemeContent {
        // Only an exact true counts as loading; a null value (nothing posted yet) or false shows
        // the content without the overlay.
        val isLoading = viewModel.message.observeAsState().value == true

        LoadingOverlay(
            modifier = Modifier.padding(LocalAppTheme.current.dimensions.screenPadding),
            isLoading = isLoading,
        ) {
            CartEmptyBody(viewModel)
        }
    }
}

/**
 * Reads each state through a delegate so this composable recomposes when any of them changes, and
 * maps the view model's names onto CartEmptyContent's: details becomes the separator label and
 * footer becomes the message.
 */
@Composable
private fun CartEmptyBody(viewModel: CartEmptyViewModel) {
    val title by viewModel.title
    val details by viewModel.details

    val footer by viewModel.footer
    val shopNowText by viewModel.shopNowText
    val retrieveLastCartText by viewModel.retrieveLastCartText
    val shoppingListText by viewModel.shoppingListText

    // editOrderText is passed as null, so the edit-order button is never drawn from here and its
    // empty handler is never reached; the other handlers do nothing while cart is still null.
    CartEmptyContent(
        title = title,
        shopNowText = shopNowText,
        separatorText = details,
        message = footer,
        retrieveLastCartText = retrieveLastCartText,
        editOrderText = null,
        shoppingListText = shoppingListText,
        // The buttons open the widget's links; retrieving the last cart needs the widget's location and store.
        shopNowClicked = { viewModel.cart?.let { viewModel.navigationHandler.navigateWithArgs(it.shopNowLink) } },
        retrieveLastCartClicked = { viewModel.cart?.let { if (it.locationId != null && it.storeId != null) viewModel.retrieveCartClicked(it.locationId, it.storeId) } },
        editOrderClicked = {},
        retrieveShoppingListClicked = { viewModel.cart?.retrieveShoppingListLink?.let { viewModel.navigationHandler.navigateWithArgs(it) } },
    )
}

/**
 * The image, title and shop-now button are always drawn, even when the title or button text is
 * null, while the separator, message and the three secondary buttons appear only when their text
 * is non-null, always in this top-to-bottom order.
 */
@Composable
fun CartEmptyContent(
    title: AnnotatedString?,
    shopNowText: String?,
    separatorText: AnnotatedString?,
    message: AnnotatedString?,
    retrieveLastCartText: String?,
    editOrderText: String?,
    shoppingListText: String?,
    shopNowClicked: () -> Unit,
    retrieveLastCartClicked: () -> Unit,
    editOrderClicked: () -> Unit,
    retrieveShoppingListClicked: () -> Unit,
) {
    val theme = LocalAppTheme.current
    val dimensions = theme.dimensions

    // Shared by every button, so all of them span the width, are inset by the screen padding and
    // have containerSpacing below them to separate stacked buttons.
    val buttonModifier = Modifier
        .fillMaxWidth()
        .paddingHorizontal(dimensions.screenPadding)
        .paddingBottom(dimensions.containerSpacing)
    val centeredStyle = AppTypography.Body.regular.copy(textAlign = TextAlign.Center)

    Column(
        modifier = Modifier.padding(theme.spacing.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // ICON + TITLE
        Image(
            painter = painterResource(id = 2131165618),
            contentDescription = null,
        )

        StyledTextField(
            modifier = Modifier.paddingVertical(dimensions.containerSpacing),
            text = title,
            style = centeredStyle,
        )

        // SHOP NOW
        AppButton(
            onClick = shopNowClicked,
            modifier = buttonModifier,
            variant = ButtonVariant.PRIMARY,
            text = shopNowText?.toAnnotatedText()
        )

        // SEPARATOR
        separatorText?.let {
            Row(
                modifier = Modifier.paddingVertical(dimensions.containerSpacing),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each divider takes weight 1f of the width the label leaves; in a 300 dp row with
                // a label measuring 60 dp including its padding, each line gets 120 dp and the
                // label sits in the middle.
                Divider(
                    modifier = Modifier.height(theme.borders.thin).weight(1f, fill = true),
                    color = AppColors.divider,
                )
                StyledTextField(
                    modifier = Modifier.paddingHorizontal(dimensions.containerSpacing),
                    text = it,
                    style = centeredStyle,
                )
                Divider(
                    modifier = Modifier.height(theme.borders.thin).weight(1f, fill = true),
                    color = AppColors.divider,
                )
            }
        }

        // MESSAGE
        message?.let {
            StyledTextField(
                modifier = Modifier.paddingVertical(dimensions.containerSpacing),
                text = it,
                style = centeredStyle,
            )
        }

        // RETRIEVE LAST CART
        retrieveLastCartText?.let {
            AppButton(
                onClick = retrieveLastCartClicked,
                modifier = buttonModifier,
                variant = ButtonVariant.PRIMARY,
                text = it.toAnnotatedText()
            )
        }

        // EDIT ORDER
        editOrderText?.let {
            AppButton(
                onClick = editOrderClicked,
                modifier = buttonModifier,
                variant = ButtonVariant.OUTLINE,
                text = it.toAnnotatedText()
            )
        }

        // RETRIEVE SHOPPING LIST
        shoppingListText?.let {
            AppButton(
                onClick = retrieveShoppingListClicked,
                modifier = buttonModifier,
                variant = ButtonVariant.OUTLINE,
                text = it.toAnnotatedText()
            )
        }
    }
}

// The theme's sizes are Dp; these pad one axis or one side by such a size.
private fun Modifier.paddingHorizontal(size: Dp) = padding(horizontal = size)

private fun Modifier.paddingVertical(size: Dp) = padding(vertical = size)

private fun Modifier.paddingBottom(bottom: Dp) = padding(bottom = bottom)
