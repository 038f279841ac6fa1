/*
 * Renders an add-to-cart control in one of two layouts and binds it to a keyed AddToCartViewModel.
 * AddToCart copies the model into the view model's UI state when the item changes and starts the
 * product collectors. It then passes state fields and view-model click handlers down through
 * AddToCartLayout, which picks the compact or expanded tree; both trees reuse QuantityButtons.
 * Every button click plays a haptic tick before calling its callback. On leaving composition,
 * ExpandedCartDisposableEffect runs with the same view model, and observerJobs keeps one parent
 * job per view model so a rebind can cancel the collectors of the previous item.
 */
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
import androidx.compose.runtime.livedata.observeAsState
import app.buttonui.AppButton
import app.buttonui.ButtonSize
import app.buttonui.ButtonVariant
import app.helpers.EmptyValues
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.AddToCartLabels
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.WeakHashMap
import app.dynamictext.buildAnnotatedString as toCompose
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import app.search.StyledTextField as AnnotatedTextView
import app.ui.theme.LocalAppTheme as LocalTheme
import app.ui.theme.ThemeContent
import app.ui.theme.AppTypography

/**
 * Compact layout: ADD mode shows a single full-width outlined add button with icon and label, and
 * QUANTITY mode shows the stepper row; the passed modifier applies to whichever is shown.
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
    // Captured during composition so the click lambdas, which run outside composition, can still
    // reach the view for haptic feedback.
    val view = LocalView.current
    when (compactState) {
        AddToCartUIState.ButtonMode.ADD -> AppButton(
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
            icon = painterResource(R.drawable.ic_add_to_cart_add),
            textStyle = AppTypography.Label.small,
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
 * Expanded layout: the stepper and the action button each get weight 1f, so with the theme's small
 * spacing between them they split the row's width in half.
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
        QuantityButtons(
            modifier = Modifier.weight(1f),
            quantity = quantityText,
            quantityButtonsStyle = quantityButtonsStyle,
            labels = labels,
            onDecrease = onDecrease,
            onIncrease = onIncrease
        )

        // Gets enabled = false while the cart update reports loading; actionText may be null.
        AppButton(
            onClick = {
                performHapticTick(view)
                onAction()
            },
            modifier = Modifier.weight(1f).testTag("action_button"),
            variant = ButtonVariant.PRIMARY,
            size = ButtonSize.SMALL,
            enabled = !loading,
            text = actionText,
            textStyle = AppTypography.Label.large,
        )
    }
}

/**
 * Stepper: decrease icon, centered quantity text, increase icon. Both icon buttons take their
 * variant from quantityButtonsStyle, and the text's weight 1f gives it all the width left between
 * them.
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
        AppButton(
            onClick = {
                performHapticTick(view)
                onDecrease()
            },
            modifier = Modifier.testTag("decrease_button"),
            variant = quantityButtonsStyle.buttonVariant(),
            size = ButtonSize.SMALL,
            icon = painterResource(R.drawable.ic_add_to_cart_decrease),
        )

        // A null quantity is shown as EmptyValues.EMPTY rather than passed through.
        AnnotatedTextView(
            modifier = Modifier.weight(1f),
            text = quantity ?: EmptyValues.EMPTY,
            style = AppTypography.Body.large.copy(textAlign = TextAlign.Center)
        )

        AppButton(
            onClick = {
                performHapticTick(view)
                onIncrease()
            },
            modifier = Modifier.testTag("increase_button"),
            variant = quantityButtonsStyle.buttonVariant(),
            size = ButtonSize.SMALL,
            icon = painterResource(R.drawable.ic_add_to_cart_increase),
        )
    }
}

// Parent job of the collectors started for each view model, so a rebind can stop the previous ones.
private val observerJobs = WeakHashMap<AddToCartViewModel, Job>()

/**
 * Dispatch only: chooses the tree by style and forwards what each one needs; compact ignores
 * actionText and loading, and expanded ignores compactState and onAdd.
 */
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
 * The binding logic runs in the composition body, so every recomposition re-checks the item. An
 * equal item with non-null checked refreshes the confirmation, an equal item with null checked
 * changes nothing, and a different item rebinds. enabled and onChange are stored only on rebind.
 */
@Composable
fun AddToCart(
    addToCart: AddToCart,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    checked: Boolean? = null,
    onChange: ((Double) -> Unit)? = null
) {
    // Keyed by the item's uniqueId(), so items with different keys get separate view models within
    // the same owner.
    val viewModel: AddToCartViewModel = hiltViewModel(key = addToCart.uniqueId())
    // The same AddToCart only picks up a new checked value; a different one rebinds the whole state
    if (addToCart == viewModel.cartItem && checked != null) {
        viewModel.wasConfirmed = checked
        viewModel.refreshButtonState()
    } else if (addToCart != viewModel.cartItem) {
        viewModel.cartItem = addToCart
        // Overwrites the listed fields from the model: a missing quantityButtonsStyle becomes
        // FILL, and a missing state leaves disabled false and redirectLink null. Fields not listed
        // keep their prior values through copy.
        viewModel.uiState.value = viewModel.getState().copy(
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
        viewModel.previousState = viewModel.getState().copy()
        viewModel.isQuantityEdit = enabled
        viewModel.onQuantityChanged = onChange
        viewModel.wasConfirmed = checked
        // Simulated items only refresh the button state; no product collectors are started.
        if (addToCart.simulate) {
            viewModel.refreshButtonState()
        } else {
            viewModel.refreshButtonState()
            // Each collector runs in viewModelScope until the next rebind or the end of the view
            // model. A null productId starts none of them.
            observerJobs.remove(viewModel)?.cancel()
            // Child of viewModelScope's job: cancelling it stops the four collectors below without
            // cancelling the scope, and clearing the view model cancels it as well.
            val observers = Job(viewModel.viewModelScope.coroutineContext[Job])
            observerJobs[viewModel] = observers
            // Each of the four launches checks productId on its own, reading getState() again, so
            // each one sees the state just written.
            viewModel.getState().productId?.let { productId ->
                viewModel.viewModelScope.launch(observers) { ObserveCartUpdates(viewModel, productId)() }
            }
            viewModel.getState().productId?.let { productId ->
                viewModel.viewModelScope.launch(observers) { viewModel.observerProductInfo(productId) }
            }
            viewModel.getState().productId?.let { productId ->
                viewModel.viewModelScope.launch(observers) { viewModel.observeProductUpdates(productId) }
            }
            viewModel.getState().productId?.let { productId ->
                viewModel.viewModelScope.launch(observers) { ObserveJallaVo(viewModel, productId)() }
            }
        }
    }
    // Keyed on Unit, so the effect is created once when this call enters composition and is
    // disposed when it leaves, not on rebinds; the returned object's dispose() runs at that point.
    DisposableEffect(Unit) {
        ExpandedCartDisposableEffect(viewModel)
    }
    // Starts as false until the LiveData emits, and recomposes whenever the loading state changes.
    val loading = viewModel.cartUpdate.loadingState().observeAsState(false).value
    ThemeContent {
        // Reads the current state on each composition; the click handlers are view-model method
        // references.
        AddToCartLayout(
            modifier = modifier,
            style = viewModel.getState().style,
            compactState = viewModel.getState().compactState,
            actionText = viewModel.getState().actionButtonText,
            loading = loading,
            quantityText = viewModel.getState().quantity,
            quantityButtonsStyle = viewModel.getState().quantityButtonsStyle,
            labels = viewModel.getState().labels,
            onDecrease = viewModel::decreaseClicked,
            onIncrease = viewModel::increaseClicked,
            onAction = viewModel::actionClicked,
            onAdd = viewModel::addClicked,
        )
    }
}

/**
 * Only OUTLINE maps to an outlined button; FILL and every other style give PRIMARY.
 */
fun AddToCart.QuantityButtonsStyle.buttonVariant(): ButtonVariant = when (this) {
    AddToCart.QuantityButtonsStyle.OUTLINE -> ButtonVariant.OUTLINE
    else -> ButtonVariant.PRIMARY
}

/**
 * FLAG_IGNORE_GLOBAL_SETTING makes the tick play even when the system haptic feedback setting is
 * off.
 */
fun performHapticTick(view: View) {
    view.performHapticFeedback(
        HapticFeedbackConstants.VIRTUAL_KEY,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    )
}
