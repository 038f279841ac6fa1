package addtocart

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import borders.borderStroke
import buttonui.Button
import app.buttonui.ButtonSize
import app.buttonui.ButtonVariant
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.AddToCartLabels
import kotlinx.coroutines.launch
import markup.toCompose
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import textui.AnnotatedTextView
import theme.LocalTheme
import app.ui.theme.ThemeContent
import it.rallenex.design.Colors
import tokens.Typography

/**
 * Compact form that shows either the add button or the stepper, depending on compactState.
 */
@Composable
fun CompactAddOrQuantity(
    modifier: Modifier,
    compactState: AddToCartUIState.ButtonMode,
    quantityText: AnnotatedString?,
    quantityButtonsStyle: AddToCart.QuantityButtonsStyle,
    labels: AddToCartLabels,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onAdd: () -> Unit
) {
    // Read during composition because the click lambdas are not composable. Every click plays the
    // tick before calling back.
    val view = LocalView.current
    when (compactState) {
        // ADD shows a single outline button, and QUANTITY replaces it with the stepper in the same
        // slot.
        AddToCartUIState.ButtonMode.ADD -> Button(
            onClick = {
                performHapticTick(view)
                onAdd()
            },
            modifier = modifier
                .defaultMinSize(minHeight = ButtonMinHeight)
                .testTag("add_button")
                .fillMaxWidth(),
            variant = ButtonVariant.OUTLINE,
            size = ButtonSize.SMALL,
            text = labels.add.toCompose(),
            contentPadding = ButtonContentPadding,
            icon = painterResource(2131165485),
            iconTint = Colors.OutlineContent,
            iconSize = buttonIconSize(),
            textStyle = Typography.Label.small,
            maxLines = 1,
            border = borderStroke(Colors.Border, LocalTheme.current.strokes.thin),
            contentDescription = labels.add.toString(),
            selected = false
        )
        AddToCartUIState.ButtonMode.QUANTITY -> {
            QuantityButtons(
                modifier = modifier,
                quantity = quantityText,
                quantityButtonsStyle = quantityButtonsStyle,
                labels = labels,
                onDecrease = onDecrease,
                onIncrease = onIncrease
            )
        }
    }
}

/**
 * Expanded form with the stepper and a primary action button side by side.
 */
@Composable
fun ExpandedQuantityRow(
    modifier: Modifier,
    actionText: AnnotatedString?,
    loading: Boolean,
    quantityText: AnnotatedString?,
    quantityButtonsStyle: AddToCart.QuantityButtonsStyle,
    labels: AddToCartLabels,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onAction: () -> Unit
) {
    val view = LocalView.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalTheme.current.spacing.small),
        modifier = modifier
            .paddingHorizontal(LocalTheme.current.spacing.medium)
            .paddingVertical(LocalTheme.current.spacing.small)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both children weigh 1f, so the stepper and the action button split the row equally.
        QuantityButtons(
            modifier = Modifier.weight(1f),
            quantity = quantityText,
            quantityButtonsStyle = quantityButtonsStyle,
            labels = labels,
            onDecrease = onDecrease,
            onIncrease = onIncrease
        )

        Button(
            onClick = {
                performHapticTick(view)
                onAction()
            },
            modifier = Modifier.weight(1f).testTag("action_button"),
            variant = ButtonVariant.PRIMARY,
            size = ButtonSize.SMALL,
            loading = loading,
            text = actionText,
            textStyle = Typography.Label.large,
            contentPadding = ButtonContentPadding,
            selected = false
        )
    }
}

/**
 * Decrease button, centred quantity and increase button, all sized by the shared minimum height.
 */
@Composable
fun QuantityButtons(
    modifier: Modifier,
    quantity: AnnotatedString?,
    quantityButtonsStyle: AddToCart.QuantityButtonsStyle,
    labels: AddToCartLabels,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit
) {
    val view = LocalView.current
    Row(
        modifier = modifier.defaultMinSize(minHeight = ButtonMinHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Button(
            onClick = {
                performHapticTick(view)
                onDecrease()
            },
            modifier = Modifier.testTag("decrease_button"),
            variant = quantityButtonsStyle.buttonVariant(),
            size = ButtonSize.SMALL,
            contentPadding = quantityButtonPadding(),
            icon = painterResource(2131165567),
            iconSize = buttonIconSize(),
            iconTint = when (quantityButtonsStyle) {
                // Same split as buttonVariant, so the icon colour matches the button fill.
                AddToCart.QuantityButtonsStyle.OUTLINE -> Colors.OutlineContent
                else -> Colors.FilledContent
            },
            border = borderStroke(Colors.Border, LocalTheme.current.strokes.thin),
            contentDescription = labels.decrease.toString(),
            selected = false
        )

        // A null quantity shows as empty text. The weight lets the label take all space between
        // the two buttons.
        AnnotatedTextView(
            modifier = Modifier.weight(1f),
            text = quantity ?: EmptyValues.EMPTY,
            style = Typography.Body.large.copy(textAlign = TextAlign.Center)
        )

        Button(
            onClick = {
                performHapticTick(view)
                onIncrease()
            },
            modifier = Modifier.testTag("increase_button"),
            variant = quantityButtonsStyle.buttonVariant(),
            size = ButtonSize.SMALL,
            contentPadding = quantityButtonPadding(),
            icon = painterResource(2131165466),
            iconSize = buttonIconSize(),
            iconTint = when (quantityButtonsStyle) {
                AddToCart.QuantityButtonsStyle.OUTLINE -> Colors.OutlineContent
                else -> Colors.FilledContent
            },
            border = borderStroke(Colors.Border, LocalTheme.current.strokes.thin),
            contentDescription = labels.increase.toString(),
            selected = false
        )
    }
}

@Composable
fun AddToCartLayout(
    modifier: Modifier,
    style: AddToCart.DisplayStyle,
    compactState: AddToCartUIState.ButtonMode,
    actionText: AnnotatedString?,
    loading: Boolean,
    quantityText: AnnotatedString?,
    quantityButtonsStyle: AddToCart.QuantityButtonsStyle,
    labels: AddToCartLabels,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onAction: () -> Unit,
    onAdd: () -> Unit
) {
    // compactState is used only in COMPACT, and actionText and loading only in EXPANDED.
    when (style) {
        AddToCart.DisplayStyle.COMPACT -> CompactAddOrQuantity(
            modifier = modifier,
            compactState = compactState,
            quantityText = quantityText,
            quantityButtonsStyle = quantityButtonsStyle,
            labels = labels,
            onDecrease = onDecrease,
            onIncrease = onIncrease,
            onAdd = onAdd
        )
        AddToCart.DisplayStyle.EXPANDED -> ExpandedQuantityRow(
            modifier = modifier,
            actionText = actionText,
            loading = loading,
            quantityText = quantityText,
            quantityButtonsStyle = quantityButtonsStyle,
            labels = labels,
            onDecrease = onDecrease,
            onIncrease = onIncrease,
            onAction = onAction,
        )
    }
}

/**
 * enabled defaults to false. A null checked leaves the stored value untouched on rebinds of the
 * same AddToCart. onChange receives the quantity as a Double.
 */
@Composable
fun AddToCart(
    addToCart: AddToCart,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    checked: Boolean? = null,
    onChange: ((Double) -> Unit)? = null
) {
    // One view model per uniqueId. Two items with the same id share state, and different ids never
    // do.
    val viewModel: AddToCartViewModel = hiltViewModel(key = addToCart.uniqueId())
    // The same AddToCart only picks up a new checked value; a different one rebinds the whole state
    if (addToCart == viewModel.addToCart && checked != null) {
        viewModel.checked = checked
        viewModel.refresh()
    } else if (addToCart != viewModel.addToCart) {
        viewModel.addToCart = addToCart
        // A missing quantityButtonsStyle falls back to FILL, and a missing state counts as not
        // disabled.
        viewModel.uiState = viewModel.uiState.copy(
            style = addToCart.style,
            quantityButtonsStyle = addToCart.quantityButtonsStyle ?: AddToCart.QuantityButtonsStyle.FILL,
            labels = addToCart.labels,
            minimum = addToCart.minimum,
            step = addToCart.step,
            symbol = addToCart.symbol,
            decimals = addToCart.decimals,
            decimalSeparator = addToCart.decimalSeparator,
            displayMultiplier = addToCart.displayMultiplier,
            displayDecimals = addToCart.displayDecimals,
            locationId = addToCart.locationId,
            storeId = addToCart.storeId,
            productId = addToCart.productId,
            simulate = addToCart.simulate,
            productTracking = addToCart.productTracking,
            cartQuantity = addToCart.cartQuantity,
            disabled = addToCart.state?.disabled ?: false,
            redirectLink = addToCart.state?.redirectLink
        )
        // Copy of the freshly bound state, read again when the expanded view is disposed
        viewModel.previousState = viewModel.uiState.copy()
        // These are set only when a different AddToCart is bound. With the same AddToCart, later
        // enabled or onChange values are not passed on.
        viewModel.enabled = enabled
        viewModel.onQuantityChanged = onChange
        viewModel.checked = checked
        // Simulated items only refresh and start no observers. Real items refresh first and then
        // start the collectors.
        if (addToCart.simulate) {
            viewModel.refresh()
        } else {
            viewModel.refresh()
            // Each collector runs in viewModelScope, so it lives as long as the view model. A null
            // productId starts none of them.
            viewModel.uiState.productId?.let { productId ->
                viewModel.viewModelScope.launch { viewModel.observeQuantity(productId) }
            }
            viewModel.uiState.productId?.let { productId ->
                viewModel.viewModelScope.launch { viewModel.observeAvailability(productId) }
            }
            viewModel.uiState.productId?.let { productId ->
                viewModel.viewModelScope.launch { viewModel.observeCartUpdates(productId) }
            }
            viewModel.uiState.productId?.let { productId ->
                viewModel.viewModelScope.launch { viewModel.observeErrors(productId) }
            }
        }
    }
    // Keyed on Unit, so the effect is registered once per entry into composition and disposed only
    // when this call leaves it. Changing the AddToCart while it stays on screen does not
    // re-register it.
    DisposableEffect(Unit) {
        ExpandedCartDisposableEffect(viewModel)
    }
    ThemeContent {
        // The callbacks go straight to the view model, which owns all quantity changes.
        AddToCartLayout(
            modifier = modifier,
            style = viewModel.uiState.style,
            compactState = viewModel.uiState.compactState,
            actionText = viewModel.uiState.actionText,
            loading = viewModel.uiState.loading,
            quantityText = viewModel.uiState.quantityText,
            quantityButtonsStyle = viewModel.uiState.quantityButtonsStyle,
            labels = viewModel.uiState.labels,
            onDecrease = viewModel::decreaseClicked,
            onIncrease = viewModel::increaseClicked,
            onAction = viewModel::actionClicked,
            onAdd = viewModel::addClicked,
        )
    }
}

/**
 * Only OUTLINE maps to an outline button. FILL and any other style become PRIMARY.
 */
fun AddToCart.QuantityButtonsStyle.buttonVariant(): ButtonVariant = when (this) {
    AddToCart.QuantityButtonsStyle.OUTLINE -> ButtonVariant.OUTLINE
    else -> ButtonVariant.PRIMARY
}

/**
 * FLAG_IGNORE_GLOBAL_SETTING requests the tick even when the system-wide haptic setting is off.
 */
fun performHapticTick(view: View) {
    view.performHapticFeedback(
        HapticFeedbackConstants.VIRTUAL_KEY,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    )
}
