/*
 * Binds barcode, store and language codes at construction; invoke passes them to the service's
 * barcode product lookup.
 */
package search

import it.rallenex.rallenex.data.source.network.SmApiService

class ProductByBarcodeSuspend(private val repository: SmApiService, private val barcode: String,
                              private val storeCode: String, private val langCode: String) {

    suspend operator fun invoke() =
        repository.getProductByBarcode(barcode, storeCode, langCode)

}
