/*
 * Holds the optional not_changeable product list read from JSON, which may be absent.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.EmptyProductList

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IxmeTecEmptyError(
    @Json(name = "not_changeable")
    val notChangeable: EmptyProductList?,
)
