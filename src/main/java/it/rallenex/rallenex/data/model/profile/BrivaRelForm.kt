/*
 * Describes a form read from JSON. It has a required title, three required button strings and
 * required ValidationFlags. It also has thirteen optional members: nine strings for age, date
 * parts, gender choices and the picker, one MultiSelectionPicker and three tracking lists. Each
 * @Json name is the wire key, so renaming a Kotlin property keeps the JSON format, while editing a
 * name string changes which key is read.
 */
package it.rallenex.rallenex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Tracking

/**
 * generateAdapter = true pairs this class with BrivaRelFormJsonAdapter, which rejects a null or
 * missing value for each of the five non-null properties.
 */
@JsonClass(generateAdapter = true)
data class BrivaRelForm(
    @Json(name = "title")
    val title: String,
    @Json(name = "info_age")
    val age: String?,
    @Json(name = "field_day")
    val fieldDay: String?,
    @Json(name = "field_month")
    val fieldMonth: String?,
    @Json(name = "field_year")
    val fieldYear: String?,
    @Json(name = "info_gender")
    val gender: String?,
    @Json(name = "field_male")
    val fieldMale: String?,
    @Json(name = "field_female")
    val fieldFemale: String?,
    @Json(name = "field_non_binary")
    val fieldNonBinary: String?,
    @Json(name = "field_picker")
    val fieldPicker: String?,
    @Json(name = "multi_selection_picker")
    val multiSelectionPicker: MultiSelectionPicker?,
    @Json(name = "button_close")
    val buttonClose: String,
    @Json(name = "button_confirm")
    val buttonConfirm: String,
    @Json(name = "ask_later_button")
    val askLaterButton: String,
    @Json(name = "flags")
    val flags: ValidationFlags,
    @Json(name = "tracking_open")
    val trackingOpen: List<Tracking>?,
    @Json(name = "tracking_ask_later")
    val trackingAskLater: List<Tracking>?,
    @Json(name = "tracking_confirm")
    val trackingConfirm: List<Tracking>?
)
