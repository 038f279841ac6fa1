/*
 * Navigation arguments for one brand promo's product list: the promo id plus open-ended query
 * values.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductListBrandPromoArgs(
    val brandPromoId: String,
    val productListQueryArgs: Map<String, @RawValue Any?>,
) : ProductListArgs()
