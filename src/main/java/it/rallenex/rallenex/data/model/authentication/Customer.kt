/*
 * Holds a customer's name and email from the JSON keys full_name and email, either possibly null.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Customer(
        @Json(name = "full_name")
        val fullName: String?,
        @Json(name = "email")
        val email: String?
)
