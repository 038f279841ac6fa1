/*
 * Renders a product information widget. ProductInformationContent copies the widget's data into a
 * view model keyed by widgetId, then passes the stored values to ProductDetailsSection. That
 * section draws a description, an optional call-for-details checkbox row and an optional
 * accordion. The checkbox state is read from the view model's cart LiveData, and every toggle goes
 * back through onCallForDetailsChange to the cart handler.
 */
package app.productinfo

import androidx.compose.ui.text.AnnotatedString
import accordion.Accordion
import app.dynamictext.buildAnnotatedString
import app.search.StyledTextField
import search2.PaddedChip as CheckboxItem
import app.ui.padding.paddingStart
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import app.theme.ColorDefaults
import app.ui.theme.AppTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import it.rallenex.rallenex.data.model.Accordion
import it.rallenex.rallenex.data.model.ProductInformation
import java.util.UUID

/* ================================================================================================
 * Content
 * ================================================================================================ */
@Composable
fun ProductInformationContent(
    productInformation: ProductInformation,
) {
    // Keying by widgetId gives each widget its own view model in the current ViewModelStoreOwner,
    // so two product widgets on one screen do not share ids or cart state.
    val viewModel = hiltViewModel<ProductInformationViewModel>(key = productInformation.widgetId)

    // These assignments run on every recomposition. The view model's productId takes the widget's
    // storeId and its variantId takes the widget's productId, and all cart reads and writes use
    // that pair.
    viewModel.productId = productInformation.storeId
    viewModel.variantId = productInformation.productId
    viewModel.descriptionComponents = productInformation.disclaimer?.buildAnnotatedString()
    // Only when callForDetails is present: its defaultValue is pushed to the cart once for each
    // id pair, skipped if either id is null.
    productInformation.callForDetails?.let { callForDetails ->
        viewModel.callForDetailsComponents = callForDetails.label.buildAnnotatedString()
        val productId = viewModel.productId
        if (productId != null) {
            val variantId = viewModel.variantId
            if (variantId != null) {
                // The effect is keyed on the id pair, so it runs once per distinct pair and is not
                // rerun when only checked changes; e.g. ids ("a","b") write checked once, and a
                // later change to ("a","c") writes again.
                LaunchedEffect(productId, variantId) {
                    viewModel.cartUpdate.updateCart(productId, variantId, callForDetails.checked)
                }
            }
        }
    }
    // An empty list yields null and hides the accordion; otherwise a new Accordion with a fresh
    // random widgetId is built on every recomposition.
    viewModel.accordion = when {
        productInformation.list.isEmpty() -> null
        else -> Accordion(
            widgetId = UUID.randomUUID().toString(),
            widgetType = "accordion",
            list = productInformation.list
        )
    }

    // cartLive is a getter, so each recomposition fetches the LiveData again; the observed state
    // stays null until the LiveData holds a value, and null is drawn as unchecked.
    val cartLive = viewModel.cartLive
    val callForDetailsChecked by cartLive.observeAsState()

    ThemeContent {
        ProductDetailsSection(
            descriptionComponents = viewModel.descriptionComponents,
            callForDetailsComponents = viewModel.callForDetailsComponents,
            callForDetailsChecked = callForDetailsChecked ?: false,
            accordion = viewModel.accordion,
            onCallForDetailsChange = viewModel::onCallForDetailsChange
        )
    }
}

/* ================================================================================================
 * Product Details Section
 * ================================================================================================ */
@Composable
fun ProductDetailsSection(
    modifier: Modifier = Modifier,
    descriptionComponents: AnnotatedString?,
    callForDetailsComponents: AnnotatedString?,
    callForDetailsChecked: Boolean,
    accordion: Accordion?,
    onCallForDetailsChange: (Boolean) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().background(ColorDefaults.background)
    ) {
        StyledTextField(
            modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.elementSpacing.medium),
            text = descriptionComponents,
            maxLines = Int.MAX_VALUE,
            style = AppTypography.current.body.medium
        )
        if (callForDetailsComponents != null) {
            // The whole row is clickable and sends the negation of the shown state, so tapping the
            // text while the box is unchecked calls onCallForDetailsChange(true), the same
            // callback the checkbox uses.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCallForDetailsChange(!callForDetailsChecked) }
                    .padding(
                        start = LocalDimensions.current.elementSpacing.medium,
                        end = LocalDimensions.current.elementSpacing.medium,
                        bottom = LocalDimensions.current.elementSpacing.medium
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CheckboxItem(checked = callForDetailsChecked, onCheckedChange = onCallForDetailsChange)
                StyledTextField(
                    modifier = Modifier.paddingStart(LocalDimensions.current.elementSpacing.medium),
                    text = callForDetailsComponents,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.current.label.small
                )
            }
        }
        if (accordion != null) {
            Accordion(accordion = accordion)
        }
    }
}
