/*
 * Navigation arguments for one kit's product list: the kit id plus open-ended query values.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductListKitArgs(
    val kitId: String,
    val productListQueryArgs: Map<String, @RawValue Any?>,
) : ProductListArgs()
