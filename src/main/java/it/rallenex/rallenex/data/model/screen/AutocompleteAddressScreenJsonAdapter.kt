/*
 * Converts AutocompleteAddressScreen to and from JSON with the Moshi streaming reader and writer.
 * fromJson matches each key against options by index, parses its value with one of two shared
 * delegate adapters and keeps it in a local variable. Once the object closes, fromJson checks the
 * required values and builds the data class. toJson writes all thirteen keys in a fixed order
 * through the same delegates, which are fetched once from Moshi at construction so that one
 * adapter object serves every call.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("warnings")
class AutocompleteAddressScreenJsonAdapter(moshi: Moshi) : JsonAdapter<AutocompleteAddressScreen>() {

  /**
   * Key names in their JSON spelling, where each key's position is the number that selectName
   * returns. The when branches in fromJson depend on this order: "allowed_countries" sits at index
   * 8, counting from 0, and lands in branch 8. Adding or moving a key means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title", "title_click_and_collect", "description", "description_click_and_collect",
      "placeholder_search", "placeholder_search_click_and_collect", "placeholder_address",
      "maps_autocomplete_ignore_list", "allowed_countries", "button_cancel", "error_empty",
      "error_predictions_not_found", "error_missing_street_number")

  /**
   * A single delegate shared by all eleven String properties, even though it is requested under
   * the name "title".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Delegate for List<String>, built from a parameterized type so Moshi resolves a list-of-strings
   * adapter; it serves both the ignore list and the allowed countries.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "mapsAutocompleteIgnoreList")

  /**
   * Every property starts as null, so after the loop a null means the key never appeared. A key
   * that appears twice is simply overwritten, so the last value wins.
   */
  override fun fromJson(reader: JsonReader): AutocompleteAddressScreen {
    var title: String? = null
    var titleVelraLix: String? = null
    var description: String? = null
    var descriptionVelraLix: String? = null
    var placeholderSearch: String? = null
    var placeholderSearchVelraLix: String? = null
    var placeholderAddress: String? = null
    var mapsAutocompleteIgnoreList: List<String>? = null
    var allowedCountries: List<String>? = null
    var buttonCancel: String? = null
    var errorEmpty: String? = null
    var errorPredictionsNotFound: String? = null
    var errorMissingStreetNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched key's index in options, or -1 for a name that is not listed
      // there.
      when (reader.selectName(options)) {
        // A required String that the delegate returns as null throws unexpectedNull at once,
        // before any later keys are read; absent keys are checked only after the loop.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> titleVelraLix = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleVelraLix", "title_click_and_collect", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> descriptionVelraLix = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("descriptionVelraLix", "description_click_and_collect",
                reader)
        4 -> placeholderSearch = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("placeholderSearch", "placeholder_search", reader)
        5 -> placeholderSearchVelraLix = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("placeholderSearchVelraLix",
                "placeholder_search_click_and_collect", reader)
        6 -> placeholderAddress = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("placeholderAddress", "placeholder_address", reader)
        // The two list fields accept null, so a JSON null or a missing key both leave the property
        // null and raise no error.
        7 -> mapsAutocompleteIgnoreList = listOfStringAdapter.fromJson(reader)
        8 -> allowedCountries = listOfStringAdapter.fromJson(reader)
        9 -> buttonCancel = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("buttonCancel", "button_cancel", reader)
        10 -> errorEmpty = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorEmpty", "error_empty", reader)
        11 -> errorPredictionsNotFound = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorPredictionsNotFound", "error_predictions_not_found",
                reader)
        12 -> errorMissingStreetNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorMissingStreetNumber", "error_missing_street_number",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unknown key and skipValue consumes its whole value, nested objects
          // and arrays included, so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // The object is closed first; missingProperty then reports any required key that was never
    // seen, naming both the Kotlin property and its JSON key.
    reader.endObject()
    // Each required value is unwrapped with ?:, so a payload lacking "button_cancel", for example,
    // throws missingProperty for buttonCancel instead of building a screen. The two lists pass
    // through as they are.
    return AutocompleteAddressScreen(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        titleVelraLix = titleVelraLix ?:
            throw Util.missingProperty("titleVelraLix", "title_click_and_collect", reader),
        description = description ?:
            throw Util.missingProperty("description", "description", reader),
        descriptionVelraLix = descriptionVelraLix ?:
            throw Util.missingProperty("descriptionVelraLix",
            "description_click_and_collect", reader),
        placeholderSearch = placeholderSearch ?:
            throw Util.missingProperty("placeholderSearch", "placeholder_search", reader),
        placeholderSearchVelraLix = placeholderSearchVelraLix ?:
            throw Util.missingProperty("placeholderSearchVelraLix",
            "placeholder_search_click_and_collect", reader),
        placeholderAddress = placeholderAddress ?:
            throw Util.missingProperty("placeholderAddress", "placeholder_address", reader),
        mapsAutocompleteIgnoreList = mapsAutocompleteIgnoreList,
        allowedCountries = allowedCountries,
        buttonCancel = buttonCancel ?:
            throw Util.missingProperty("buttonCancel", "button_cancel", reader),
        errorEmpty = errorEmpty ?: throw Util.missingProperty("errorEmpty", "error_empty", reader),
        errorPredictionsNotFound = errorPredictionsNotFound ?:
            throw Util.missingProperty("errorPredictionsNotFound",
            "error_predictions_not_found", reader),
        errorMissingStreetNumber = errorMissingStreetNumber ?:
            throw Util.missingProperty("errorMissingStreetNumber",
            "error_missing_street_number", reader)
    )
  }

  /**
   * Writes keys in the same order as options, always all thirteen, including the two nullable
   * lists.
   */
  override fun toJson(writer: JsonWriter, value: AutocompleteAddressScreen?) {
    // A null screen is rejected rather than written as JSON null; callers who want null output
    // must wrap this adapter with nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("title_click_and_collect")
    stringAdapter.toJson(writer, value.titleVelraLix)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("description_click_and_collect")
    stringAdapter.toJson(writer, value.descriptionVelraLix)
    writer.name("placeholder_search")
    stringAdapter.toJson(writer, value.placeholderSearch)
    writer.name("placeholder_search_click_and_collect")
    stringAdapter.toJson(writer, value.placeholderSearchVelraLix)
    writer.name("placeholder_address")
    stringAdapter.toJson(writer, value.placeholderAddress)
    writer.name("maps_autocomplete_ignore_list")
    // The key is written even when the list is null, and listOfStringAdapter decides how that null
    // is encoded.
    listOfStringAdapter.toJson(writer, value.mapsAutocompleteIgnoreList)
    writer.name("allowed_countries")
    listOfStringAdapter.toJson(writer, value.allowedCountries)
    writer.name("button_cancel")
    stringAdapter.toJson(writer, value.buttonCancel)
    writer.name("error_empty")
    stringAdapter.toJson(writer, value.errorEmpty)
    writer.name("error_predictions_not_found")
    stringAdapter.toJson(writer, value.errorPredictionsNotFound)
    writer.name("error_missing_street_number")
    stringAdapter.toJson(writer, value.errorMissingStreetNumber)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type. The capacity 47 is its exact length: 21
   * characters for "GeneratedJsonAdapter(", 25 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String {
    return buildString(47) {
      append("GeneratedJsonAdapter").append('(').append("AutocompleteAddressScreen").append(')')
    }
  }
}
