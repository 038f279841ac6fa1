/*
 * Reads and writes ConfirmAddressScreen as a flat JSON object of six string keys, all through one
 * String delegate fetched from Moshi at construction. fromJson collects values by option index
 * into locals and then fails if any value is missing. toJson writes the six keys back in the same
 * order.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("warnings")
class ConfirmAddressScreenJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmAddressScreen>() {

  /**
   * Each key's position is its branch number in the when of fromJson, from 0 for "title" to 5 for
   * "save_button"; reordering this list requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "address_field",
      "street_number_field", "city_field", "postal_code_field", "save_button")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Locals start as null to mark keys not yet seen, and a repeated key overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): ConfirmAddressScreen {
    var title: String? = null
    var addressField: String? = null
    var streetNumberField: String? = null
    var cityField: String? = null
    var postalCodeField: String? = null
    var saveButton: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A value that the delegate turns into null throws unexpectedNull straight away, naming
        // both the property and the key.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> addressField = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("addressField", "address_field", reader)
        2 -> streetNumberField = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("streetNumberField", "street_number_field", reader)
        3 -> cityField = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cityField", "city_field", reader)
        4 -> postalCodeField = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("postalCodeField", "postal_code_field", reader)
        5 -> saveButton = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("saveButton", "save_button", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their full values are skipped, so extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // After the object closes, any of the six keys that was never seen throws missingProperty;
    // this type has no optional fields.
    return ConfirmAddressScreen(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        addressField = addressField ?:
            throw Util.missingProperty("addressField", "address_field", reader),
        streetNumberField = streetNumberField ?:
            throw Util.missingProperty("streetNumberField", "street_number_field", reader),
        cityField = cityField ?: throw Util.missingProperty("cityField", "city_field", reader),
        postalCodeField = postalCodeField ?:
            throw Util.missingProperty("postalCodeField", "postal_code_field", reader),
        saveButton = saveButton ?:
            throw Util.missingProperty("saveButton", "save_button", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConfirmAddressScreen?) {
    // Null input throws instead of being written as JSON null; use nullSafe() for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("address_field")
    stringAdapter.toJson(writer, value.addressField)
    writer.name("street_number_field")
    stringAdapter.toJson(writer, value.streetNumberField)
    writer.name("city_field")
    stringAdapter.toJson(writer, value.cityField)
    writer.name("postal_code_field")
    stringAdapter.toJson(writer, value.postalCodeField)
    writer.name("save_button")
    stringAdapter.toJson(writer, value.saveButton)
    writer.endObject()
  }

  /**
   * Capacity 42 equals the label length: 21 for "GeneratedJsonAdapter(", 20 for
   * "ConfirmAddressScreen" and 1 for ")".
   */
  override fun toString(): String {
    return buildString(42) {
      append("GeneratedJsonAdapter").append('(').append("ConfirmAddressScreen").append(')')
    }
  }
}
