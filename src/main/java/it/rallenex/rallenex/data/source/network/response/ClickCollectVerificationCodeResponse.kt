/*
 * Models the verification-code screen payload. Title, subtitle and disclaimer are lists of
 * DynamicStringComponent, alongside an action button and the nested
 * ClickCollectVerificationCodeForm. Every property is non-null, so JSON decoding rejects any key
 * that is missing or null.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickCollectVerificationCodeResponse(
    @Json(name = "title")
    val title: List<DynamicStringComponent>,
    @Json(name = "subtitle")
    val subtitle: List<DynamicStringComponent>,
    @Json(name = "button")
    val button: Button,
    @Json(name = "form")
    val form: ClickCollectVerificationCodeForm,
    @Json(name = "disclaimer")
    val disclaimer: List<DynamicStringComponent>,
)
