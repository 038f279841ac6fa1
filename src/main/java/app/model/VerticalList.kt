/*
 * Tells a Moshi builder how to decode and encode the abstract Widget type: the string in each
 * object's "widget_type" field picks which concrete class reads the rest of that object. The JSON
 * must carry the label written here, not the class name, so "collapsible-list" yields JalveFen and
 * "vertical-banner" yields VelbeVia. GenericUiWidget and LoadingWidget have no label in this
 * table, so this adapter can neither read nor write them. Registering search suggestions on the
 * same builder does not clash, because that adapter is keyed to ModelBase rather than Widget.
 */
package app.model

import it.rallenex.rallenex.data.model.Accordion
import it.rallenex.rallenex.data.model.AddShoppingList
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.Availability
import it.rallenex.rallenex.data.model.Badges
import it.rallenex.rallenex.data.model.Banner
import it.rallenex.rallenex.data.model.BrandPromoMulti
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.CartEmpty
import it.rallenex.rallenex.data.model.CartFooter
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.CartReplaceability
import it.rallenex.rallenex.data.model.Category
import it.rallenex.rallenex.data.model.JalveFen
import it.rallenex.rallenex.data.model.ColoredHeader
import it.rallenex.rallenex.data.model.DeliveryAddress
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.CyriNex
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.EmptyResource
import it.rallenex.rallenex.data.model.SelmeNix
import it.rallenex.rallenex.data.model.Filters
import it.rallenex.rallenex.data.model.FlowRow
import it.rallenex.rallenex.data.model.HorizontalLabels
import it.rallenex.rallenex.data.model.HorizontalList
import it.rallenex.rallenex.data.model.Image
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.ItemRow
import it.rallenex.rallenex.data.model.MenuHeader
import it.rallenex.rallenex.data.model.MenuItem
import it.rallenex.rallenex.data.model.MenuSection
import it.rallenex.rallenex.data.model.Offer
import it.rallenex.rallenex.data.model.OrderCard
import it.rallenex.rallenex.data.model.OrderCartItem
import it.rallenex.rallenex.data.model.OrderFeedback
import it.rallenex.rallenex.data.model.OrderStatus
import it.rallenex.rallenex.data.model.Product
import it.rallenex.rallenex.data.model.ProductDetails
import it.rallenex.rallenex.data.model.ProductInformation
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.Recap
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.SeeMore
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
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Has an effect only if called on the builder before build(). The factory answers requests for
 * exactly Widget and nothing else, so asking Moshi directly for a subtype such as Product uses
 * that class's own adapter, which neither reads nor writes the widget_type label. Every label must
 * be distinct, because the factory rejects a repeated label while the table is being built. The
 * order of the withSubtype calls has no effect on which class is chosen. To add a widget kind,
 * append one withSubtype pair whose label matches what the JSON sends.
 */
fun Moshi.Builder.registerVerticalList() {
    // When decoding, an object whose widget_type is missing or matches none of these labels makes
    // Moshi throw a JsonDataException, because no fallback adapter or default value is set. For
    // example, {"widget_type":"carousel"} fails the parse instead of being skipped. When encoding,
    // the adapter looks up the value's exact runtime class, writes its label first and then that
    // class's own fields. A subclass of a listed class that is not itself listed therefore cannot
    // be written.
    this.add(
        PolymorphicJsonAdapterFactory.of(Widget::class.java, "widget_type")
            .withSubtype(VerticalList::class.java, "vertical-list")
            .withSubtype(MenuSection::class.java, "menu-section")
            .withSubtype(HorizontalList::class.java, "horizontal-list")
            .withSubtype(Slider::class.java, "slider")
            .withSubtype(HorizontalLabels::class.java, "horizontal-labels")
            .withSubtype(Badges::class.java, "badges")
            .withSubtype(Store::class.java, "store")
            .withSubtype(ColoredHeader::class.java, "colored-header")
            .withSubtype(StoreHeader::class.java, "store-header")
            .withSubtype(Availability::class.java, "availability")
            .withSubtype(Product::class.java, "product")
            .withSubtype(Category::class.java, "category")
            .withSubtype(Banner::class.java, "banner")
            .withSubtype(VelbeVia::class.java, "vertical-banner")
            .withSubtype(Offer::class.java, "offer")
            .withSubtype(ProductDetails::class.java, "product-details")
            .withSubtype(ProductInformation::class.java, "product-information")
            .withSubtype(PeldaRio::class.java, "brand-promo-progress" )
            .withSubtype(BrandPromoMulti::class.java, "brand-promo-multi" )
            .withSubtype(EmptyProductList::class.java, "empty-product-list")
            .withSubtype(Accordion::class.java, "accordion")
            .withSubtype(Table::class.java, "table")
            .withSubtype(Showcase::class.java, "showcase")
            .withSubtype(CartItem::class.java, "cart-item")
            .withSubtype(Recap::class.java, "recap")
            .withSubtype(CartRecap::class.java, "cart-recap")
            .withSubtype(CartReplaceability::class.java, "cart-replaceability")
            .withSubtype(CartEmpty::class.java, "cart-empty")
            .withSubtype(CartFooter::class.java, "cart-footer")
            .withSubtype(CyriNex::class.java, "edit-order-info")
            .withSubtype(ReplacementProduct::class.java, "replacement-product")
            .withSubtype(ShoppingListItem::class.java, "shopping-list-item")
            .withSubtype(OrderFeedback::class.java, "order-feedback")
            .withSubtype(SelmeNix::class.java, "fidelity-card")
            .withSubtype(ShoppingList::class.java, "shopping-list")
            .withSubtype(AddShoppingList::class.java, "add-shopping-list")
            .withSubtype(MenuItem::class.java, "menu-item")
            .withSubtype(Card::class.java, "card")
            .withSubtype(MenuHeader::class.java, "menu-header")
            .withSubtype(EmptyResource::class.java, "empty-resource")
            .withSubtype(CallToAction::class.java, "call-to-action")
            .withSubtype(AddToCart::class.java, "add-to-cart")
            .withSubtype(DeliveryAddress::class.java, "delivery-address")
            .withSubtype(Button::class.java, "button")
            .withSubtype(Filters::class.java, "filters")
            .withSubtype(SeeMore::class.java, "see-more")
            .withSubtype(Image::class.java, "image")
            .withSubtype(ShortcutBar::class.java, "shortcut-bar")
            .withSubtype(OrderCartItem::class.java, "order-cart-item")
            .withSubtype(OrderStatus::class.java, "order-status")
            .withSubtype(OrderCard::class.java, "order-card")
            .withSubtype(JalveFen::class.java, "collapsible-list")
            .withSubtype(Title::class.java, "title")
            .withSubtype(Divider::class.java, "divider")
            .withSubtype(Text::class.java, "text")
            .withSubtype(InfoBadge::class.java, "info-badge")
            .withSubtype(Promise::class.java, "promise")
            .withSubtype(SubscriptionBox::class.java, "subscription-box")
            .withSubtype(ItemRow::class.java, "item-row")
            .withSubtype(FlowRow::class.java, "flow-row")
    )
}
