package app.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.architecture.UiAction
import app.model.GenericUiWidget
import app.model.LoadingWidget
import app.ui.theme.ThemeLocals
import app.widget.WidgetCardView
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.BrandPromoMulti
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.FlowRow
import it.rallenex.rallenex.data.model.MenuSection
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.Product
import it.rallenex.rallenex.data.model.ProductDetails
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.VerticalList
import it.rallenex.rallenex.data.model.Widget

/**
 * The View form of the widget dispatcher (the Kotlin form of the compiled createCardView): the
 * widget drawn by [renderItem] in a WidgetCardView, for View screens (widget lists, sticky and
 * footer areas). VerticalList, MenuSection, Promise, FlowRow, LoadingWidget and GenericUiWidget
 * have no card here (null).
 */
fun createCardView(
    widget: Widget,
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner?,
    onUIAction: ((UiAction) -> Unit)?,
): WidgetCardView? {
    if (!widget.hasCardView()) return null
    val cardView = WidgetCardView(context)
    cardView.bindWidget(widget, viewModelStoreOwner, onUIAction)
    when (widget) {
        is Button -> {
            // Keeps the horizontal margins of the root view and applies the vertical spacing.
            val verticalMargin = cardView.resources.getDimensionPixelSize(R.dimen.widget_button_vertical_margin)
            val rootView = cardView.findViewById<View>(R.id.root_card_view_item)
            (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = verticalMargin
                params.bottomMargin = verticalMargin
                rootView.layoutParams = params
            }
        }
        is CallToAction -> {
            // For CallToAction the padding goes on the card itself rather than on the inner root view.
            val verticalPadding = cardView.resources.getDimensionPixelSize(R.dimen.widget_cta_vertical_padding)
            val horizontalPadding = cardView.resources.getDimensionPixelSize(R.dimen.widget_cta_horizontal_padding)
            cardView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
        else -> Unit
    }
    return cardView
}

/** Whether the widget is drawn in a card of its own (see [createCardView]). */
fun Widget.hasCardView(): Boolean = when (this) {
    is VerticalList, is MenuSection, is Promise, is FlowRow, is LoadingWidget, is GenericUiWidget -> false
    else -> true
}

/**
 * Sets the card's content to the widget in the app theme, with the view-model owner the widget's
 * view models come from. Product-like cards (add to cart, product, pelda rio, cart item, product
 * details, brand promo) keep their composition while pooled by a list; the others drop it when
 * the view leaves the window.
 */
fun WidgetCardView.bindWidget(
    widget: Widget,
    viewModelStoreOwner: ViewModelStoreOwner?,
    onUIAction: ((UiAction) -> Unit)?,
) {
    composeView.setViewCompositionStrategy(
        when (widget) {
            is AddToCart, is Product, is PeldaRio, is CartItem, is ProductDetails, is BrandPromoMulti ->
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            else -> ViewCompositionStrategy.DisposeOnDetachedFromWindow
        }
    )
    composeView.setContent {
        ThemeLocals.ThemeContent {
            if (viewModelStoreOwner != null) {
                CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                    widget.renderItem(onUIAction = onUIAction ?: {})
                }
            } else {
                widget.renderItem(onUIAction = onUIAction ?: {})
            }
        }
    }
}
