package it.rallenex.rallenex.data.model

import android.os.Parcelable
import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Pairs a required label, made of DynamicStringComponent pieces, with a required background color.
 * Parcelize generates its Parcelable code and Moshi generates its JSON adapter.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CartItemBadge(
    @Json(name = "label") val label: List<DynamicStringComponent>,
    @Json(name = "background") val background: SectionColor
): Parcelable
