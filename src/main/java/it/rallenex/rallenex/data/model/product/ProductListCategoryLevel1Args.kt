/*
 * Navigation arguments for one first-level category's product list, given by its id.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductListCategoryLevel1Args(val categoryLevel1Id: String) : ProductListArgs()
