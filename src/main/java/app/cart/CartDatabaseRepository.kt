package app.cart

import app.dao.BulkDao
import app.dynamictext.toPlainString
import app.resource.Resource
import app.resource.Success
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CartResponse
import it.rallenex.rallenex.data.source.network.response.DiscountExtraQuantity
import it.rallenex.rallenex.data.source.network.response.Metadata
import store.promo.CartProduct
import store.promo.DiscountButton
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime
import util.threading.BackgroundDispatcher

/**
 * Local-storage cart backend: every write goes through BulkDao, and the returned responses match
 * the network shapes but carry only empty or null fields.
 */
class CartDatabaseRepository(private val dao: BulkDao, private val converter: Clock){

    private val scope = BackgroundDispatcher

    /**
     * Removes everything keyed by cartId through four separate DAO calls. storeId is not used, and
     * the result is always Success with an empty ScreenData.
     */
    suspend fun clearCart(storeId: String, cartId: String): Resource<ApiResponse<ScreenData>> {
        dao.deleteStorageKey(cartId)
        dao.deleteStorage(cartId)
        dao.deleteStorageByName(cartId)
        dao.removeStorage(cartId)
        val success = ApiResponse(
            data = ScreenData(emptyList(), null, null, null, null, null, null),
            metadata = Metadata(extraData = null)
        )
        return Success(success)
    }

    suspend fun addProduct(storeId: String, brandId: String, cartId: String, locale: String?): BrandPromoFlow {
        // A null locale uses the plain brand/cart lookup. Otherwise the lookup is also narrowed by
        // locale.
        return if (locale == null){
            dao.observeStorage(brandId, cartId)
        }else{
            dao.observeStorageByNameAndLocale(brandId, cartId, locale)
        }.let { BrandPromoFlow(cartId = cartId, brandId = brandId, flow = it) }
    }

    suspend fun updateDiscountButtons(
        storeId: String,
        discounts: Map<String, DiscountExtraQuantity>?
    ) {
        // Only entries that have a button become DiscountButton rows. A null map yields an empty
        // list, so every id from insertStorage() lands in productsWithoutDiscount.
        val buttons = discounts?.mapNotNull { (productId, extraQuantity) ->
            extraQuantity.button?.let {
                DiscountButton(
                    productId = productId,
                    storeId = storeId,
                    style = it.style,
                    icon = it.iconRight,
                    buttonTitle = it.button.toPlainString()
                )
            }
        } ?: emptyList()

        // Retrieve existing discount buttons
        val cartProducts = dao.insertStorage()
        val cartProductIds = cartProducts.map { it.productId }
        val discountProductIds = buttons.map { it.productId }

        val productsWithoutDiscount = cartProductIds.filterNot { it in discountProductIds }
        // Ids without a discount are written before the new buttons.
        dao.insertStorages(productsWithoutDiscount)
        dao.insertStorageList(buttons)
    }

    suspend fun updateProducts(cartId: String,storeId: String, cartRequestItems: List<CartRequestItem>): Resource<ApiResponse<CartResponse>> {
        // One timestamp for the whole batch, so all products written here share the same
        // insertedAt.
        val insertedAt = OffsetDateTime.now(converter)

        // Items with a null quantity are skipped here, but their ids still count in
        // updatedProductIds.
        val products = cartRequestItems.mapNotNull { item ->
            item.quantity?.let {
                CartProduct(
                    brandId = storeId,
                    productId = item.id,
                    quantity = it.toDouble(),
                    insertedAt = insertedAt
                )
            }
        }
        //Products Not in selected request
        val existingProducts = dao.getAllStorages() // returns List<CartProduct>

        val existingProductIds: List<String> = existingProducts.map { it.productId }
        val updatedProductIds: List<String> = cartRequestItems.map { it.id }
        // Keeps stored ids that the request does not mention. Example: stored [a, b, c] and
        // request [b] gives [a, c].
        val productsWithoutDiscount = existingProductIds.filterNot { it in updatedProductIds }

        // Update products
        dao.updateStorages(productsWithoutDiscount)
        dao.updateStorageList(products)

        val cartResponse = CartResponse(
            brands = emptyMap(),
            total = null,
            totalSavings = null,
            totalItems = null,
            nextCartUuid = null,
            currentCartUuid = null,
            cartId = null,
            screen = null,
            messages = null
        )
        val metadata = Metadata(extraData = null)
        return Success(ApiResponse(data = cartResponse, metadata = metadata))
    }
}
