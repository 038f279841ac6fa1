/*
 * Turns a layout model into UI. Each Widget subtype from the data model is matched to the
 * composable that draws it, so a screen can hold a mixed list of widgets and call renderItem on
 * each one inside composition. Control flows one way: the model value is handed to its composable.
 * User events come back only through onUIAction, as UiAction values, and only from the widgets
 * that are given it. GenericUiWidget carries its own drawing lambda. renderItem keeps no state and
 * needs no call order beyond being called from a composable.
 */
package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import accordion.Accordion as AccordionContent
import addtocart.AddToCart as AddToCartContent
import app.architecture.UiAction
import app.badges.BadgesContent
import app.banner.Banner as BannerContent
import app.cart.ui.CartItemWithReplacement
import app.coloredheader.ColoredHeader as ColoredHeaderContent
import app.components.SelmeNixScreen
import app.compose.shortcut.ShortcutBarScreen
import app.emptyresource.EmptyResourceScreen
import app.button.ProductButton
import app.card.CardWidget
import app.cart.replaceability.CartReplaceabilityScreen
import app.cart2.drawCartItem
import app.cart3.CartRecapContent
import app.category.CategoryWidget
import app.compose.menu.MenuItemWidget
import app.components2.ImageView
import app.cta.CallToActionContent
import app.cyrinex.CyriNexScreen
import app.emptylist.EmptyProductScreen
import app.feature.promise.PromiseContent
import app.feature.widget.TitleSection
import app.filters.FiltersContent
import app.flowrow.FlowRowWidget
import app.horizontallist.horizontalListWidget
import app.infobadge.BadgeView
import app.jalvefen.JalveFen as JalveFenContent
import app.loading.LoadingWidget as LoadingWidgetContent
import app.menu.header.MenuHeaderWidget
import app.model.GenericUiWidget
import app.model.LoadingWidget
import app.offers.OfferWidget
import app.orders.Item as OrderCardItem
import app.orderfeedback.OrderFeedbackScreen
import app.product.compose.StoreWidget
import app.productinfo.ProductInformationContent
import app.recap.RecapScreen
import app.replacement.ReplacementProductItem
import app.shoppinglistitem.ShoppingListItemScreen
import app.slider.SliderWidget
import app.storeheader.StoreHeader as StoreHeaderContent
import app.ui.content2.SubscriptionBoxScreen
import app.ui.product.ProductWidget
import app.ui.widget.TextWidget
import availability.ui.AvailabilityWidget
import belrarix.renderTable
import cart.ui.AddShoppingListScreen
import deliveryaddress.DeliveryAddress as DeliveryAddressContent
import feature.cartempty.CartEmptyScreen
import image.gallery.ui.ShowcaseWidget
import feature.cartfooter.CartFooterContent
import it.rallenex.rallenex.data.model.Accordion
import it.rallenex.rallenex.data.model.AddShoppingList
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.Availability
import it.rallenex.rallenex.data.model.Badges
import it.rallenex.rallenex.data.model.Banner
import it.rallenex.rallenex.data.model.BrandPromoMulti
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.CartEmpty
import it.rallenex.rallenex.data.model.CartFooter
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.CartReplaceability
import it.rallenex.rallenex.data.model.Category
import it.rallenex.rallenex.data.model.ColoredHeader
import it.rallenex.rallenex.data.model.CyriNex
import it.rallenex.rallenex.data.model.DeliveryAddress
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.EmptyResource
import it.rallenex.rallenex.data.model.Filters
import it.rallenex.rallenex.data.model.FlowRow
import it.rallenex.rallenex.data.model.HorizontalLabels
import it.rallenex.rallenex.data.model.HorizontalList
import it.rallenex.rallenex.data.model.Image
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.ItemRow
import it.rallenex.rallenex.data.model.JalveFen
import it.rallenex.rallenex.data.model.MenuHeader
import it.rallenex.rallenex.data.model.MenuItem
import it.rallenex.rallenex.data.model.MenuSection
import it.rallenex.rallenex.data.model.Offer
import it.rallenex.rallenex.data.model.OrderCard
import it.rallenex.rallenex.data.model.OrderCartItem
import it.rallenex.rallenex.data.model.OrderFeedback
import it.rallenex.rallenex.data.model.OrderStatus
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.Product
import it.rallenex.rallenex.data.model.ProductDetails
import it.rallenex.rallenex.data.model.ProductInformation
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.Recap
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.SeeMore
import it.rallenex.rallenex.data.model.SelmeNix
import it.rallenex.rallenex.data.model.ShoppingList
import it.rallenex.rallenex.data.model.ShoppingListItem
import it.rallenex.rallenex.data.model.ShortcutBar
import it.rallenex.rallenex.data.model.Showcase
import it.rallenex.rallenex.data.model.Slider
import it.rallenex.rallenex.data.model.Store
import it.rallenex.rallenex.data.model.StoreHeader
import it.rallenex.rallenex.data.model.SubscriptionBox
import it.rallenex.rallenex.data.model.Table
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.Title
import it.rallenex.rallenex.data.model.VelbeVia
import it.rallenex.rallenex.data.model.VerticalList
import it.rallenex.rallenex.data.model.Widget
import orderstatus.OrderStatusScreen
import peldario.PeldaRioWidget
import productdetails.ProductDetailsScreen
import productui.brandPromoMultiScreen
import seemore.SeeMoreUi
import shoppinglist.ShoppingListDetails
import ui.compose.ItemRowScreen
import ui.labels.horizontalLabelsWidget
import ui.divider.Divider as DividerContent
import velbevia.VelbeViaWidget

/**
 * Draws one widget, chosen by its runtime type: the Kotlin form of the compiled WidgetUiRenderer
 * of the first commit. [modifier] reaches only the widgets that take one (info badge, offer); [cartOwner]
 * is the slider's visibility; [cartOps] is carried along and read by no widget. VerticalList and
 * MenuSection draw nothing here (flattenItems replaces them with their headers and children); a
 * widget type with no branch fails with NoWhenBranchMatchedException instead of drawing nothing.
 */
@Composable
fun Widget.renderItem(
    modifier: Modifier? = null,
    cartOwner: LiveData<Boolean>? = null,
    @Suppress("UNUSED_PARAMETER") cartOps: LiveData<Boolean>? = null,
    onUIAction: (UiAction) -> Unit = {},
) {
    // Branches are tried top to bottom and the first `is` match wins, so if one model type ever
    // extends another listed type, the order decides which composable draws it. Binding this to
    // widget lets each branch use the smart-cast subtype. Widgets such as DeliveryAddress,
    // AddToCart or Filters get only the model, so nothing they do reaches onUIAction through here.
    // GenericUiWidget's ui lambda is invoked by hand with the current composer and 0 as its change
    // flags. A new Widget subtype needs its own branch above else, or drawing it throws during
    // composition.
    when (val widget = this) {
        is HorizontalList -> horizontalListWidget(widget, onUIAction)
        is Title -> TitleSection(widget, onUIAction)
        is DeliveryAddress -> DeliveryAddressContent(widget)
        is Store -> StoreWidget(widget, onUIAction)
        is AddToCart -> AddToCartContent(widget)
        is Product -> ProductWidget(widget, onUIAction)
        is HorizontalLabels -> horizontalLabelsWidget(widget, onUIAction)
        is Filters -> FiltersContent(widget)
        is CartFooter -> CartFooterContent(widget)
        is CyriNex -> CyriNexScreen(widget)
        is OrderFeedback -> OrderFeedbackScreen(widget)
        is Button -> ProductButton(widget)
        is CallToAction -> CallToActionContent(callToAction = widget)
        is Image -> ImageView(widget)
        is ShortcutBar -> ShortcutBarScreen(widget)
        is PeldaRio -> PeldaRioWidget(widget)
        is Divider -> DividerContent(widget)
        is Table -> renderTable(widget)
        is SubscriptionBox -> SubscriptionBoxScreen(widget)
        is ColoredHeader -> ColoredHeaderContent(widget)
        is InfoBadge -> BadgeView(widget, modifier)
        is Card -> CardWidget(widget, onUIAction)
        is OrderCard -> OrderCardItem(widget)
        is OrderStatus -> OrderStatusScreen(widget)
        is Badges -> BadgesContent(widget)
        is CartItem -> drawCartItem(cartItem = widget)
        is MenuHeader -> MenuHeaderWidget(widget)
        is Text -> TextWidget(text = widget, onUIAction = onUIAction)
        is Availability -> AvailabilityWidget(widget, onUIAction)
        is Slider -> SliderWidget(widget, cartOwner, onUIAction)
        is Offer -> OfferWidget(modifier, widget, onUIAction)
        is CartEmpty -> CartEmptyScreen(widget)
        is Category -> CategoryWidget(widget, onUIAction)
        is MenuItem -> MenuItemWidget(widget, onUIAction)
        is VelbeVia -> VelbeViaWidget(widget, onUIAction)
        is JalveFen -> JalveFenContent(widget, onUIAction)
        is OrderCartItem -> CartItemWithReplacement(widget)
        is Accordion -> AccordionContent(widget)
        is ProductInformation -> ProductInformationContent(widget)
        is Recap -> RecapScreen(widget)
        is CartRecap -> CartRecapContent(widget)
        is Showcase -> ShowcaseWidget(widget, onUIAction)
        is ProductDetails -> ProductDetailsScreen(widget)
        is Banner -> BannerContent(widget)
        is SeeMore -> SeeMoreUi.SeeMoreCard(widget)
        is EmptyProductList -> EmptyProductScreen(widget)
        is CartReplaceability -> CartReplaceabilityScreen(widget)
        is BrandPromoMulti -> brandPromoMultiScreen(widget)
        is AddShoppingList -> AddShoppingListScreen(widget)
        is ShoppingListItem -> ShoppingListItemScreen(widget)
        is ShoppingList -> ShoppingListDetails(widget)
        is StoreHeader -> StoreHeaderContent(widget)
        is ItemRow -> ItemRowScreen(itemRow = widget)
        is EmptyResource -> EmptyResourceScreen(widget)
        is Promise -> PromiseContent(widget, onUIAction = onUIAction)
        is SelmeNix -> SelmeNixScreen(widget)
        is ReplacementProduct -> ReplacementProductItem(widget)
        is FlowRow -> FlowRowWidget.Screen(flowRow = widget, onUIAction = onUIAction)
        is LoadingWidget -> LoadingWidgetContent(widget)
        is GenericUiWidget -> widget.ui.invoke(currentComposer, 0)
        is VerticalList -> Unit
        is MenuSection -> Unit
        else -> throw NoWhenBranchMatchedException()
    }
}
