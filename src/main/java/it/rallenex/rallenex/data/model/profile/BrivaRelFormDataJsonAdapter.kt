/*
 * Reads and writes BrivaRelFormData as a JSON object with keys birthday and gender, passing each
 * value to an adapter taken from the given Moshi. Both properties are nullable, so fromJson has no
 * required-field checks. An absent key or a JSON null leaves that property null, and any other key
 * is skipped with its value.
 */
package it.rallenex.rallenex.data.model.profile

import app.user.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrivaRelFormDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrivaRelFormData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("birthday", "gender")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "birthDate")

  private val genderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  override fun fromJson(reader: JsonReader): BrivaRelFormData {
    var birthDate: String? = null
    var gender: Gender? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, 0 for birthday and 1 for gender, or -1 for
      // any other key; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> birthDate = stringAdapter.fromJson(reader)
        1 -> gender = genderAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrivaRelFormData(
        birthDate = birthDate,
        gender = gender
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrivaRelFormData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthDate)
    writer.name("gender")
    genderAdapter.toJson(writer, value_.gender)
    writer.endObject()
  }

  /**
   * Builds GeneratedJsonAdapter(BrivaRelFormData), 38 characters; 42 is only the builder's
   * starting capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BrivaRelFormData").append(')') }
}
