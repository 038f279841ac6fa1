/*
 * Holds the texts of the replacements modal, mapping snake_case JSON keys to camelCase properties.
 * With @Parcelize it is Parcelable, so it can be put in a Bundle or Intent. buttonChoose is the
 * only property that may be null.
 */
package it.rallenex.rallenex.data.model.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class ReplacementsModal
    (
        @Json(name = "title") public val title: String,

        @Json(name = "disclaimer") public val disclaimer: String,

        @Json(name = "search_placeholder") public val searchPlaceholder: String,

        @Json(name = "search_link") public val searchLink: String,

        @Json(name = "subtitle") public val subtitle: String,

        @Json(name = "button_choose") public val buttonChoose: String?,

        @Json(name = "skip_label") public val skipLabel: String,

        @Json(name = "button_cancel") public val buttonCancel: String,
    ) : Parcelable
