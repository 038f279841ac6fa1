/*
 * Pairs a store's product with a Double quantity and update timestamp.
 */
package store.promo

import org.threeten.bp.OffsetDateTime

data class CartProduct(
    val storeId: String,
    val productId: String,
    val quantity: Double,
    val lastUpdate: OffsetDateTime
)
