/*
 * Navigation arguments for a product list across brand promos, defined by query values alone.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductListBrandPromosArgs(
    val productListQueryArgs: Map<String, @RawValue Any?>,
) : ProductListArgs()
