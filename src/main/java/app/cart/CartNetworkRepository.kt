package app.cart

/**
 * Network side of the cart: holds the service that the cart calls go through. Callers cast
 * source to SmApiService before each call.
 */
class CartNetworkRepository(val source: Any)
