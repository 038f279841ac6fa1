/*
 * Stores cart products, discount buttons and brand promos through BulkDao, with no network calls.
 * Each write method makes its DAO calls in a fixed order. Methods returning a Resource wrap a
 * reply built here in Success. Read methods wrap a DAO observer in BrandPromoFlow or ProductFlow,
 * passed the cart, brand or product IDs it was asked for. Timestamps come from the injected Clock.
 */
package app.cart

import app.dao.BulkDao
import app.dynamictext.toPlainString
import app.resource.Resource
import app.resource.Success
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.BrandPromo
import kotlinx.coroutines.flow.Flow
import store.promo.BrandPromoCampaignItem
import store.promo.BrandPromoItem
import it.rallenex.rallenex.data.source.network.response.CartResponse
import it.rallenex.rallenex.data.source.network.response.DiscountExtraQuantity
import it.rallenex.rallenex.data.source.network.response.Metadata
import store.promo.CartProduct
import store.promo.DiscountButton
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime
import util.threading.BackgroundDispatcher

class CartDatabaseRepository(private val dao: BulkDao, private val converter: Clock){

    private val scope = BackgroundDispatcher.instance

    /**
     * Makes four DAO calls, all keyed by cartId alone, then returns a Success holding an empty
     * ScreenData with no pagination.
     */
    suspend fun clearCart(storeId: String, cartId: String): Resource<ApiResponse<ScreenData>> {
        dao.deleteStorageKey(cartId)
        dao.deleteStorage(cartId)
        dao.deleteStorageByName(cartId)
        dao.removeStorage(cartId)
        val success = ApiResponse(
            data = ScreenData(emptyList(), null, null, null, null, null, null),
            metadata = Metadata(pagination = null)
        )
        return Success(success)
    }

    /**
     * A null locale selects observeStorage(brandId, cartId); any other value, such as "it",
     * selects observeStorageByNameAndLocale. Either flow is wrapped with the same cartId and
     * brandId.
     */
    suspend fun addProduct(storeId: String, brandId: String, cartId: String, locale: String?): BrandPromoFlow {
        return if (locale == null){
            dao.observeStorage(brandId, cartId)
        }else{
            dao.observeStorageByNameAndLocale(brandId, cartId, locale)
        }.let { BrandPromoFlow(cartId = cartId, brandId = brandId, upstream = it) }
    }

    suspend fun updateDiscountButtons(
        storeId: String,
        discounts: Map<String, DiscountExtraQuantity>?
    ) {
        // Only entries whose button is non-null yield a DiscountButton; a null map gives an empty
        // list.
        val buttons = discounts?.mapNotNull { (productId, extraQuantity) ->
            extraQuantity.button?.let {
                DiscountButton(
                    productId = productId,
                    storeId = storeId,
                    style = it.style,
                    iconRight = it.iconRight,
                    button = it.button.toPlainString()
                )
            }
        } ?: emptyList()

        // Retrieve existing discount buttons
        val cartProducts = dao.insertStorage()
        // Example: cart products A, B, C and a button only for B give productsWithoutDiscount [A,
        // C]. An entry without a button is treated the same as a product with no discount.
        val cartProductIds = cartProducts.map { it.productId }
        val discountProductIds = buttons.map { it.productId }

        val productsWithoutDiscount = cartProductIds.filterNot { it in discountProductIds }
        // The list of products without a button is passed to the DAO before the new buttons are.
        dao.insertStorages(productsWithoutDiscount)
        dao.insertStorageList(buttons)
    }

    suspend fun updateProducts(cartId: String,storeId: String, cartRequestItems: List<CartRequestItem>): Resource<ApiResponse<CartResponse>> {
        // One timestamp from the injected Clock, so every product written by this call gets the
        // same lastUpdate.
        val insertedAt = OffsetDateTime.now(converter)

        val products = cartRequestItems.mapNotNull { item ->
            item.quantity?.let {
                CartProduct(
                    storeId = storeId,
                    productId = item.id,
                    quantity = it.toDouble(),
                    lastUpdate = insertedAt
                )
            }
        }
        //Products Not in selected request
        val existingProducts = dao.getAllStorages() // returns List<CartProduct>

        val existingProductIds: List<String> = existingProducts.map { it.productId }
        val updatedProductIds: List<String> = cartRequestItems.map { it.id }
        // Example: existing A, B and request A (quantity 2), C (null quantity) give products [A
        // 2.0] and productsWithoutDiscount [B]. C lands in neither list.
        val productsWithoutDiscount = existingProductIds.filterNot { it in updatedProductIds }

        // Update products
        dao.updateStorages(productsWithoutDiscount)
        // Runs after the call for unrequested products, so requested products are handled last.
        dao.updateStorageList(products)

        // Built locally: an empty cart and every other field null, so callers get no server data
        // from this method.
        val cartResponse = CartResponse(
            cart = emptyMap(),
            cartSummary = null,
            brandPromo = null,
            message = null,
            modal = null,
            modalWithContent = null,
            discountExtraQuantity = null,
            tracking = null,
            link = null
        )
        val metadata = Metadata(pagination = null)
        return Success(ApiResponse(data = cartResponse, metadata = metadata))
    }

    /**
     * The quantity of a product in the store's cart as it changes: one Success per change, with
     * quantity 0 while the product is not in the cart.
     */
    fun observeProduct(cartId: String, productId: String): Flow<Resource<CartProduct>> =
        ProductFlow(dao.observeStorageByKey(cartId, productId), cartId, productId, converter)

    /**
     * Replaces the store's brand promos (and their campaigns, the promo's groups) with those of
     * the latest cart response; a response without promos leaves none. Blocking: run it off the
     * main thread.
     */
    fun updateCartJson(storeId: String, brandPromo: Map<String, BrandPromo>?) {
        // Both calls are keyed by storeId and run before the null check, so they still happen when
        // brandPromo is null.
        dao.deleteStorage(storeId)
        dao.deleteStorageByName(storeId)
        if (brandPromo == null) return
        // One BrandPromoItem per map entry, keyed by store and brand promo ID.
        dao.replaceStorages(brandPromo.map { (brandPromoId, promo) ->
            BrandPromoItem(
                storeId, brandPromoId, promo.progressPercentage, promo.progressDescription,
                promo.progressCount, promo.completeColor, promo.icons, promo.isCompleted
            )
        })
        // Groups are flattened across all promos, and a promo with null groups adds none. Example:
        // one promo with three groups and one with none yield three campaign items.
        dao.deleteStorages(brandPromo.flatMap { (brandPromoId, promo) ->
            promo.groups.orEmpty().map { (campaignId, campaign) ->
                BrandPromoCampaignItem(
                    storeId, brandPromoId, campaign.progressPercentage, campaign.progressDescription,
                    campaign.progressCount, campaignId, campaign.completeColor, campaign.icons,
                    campaign.isCompleted
                )
            }
        })
    }
}
