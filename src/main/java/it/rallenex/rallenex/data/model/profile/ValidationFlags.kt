/*
 * Holds three non-null Boolean switches, named for birthday, gender and picker, which BrivaRelForm
 * reads from its flags key.
 */
package it.rallenex.rallenex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationFlags(
    @Json(name = "validate_birthday")
    val validateBirthday: Boolean,
    @Json(name = "validate_gender")
    val validateGender: Boolean,
    @Json(name = "validate_picker")
    val validatePicker: Boolean
)
