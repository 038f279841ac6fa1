/*
 * Renders one replacement product as a selectable card in Jetpack Compose. ReplacementProductItem
 * builds a ReplacementProductUIState from a ReplacementProduct and writes it into a Hilt view
 * model keyed by the product's widget id. It then hands that state to ReplacementProductsContent
 * inside AppTheme. ReplacementProductsContent unpacks the state into the plain parameters of
 * ReplacementProductCard, which draws the image, texts, a switch and a divider. User actions
 * travel back the other way: a tap on the card or on the switch calls a no-argument lambda that
 * forwards to the view model.
 */
package app.replacement

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import app.search.StyledTextField as DynamicText
import androidx.compose.material3.Switch
import app.theme.AppTheme
import app.ui.theme.LocalDimensions
import extensions.orFalse
import app.dynamictext.buildAnnotatedString as buildAnnotatedText
import app.dynamictext.buildAnnotatedStringWithFallback as buildComponentsText
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ReplacementProduct
import app.ui.theme.AppTypography
import app.theme.ColorDefaults
import app.ui.theme.Color2 as TextColor
import app.ui.modifier.thenIf
import ui.divider.DividerLine

/**
 * Only the display fields and the selection flag reach the card; tracking, the ids and source stay
 * in the state and are not passed on.
 */
@Composable
fun ReplacementProductsContent(
    uiState: ReplacementProductUIState,
    onReplacementProductClick: () -> Unit,
    onSelectReplacementProduct: () -> Unit,
) {
    ReplacementProductCard(
        link = uiState.link,
        image = uiState.image,
        amount = uiState.amount,
        name = uiState.name,
        description = uiState.description,
        pricePerType = uiState.pricePerType,
        seeTheProduct = uiState.seeTheProduct,
        isSelected = uiState.isSelected,
        onReplacementProductClick = onReplacementProductClick,
        onSelectReplacementProduct = onSelectReplacementProduct
    )
}

@Composable
fun ReplacementProductItem(
    replacementProduct: ReplacementProduct,
    originalProductId: String? = null
) {
    // Keying by widgetId gives each widget its own view model instance within the current
    // ViewModelStoreOwner, so several items on one screen do not share state.
    val vm = hiltViewModel<ReplacementProductViewModel>(key = replacementProduct.widgetId)
    // The state is rebuilt from the product on every composition.
    vm.uiState.value = ReplacementProductUIState(
        isSelected = replacementProduct.selected.orFalse(),
        image = replacementProduct.thumbnail,
        name = replacementProduct.name.buildAnnotatedText(),
        description = replacementProduct.description?.buildComponentsText(TextColor.GRAY_100),
        pricePerType = replacementProduct.pricePerType?.buildComponentsText(TextColor.GRAY_100),
        amount = replacementProduct.amount.buildAnnotatedText(),
        seeTheProduct = replacementProduct.buttonSeeProduct?.buildComponentsText(TextColor.NAVY_100),
        link = replacementProduct.link,
        tracking = replacementProduct.tracking,
        replacedProductId = replacementProduct.replacedProductId,
        locationId = replacementProduct.locationId,
        storeId = replacementProduct.storeId,
        id = replacementProduct.id,
        itemId = replacementProduct.itemId,
        originalProductId = originalProductId,
        source = replacementProduct.replacementSource,
    )
    AppTheme {
        ReplacementProductsContent(
            uiState = vm.uiState.value,
            onReplacementProductClick = { vm.onReplacementProductClick() },
            onSelectReplacementProduct = { vm.onSelectReplacementProduct() }
        )
    }
}

@Composable
fun ReplacementProductCard(
    link: String,
    image: String?,
    amount: AnnotatedString,
    name: AnnotatedString,
    description: AnnotatedString?,
    pricePerType: AnnotatedString?,
    seeTheProduct: AnnotatedString?,
    isSelected: Boolean,
    onReplacementProductClick: () -> Unit,
    onSelectReplacementProduct: () -> Unit
) {
    // The clickable modifier is passed with link.isNotEmpty() as its condition. The two background
    // modifiers carry opposite conditions, isSelected and !isSelected, so the background colour
    // follows the selection flag.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .thenIf(link.isNotEmpty(), Modifier.clickable {
                onReplacementProductClick()
            })
            .thenIf(isSelected, Modifier.background(ColorDefaults.selectedBackground))
            .thenIf(!isSelected, Modifier.background(ColorDefaults.background))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalDimensions.current.spacing.medium),
        ) {
            // The width comes from a dimension resource and aspectRatio(1f) makes the height equal
            // to it. ContentScale.Fit keeps the whole image inside that square, and a null
            // contentDescription gives the image no accessibility label.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.replacement_product_image_width))
                    .aspectRatio(1f),
                placeholder = painterResource(R.drawable.img_product_placeholder),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.width(LocalDimensions.current.spacing.medium))
            // weight(1f) gives the text column whatever width is left after the image, both
            // spacers and the switch.
            Column(modifier = Modifier.weight(1f)) {
                // Amount, name and description are capped at two lines each, while pricePerType
                // and the see-the-product label pass no maxLines.
                DynamicText(text = amount, maxLines = 2, style = AppTypography.Body.regular)
                DynamicText(text = name, maxLines = 2, style = AppTypography.Body.regular)
                DynamicText(
                    text = description,
                    maxLines = 2,
                    style = AppTypography.Body.regular.copy(color = ColorDefaults.secondaryText)
                )
                DynamicText(
                    text = pricePerType,
                    style = AppTypography.Body.regular.copy(color = ColorDefaults.secondaryText)
                )
                DynamicText(
                    modifier = Modifier.padding(top = LocalDimensions.current.spacing.small),
                    text = seeTheProduct,
                    style = AppTypography.Label.regular.copy(color = ColorDefaults.linkText)
                )
            }
            Spacer(Modifier.width(LocalDimensions.current.spacing.medium))
            // The callback ignores the new checked value, so the switch only shows a different
            // state once isSelected changes in the state supplied by the caller.
            Switch(
                checked = isSelected,
                modifier = Modifier.alignByBaseline(),
                onCheckedChange = { onSelectReplacementProduct() }
            )
        }

        DividerLine(
            color = ColorDefaults.divider
        )
    }
}
