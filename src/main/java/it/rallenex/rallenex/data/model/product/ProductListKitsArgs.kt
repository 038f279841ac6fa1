/*
 * Navigation arguments for a product list across kits, defined by query values alone.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductListKitsArgs(val productListQueryArgs: Map<String, @RawValue Any?>) : ProductListArgs()
