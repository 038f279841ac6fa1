/*
 * Converts BrivaRelForm to and from a JSON object of eighteen keys, one per property, using five
 * delegate adapters taken from the Moshi instance at construction. fromJson keeps one nullable
 * local per property and fills them in whatever order the keys arrive. It then checks the five
 * required ones before calling the constructor. toJson writes every key in the fixed order of
 * options. Nested objects and tracking lists are parsed wholly by their own adapters, so their
 * rules apply inside this one.
 */
package it.rallenex.rallenex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.Tracking

/**
 * Parses and writes BrivaRelForm. Required fields are checked twice: a JSON null throws
 * unexpectedNull as soon as it is read, and a key never seen throws missingProperty after the
 * object ends.
 */
class BrivaRelFormJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrivaRelForm>() {
  /**
   * Key order here fixes the indices selectName returns, index 0 for title up to 17 for
   * tracking_confirm, so the when branches in fromJson must be renumbered if a key is added,
   * removed or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "info_age", "field_day",
      "field_month", "field_year", "info_gender", "field_male", "field_female", "field_non_binary",
      "field_picker", "multi_selection_picker", "button_close", "button_confirm",
      "ask_later_button", "flags", "tracking_open", "tracking_ask_later", "tracking_confirm")

  /**
   * Serves the four required String properties; although its type says non-null, fromJson still
   * checks every result for null before keeping it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Same String class as stringAdapter but typed nullable; it serves the nine optional text
   * fields, where a JSON null is simply kept.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "age")

  /**
   * Used only for the optional multi_selection_picker key; the required placeholder and options
   * inside it are enforced by that type's own adapter.
   */
  private val multiSelectionPickerAdapter: JsonAdapter<MultiSelectionPicker?> =
      moshi.adapter(MultiSelectionPicker::class.java, emptySet(), "multiSelectionPicker")

  private val validationFlagsAdapter: JsonAdapter<ValidationFlags> =
      moshi.adapter(ValidationFlags::class.java, emptySet(), "flags")

  /**
   * One List<Tracking> adapter is shared by all three tracking properties, even though it was
   * created with the name trackingOpen.
   */
  private val trackingListAdapter: JsonAdapter<List<Tracking>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(),
      "trackingOpen")

  override fun fromJson(reader: JsonReader): BrivaRelForm {
    var title: String? = null
    var age: String? = null
    var fieldDay: String? = null
    var fieldMonth: String? = null
    var fieldYear: String? = null
    var gender: String? = null
    var fieldMale: String? = null
    var fieldFemale: String? = null
    var fieldNonBinary: String? = null
    var fieldPicker: String? = null
    var multiSelectionPicker: MultiSelectionPicker? = null
    var buttonClose: String? = null
    var buttonConfirm: String? = null
    var askLaterButton: String? = null
    var flags: ValidationFlags? = null
    var trackingOpen: List<Tracking>? = null
    var trackingAskLater: List<Tracking>? = null
    var trackingConfirm: List<Tracking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            title = stringAdapter.fromJson(reader)
            if (title == null) {
              throw Util.unexpectedNull("title", "title", reader)
            }
          }
        // Optional fields take whatever the adapter returns, so a JSON null and a missing key both
        // end as null and cannot be told apart afterwards.
        1 -> age = nullableStringAdapter.fromJson(reader)
        2 -> fieldDay = nullableStringAdapter.fromJson(reader)
        3 -> fieldMonth = nullableStringAdapter.fromJson(reader)
        4 -> fieldYear = nullableStringAdapter.fromJson(reader)
        5 -> gender = nullableStringAdapter.fromJson(reader)
        6 -> fieldMale = nullableStringAdapter.fromJson(reader)
        7 -> fieldFemale = nullableStringAdapter.fromJson(reader)
        8 -> fieldNonBinary = nullableStringAdapter.fromJson(reader)
        9 -> fieldPicker = nullableStringAdapter.fromJson(reader)
        10 -> multiSelectionPicker = multiSelectionPickerAdapter.fromJson(reader)
        11 -> {
            buttonClose = stringAdapter.fromJson(reader)
            if (buttonClose == null) {
              throw Util.unexpectedNull("buttonClose", "button_close", reader)
            }
          }
        12 -> {
            buttonConfirm = stringAdapter.fromJson(reader)
            if (buttonConfirm == null) {
              throw Util.unexpectedNull("buttonConfirm", "button_confirm", reader)
            }
          }
        13 -> {
            askLaterButton = stringAdapter.fromJson(reader)
            if (askLaterButton == null) {
              throw Util.unexpectedNull("askLaterButton", "ask_later_button", reader)
            }
          }
        14 -> {
            flags = validationFlagsAdapter.fromJson(reader)
            if (flags == null) {
              throw Util.unexpectedNull("flags", "flags", reader)
            }
          }
        // A tracking list may be null or absent; an empty JSON array gives an empty list rather
        // than null.
        15 -> trackingOpen = trackingListAdapter.fromJson(reader)
        16 -> trackingAskLater = trackingListAdapter.fromJson(reader)
        17 -> trackingConfirm = trackingListAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    // The required checks run after endObject, so the whole object, unknown keys included, is
    // consumed before any missingProperty error is raised.
    reader.endObject()
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    // Example: {"title":"T","button_confirm":"OK","ask_later_button":"Later","flags":{...}} passes
    // the title check, then stops here because buttonClose was never assigned, reporting
    // buttonClose and button_close.
    if (buttonClose == null) {
      throw Util.missingProperty("buttonClose", "button_close", reader)
    }
    if (buttonConfirm == null) {
      throw Util.missingProperty("buttonConfirm", "button_confirm", reader)
    }
    if (askLaterButton == null) {
      throw Util.missingProperty("askLaterButton", "ask_later_button", reader)
    }
    if (flags == null) {
      throw Util.missingProperty("flags", "flags", reader)
    }
    // After the five throw-guards the required locals are smart-cast to non-null, so they can be
    // passed straight to the constructor.
    return BrivaRelForm(
        title = title,
        age = age,
        fieldDay = fieldDay,
        fieldMonth = fieldMonth,
        fieldYear = fieldYear,
        gender = gender,
        fieldMale = fieldMale,
        fieldFemale = fieldFemale,
        fieldNonBinary = fieldNonBinary,
        fieldPicker = fieldPicker,
        multiSelectionPicker = multiSelectionPicker,
        buttonClose = buttonClose,
        buttonConfirm = buttonConfirm,
        askLaterButton = askLaterButton,
        flags = flags,
        trackingOpen = trackingOpen,
        trackingAskLater = trackingAskLater,
        trackingConfirm = trackingConfirm
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrivaRelForm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options, one per property, so every key fromJson reads is
    // also written.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("info_age")
    // Nullable values are handed to their adapters as they are; whether a null comes out as a JSON
    // null or its key is dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.age)
    writer.name("field_day")
    nullableStringAdapter.toJson(writer, value_.fieldDay)
    writer.name("field_month")
    nullableStringAdapter.toJson(writer, value_.fieldMonth)
    writer.name("field_year")
    nullableStringAdapter.toJson(writer, value_.fieldYear)
    writer.name("info_gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("field_male")
    nullableStringAdapter.toJson(writer, value_.fieldMale)
    writer.name("field_female")
    nullableStringAdapter.toJson(writer, value_.fieldFemale)
    writer.name("field_non_binary")
    nullableStringAdapter.toJson(writer, value_.fieldNonBinary)
    writer.name("field_picker")
    nullableStringAdapter.toJson(writer, value_.fieldPicker)
    writer.name("multi_selection_picker")
    multiSelectionPickerAdapter.toJson(writer, value_.multiSelectionPicker)
    writer.name("button_close")
    stringAdapter.toJson(writer, value_.buttonClose)
    writer.name("button_confirm")
    stringAdapter.toJson(writer, value_.buttonConfirm)
    writer.name("ask_later_button")
    stringAdapter.toJson(writer, value_.askLaterButton)
    writer.name("flags")
    // flags is always non-null here, so the nested object is always written.
    validationFlagsAdapter.toJson(writer, value_.flags)
    writer.name("tracking_open")
    trackingListAdapter.toJson(writer, value_.trackingOpen)
    writer.name("tracking_ask_later")
    trackingListAdapter.toJson(writer, value_.trackingAskLater)
    writer.name("tracking_confirm")
    trackingListAdapter.toJson(writer, value_.trackingConfirm)
    writer.endObject()
  }

  /**
   * Builds GeneratedJsonAdapter(BrivaRelForm), 34 characters; 38 is only the builder's starting
   * capacity.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BrivaRelForm").append(')') }
}
