/*
 * Navigation arguments for a second-level category's product list, carrying both the first-level
 * and second-level category ids.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductListCategoryLevel2Args(val categoryLevel1Id: String, val categoryLevel2Id: String) : ProductListArgs()
