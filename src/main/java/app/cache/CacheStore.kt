package app.cache

import it.rallenex.rallenex.data.source.network.SmApiService

/**
 * Holder of the product-catalogue API for the product call classes (app.product.network): they
 * read it as `service` and cast it to SmApiService, or use the typed `api`. Both are the same
 * SmApiService.
 */
class CacheStore(val api: SmApiService) {
    val service: Any
        get() = api
}
