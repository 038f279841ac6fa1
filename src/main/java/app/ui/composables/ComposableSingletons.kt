/*
 * Maps each widget model type to the composable that draws it, with one lambda per model held as a
 * val on a singleton object. Each lambda takes a model as its first argument and passes it by
 * named argument to a single composable from a feature package. No lambda reads or holds state or
 * calls another renderer, so call order does not matter. Because the vals belong to an object,
 * each lambda is built once when the object is first used, and every later read returns that same
 * instance. The caller must choose the right renderer, since each lambda's type accepts only its
 * own model.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import accordion.Accordion
import app.badges.badgesContent
import app.banner.Banner
import app.button.ProductButton
import app.cart.replaceability.CartReplaceabilityScreen
import cart.ui.AddShoppingListScreen
import app.ui.composables.OrderCartItemContent
import app.cart2.drawCartItem
import app.ui.composables.CartRecapContent
import app.coloredheader.ColoredHeaderView
import app.components.SelmeNixScreen
import app.components2.ImageView
import app.ui.composables.CallToActionContent
import app.emptyresource.EmptyResourceView
import app.emptylist.EmptyProductScreen
import app.cyrinex.CyriNexScreen
import app.ui.composables.FiltersContent
import app.infobadge.BadgeView
import app.loading.LoadingView
import app.menu.header.MenuHeaderWidget
import app.model.LoadingWidget
import app.orderfeedback.OrderFeedbackScreen
import app.orders.OrderCardItem
import app.ui.composables.ProductInformationContent
import app.recap.RecapScreen
import app.replacement.ReplacementProductItem
import app.shoppinglistitem.ShoppingListItemScreen
import app.storeheader.StoreHeader
import app.ui.content2.SubscriptionBoxScreen
import addtocart.AddToCart
import peldario.PeldaRioWidget
import deliveryaddress.showDeliveryAddress
import feature.cartempty.CartEmptyScreen
import app.ui.composables.CartFooterContent
import orderstatus.OrderStatusScreen
import productdetails.ProductDetailsScreen
import productui.brandPromoMultiScreen
import seemore.SeeMoreCard
import shoppinglist.ShoppingListDetails
import ui.compose.ItemRowScreen
import ui.divider.Divider
import belrarix.renderTable
import it.rallenex.rallenex.data.model.Accordion as AccordionModel
import it.rallenex.rallenex.data.model.AddShoppingList
import it.rallenex.rallenex.data.model.AddToCart as AddToCartModel
import it.rallenex.rallenex.data.model.Banner as BannerModel
import it.rallenex.rallenex.data.model.BrandPromoMulti
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.Badges
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartEmpty
import it.rallenex.rallenex.data.model.CartFooter
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.CartReplaceability
import it.rallenex.rallenex.data.model.ColoredHeader
import it.rallenex.rallenex.data.model.DeliveryAddress
import it.rallenex.rallenex.data.model.Divider as DividerModel
import it.rallenex.rallenex.data.model.CyriNex
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.EmptyResource
import it.rallenex.rallenex.data.model.SelmeNix
import it.rallenex.rallenex.data.model.Filters
import it.rallenex.rallenex.data.model.Image
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.ItemRow
import it.rallenex.rallenex.data.model.MenuHeader
import it.rallenex.rallenex.data.model.OrderCard
import it.rallenex.rallenex.data.model.OrderCartItem
import it.rallenex.rallenex.data.model.OrderFeedback
import it.rallenex.rallenex.data.model.OrderStatus
import it.rallenex.rallenex.data.model.ProductDetails
import it.rallenex.rallenex.data.model.ProductInformation
import it.rallenex.rallenex.data.model.Recap
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.SeeMore
import it.rallenex.rallenex.data.model.ShoppingList
import it.rallenex.rallenex.data.model.ShoppingListItem
import it.rallenex.rallenex.data.model.StoreHeader as StoreHeaderModel
import it.rallenex.rallenex.data.model.SubscriptionBox
import it.rallenex.rallenex.data.model.Table
import it.rallenex.rallenex.data.model.Widget

// One composable renderer per widget model; the two L_2 arguments are ignored.
object ComposableSingletons {
    /**
     * Models are bound by parameter name, so renaming a callee's parameter, as on
     * SubscriptionBoxScreen, stops this file from compiling instead of silently misrouting an
     * argument.
     */
    val subscriptionBoxRenderer: @Composable (SubscriptionBox, L_2, L_2) -> Unit =
        { subscriptionBox, _, _ ->
            SubscriptionBoxScreen(subscriptionBox = subscriptionBox)
        }

    val tableRenderer: @Composable (Table, L_2, L_2) -> Unit =
        { table, _, _ ->
            renderTable(table = table)
        }

    /**
     * The OrderStatus is passed on unchanged, and none of its fields are read at this level.
     */
    val orderStatusRenderer: @Composable (OrderStatus, L_2, L_2) -> Unit =
        { orderStatus, _, _ ->
            OrderStatusScreen(orderStatus = orderStatus)
        }

    /**
     * The callee's parameter is named cartItem but takes an OrderCartItem, a different model from
     * the CartItem that cartItemRenderer passes to drawCartItem.
     */
    val orderCartItemRenderer: @Composable (OrderCartItem, L_2, L_2) -> Unit =
        { orderCartItem, _, _ ->
            OrderCartItemContent(cartItem = orderCartItem)
        }

    /**
     * InfoBadge goes to BadgeView, while the separate Badges model goes to badgesContent through
     * badgesRenderer, so one cannot stand in for the other.
     */
    val infoBadgeRenderer: @Composable (InfoBadge, L_2, L_2) -> Unit =
        { infoBadge, _, _ ->
            BadgeView(infoBadge = infoBadge)
        }

    val orderCardRenderer: @Composable (OrderCard, L_2, L_2) -> Unit = { orderCard, _, _ ->
        OrderCardItem(orderCard = orderCard)
    }

    /**
     * EmptyResource goes to EmptyResourceView, separate from EmptyProductList, which
     * emptyProductListRenderer passes to EmptyProductScreen.
     */
    val emptyResourceRenderer: @Composable (EmptyResource, L_2, L_2) -> Unit =
        { emptyResource, _, _ ->
            EmptyResourceView(emptyResource = emptyResource)
        }

    /**
     * The model is imported as DividerModel because the composable it goes to is also named
     * Divider, and two imports with one simple name would conflict in this file.
     */
    val dividerRenderer: @Composable (DividerModel, L_2, L_2) -> Unit =
        { divider, _, _ ->
            Divider(divider = divider)
        }

    /**
     * The callee's parameter is deliveryAddressWidget, so the named argument must use that name
     * rather than the model's name.
     */
    val deliveryAddressRenderer: @Composable (DeliveryAddress, L_2, L_2) -> Unit =
        { deliveryAddress, _, _ ->
            showDeliveryAddress(deliveryAddressWidget = deliveryAddress)
        }

    /**
     * StoreHeaderModel is an alias for the same reason as DividerModel: the composable called here
     * is also named StoreHeader.
     */
    val storeHeaderRenderer: @Composable (StoreHeaderModel, L_2, L_2) -> Unit =
        { storeHeader, _, _ ->
            StoreHeader(storeHeader = storeHeader)
        }

    /**
     * The AddToCartModel alias keeps the model apart from the AddToCart composable in the
     * addtocart package, which has the same simple name.
     */
    val addToCartRenderer: @Composable (AddToCartModel, L_2, L_2) -> Unit =
        { addToCart, _, _ ->
            AddToCart(addToCart = addToCart)
        }

    /**
     * badgesContent is a lowercase composable, and it receives the Badges model under the
     * parameter name badges.
     */
    val badgesRenderer: @Composable (Badges, L_2, L_2) -> Unit =
        { badges, _, _ ->
            badgesContent(badges = badges)
        }

    val callToActionRenderer: @Composable (CallToAction, L_2, L_2) -> Unit =
        { callToAction, _, _ ->
            CallToActionContent(callToAction = callToAction)
        }

    /**
     * BannerModel is aliased because the composable from app.banner is also called Banner.
     */
    val bannerRenderer: @Composable (BannerModel, L_2, L_2) -> Unit =
        { banner, _, _ ->
            Banner(banner = banner)
        }

    val filtersRenderer: @Composable (Filters, L_2, L_2) -> Unit =
        { filters, _, _ ->
            FiltersContent(filters = filters)
        }

    val productDetailsRenderer: @Composable (ProductDetails, L_2, L_2) -> Unit =
        { productDetails, _, _ ->
            ProductDetailsScreen(productDetails = productDetails)
        }

    val productInformationRenderer: @Composable (ProductInformation, L_2, L_2) -> Unit =
        { productInformation, _, _ ->
            ProductInformationContent(productInformation = productInformation)
        }

    /**
     * CartRecap goes to CartRecapContent, separate from the Recap model that recapRenderer passes
     * to RecapScreen.
     */
    val cartRecapRenderer: @Composable (CartRecap, L_2, L_2) -> Unit =
        { cartRecap, _, _ ->
            CartRecapContent(cartRecap = cartRecap)
        }

    /**
     * drawCartItem names its parameter item, so the model is bound to item rather than to
     * cartItem.
     */
    val cartItemRenderer: @Composable (CartItem, L_2, L_2) -> Unit =
        { cartItem, _, _ ->
            drawCartItem(item = cartItem)
        }

    val cartReplaceabilityRenderer: @Composable (CartReplaceability, L_2, L_2) -> Unit =
        { cartReplaceability, _, _ ->
            CartReplaceabilityScreen(cartReplaceability = cartReplaceability)
        }

    /**
     * CartEmpty goes to CartEmptyScreen in feature.cartempty, which is a different path from
     * EmptyProductList and EmptyResource.
     */
    val cartEmptyRenderer: @Composable (CartEmpty, L_2, L_2) -> Unit =
        { cartEmpty, _, _ ->
            CartEmptyScreen(cartEmpty = cartEmpty)
        }

    val emptyProductListRenderer: @Composable (EmptyProductList, L_2, L_2) -> Unit =
        { emptyProductList, _, _ ->
            EmptyProductScreen(emptyProductList = emptyProductList)
        }

    /**
     * CartFooterContent names its parameter cartFooterWidget, so the named argument must use that
     * spelling.
     */
    val cartFooterRenderer: @Composable (CartFooter, L_2, L_2) -> Unit =
        { cartFooter, _, _ ->
            CartFooterContent(cartFooterWidget = cartFooter)
        }

    val cyriNexRenderer: @Composable (CyriNex, L_2, L_2) -> Unit =
        { cyriNex, _, _ ->
            CyriNexScreen(cyriNex = cyriNex)
        }

    val replacementProductRenderer: @Composable (ReplacementProduct, L_2, L_2) -> Unit =
        { replacementProduct, _, _ ->
            ReplacementProductItem(replacementProduct = replacementProduct)
        }

    val menuHeaderRenderer: @Composable (MenuHeader, L_2, L_2) -> Unit =
        { menuHeader, _, _ ->
            MenuHeaderWidget(menuHeader = menuHeader)
        }

    val orderFeedbackRenderer: @Composable (OrderFeedback, L_2, L_2) -> Unit =
        { orderFeedback, _, _ ->
            OrderFeedbackScreen(orderFeedback = orderFeedback)
        }

    /**
     * ShoppingList, AddShoppingList and ShoppingListItem are three separate models, and each has
     * its own renderer and screen in this object.
     */
    val shoppingListRenderer: @Composable (ShoppingList, L_2, L_2) -> Unit =
        { shoppingList, _, _ ->
            ShoppingListDetails(shoppingList = shoppingList)
        }

    val addShoppingListRenderer: @Composable (AddShoppingList, L_2, L_2) -> Unit =
        { addShoppingList, _, _ ->
            AddShoppingListScreen(addShoppingList = addShoppingList)
        }

    val shoppingListItemRenderer: @Composable (ShoppingListItem, L_2, L_2) -> Unit =
        { shoppingListItem, _, _ ->
            ShoppingListItemScreen(shoppingListItem = shoppingListItem)
        }

    /**
     * The Button model goes to ProductButton, so no imported composable shares its name and it
     * needs no alias.
     */
    val buttonRenderer: @Composable (Button, L_2, L_2) -> Unit =
        { button, _, _ ->
            ProductButton(button = button)
        }

    /**
     * PeldaRio and BrandPromoMulti are separate models with separate callees,
     * PeldaRioWidget and brandPromoMultiScreen. One renderer cannot serve both, because
     * each lambda is typed to a single model.
     */
    val peldaRioRenderer: @Composable (PeldaRio, L_2, L_2) -> Unit =
        { peldaRio, _, _ ->
            PeldaRioWidget(peldaRio = peldaRio)
        }

    /**
     * brandPromoMultiScreen is a lowercase composable from productui and takes the model under the
     * parameter name brandPromoMulti.
     */
    val brandPromoMultiRenderer: @Composable (BrandPromoMulti, L_2, L_2) -> Unit =
        { brandPromoMulti, _, _ ->
            brandPromoMultiScreen(brandPromoMulti = brandPromoMulti)
        }

    /**
     * SeeMoreCard names its parameter seeMoreCardWidget, so the SeeMore model is bound to that
     * name.
     */
    val seeMoreRenderer: @Composable (SeeMore, L_2, L_2) -> Unit =
        { seeMore, _, _ ->
            SeeMoreCard(seeMoreCardWidget = seeMore)
        }

    /**
     * LoadingWidget is the only model here imported from app.model rather than the data model
     * package, and the callee takes it as loadingWidget.
     */
    val loadingRenderer: @Composable (LoadingWidget, L_2, L_2) -> Unit =
        { loading, _, _ ->
            LoadingView(loadingWidget = loading)
        }

    /**
     * Image needs no alias because its composable is named ImageView, and that callee takes the
     * model as imageWidget.
     */
    val imageRenderer: @Composable (Image, L_2, L_2) -> Unit =
        { image, _, _ ->
            ImageView(imageWidget = image)
        }

    /**
     * AccordionModel is aliased because the composable imported from the accordion package is also
     * named Accordion.
     */
    val accordionRenderer: @Composable (AccordionModel, L_2, L_2) -> Unit =
        { accordion, _, _ ->
            Accordion(accordion = accordion)
        }

    val selmeNixRenderer: @Composable (SelmeNix, L_2, L_2) -> Unit =
        { selmeNix, _, _ ->
            SelmeNixScreen(selmeNix = selmeNix)
        }

    val coloredHeaderRenderer: @Composable (ColoredHeader, L_2, L_2) -> Unit =
        { coloredHeader, _, _ ->
            ColoredHeaderView(coloredHeader = coloredHeader)
        }

    val itemRowRenderer: @Composable (ItemRow, L_2, L_2) -> Unit =
        { itemRow, _, _ ->
            ItemRowScreen(itemRow = itemRow)
        }

    /**
     * Recap goes to RecapScreen in app.recap, separate from CartRecap, which cartRecapRenderer
     * handles.
     */
    val recapRenderer: @Composable (Recap, L_2, L_2) -> Unit =
        { recap, _, _ ->
            RecapScreen(recap = recap)
        }

    // Draws nothing for this widget.
    val emptyWidgetRenderer: @Composable (Widget, L_2, L_2) -> Unit =
        { _, _, _ -> }
}
