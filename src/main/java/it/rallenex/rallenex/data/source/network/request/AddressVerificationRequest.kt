/*
 * Body for the address-verification calls. Both id and code default to null, so either one can be
 * left out.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressVerificationRequest(
    @Json(name = "id")
    val id:String? = null,
    @Json(name = "code")
    val code:String? = null)
