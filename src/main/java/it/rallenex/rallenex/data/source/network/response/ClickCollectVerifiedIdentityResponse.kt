/*
 * Models the verified-identity payload: an InfoMessage from info_message, a content list of
 * DynamicStringComponent and a button. All three are required and non-null when decoded from JSON.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickCollectVerifiedIdentityResponse(
    @Json(name = "info_message")
    val infoMessage: InfoMessage,
    @Json(name = "content")
    val content: List<DynamicStringComponent>,
    @Json(name = "button")
    val button: Button,
)
