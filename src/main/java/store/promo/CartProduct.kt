package store.promo

import app.time.Timestamp

/**
 * The quantity is a Double, so fractional amounts are allowed. Equality also compares lastUpdate.
 */
data class CartProduct(
    val storeId: String,
    val productId: String,
    val quantity: Double,
    val lastUpdate: Timestamp
)
