/*
 * Holds a modal's optional title, item list, content widgets and confirm button; Moshi maps it
 * from JSON keys such as button_confirm, and it can be written to a Parcel.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class ModalWithContent(
    @Json(name = "title")
    val title: List<DynamicStringComponent>?,
    // Widgets are not Parcelable, so they are written with writeValue()
    @Json(name = "list")
    val list: List<@RawValue Widget>?,
    @Json(name = "content")
    val content: List<@RawValue Widget>?,
    @Json(name = "button_confirm")
    val button: Button?,
) : Parcelable
