/*
 * Converts Day to and from JSON with Moshi. The label and sections lists are handed to adapters
 * that Moshi builds for the parameterized List types. All five keys are required. toJson writes
 * each key in a fixed order. fromJson collects them in any order into nullable locals, and builds
 * Day only after endObject, throwing for any key that never appeared.
 */
package it.rallenex.rallenex.data.model.availabilities

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DayJsonAdapter(moshi: Moshi) : JsonAdapter<Day>() {
  /**
   * selectName returns a key's position in this list. The when in fromJson depends on 0 to 4
   * meaning label, week_day, day, date and sections, so reordering these names remaps the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "week_day", "day",
      "date", "sections")

  private val listOfDynamicStringComponentAdapter:
      JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "label")

  /**
   * One String adapter serves week_day, day and date. The last argument only labels this lookup in
   * Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "weekDay")

  private val listOfAvailabilitySectionAdapter: JsonAdapter<List<AvailabilitySection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AvailabilitySection::class.java),
      emptySet(), "sections")


  override fun toJson(writer: JsonWriter, value: Day?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    listOfDynamicStringComponentAdapter.toJson(writer, value.label)
    writer.name("week_day")
    stringAdapter.toJson(writer, value.weekDay)
    writer.name("day")
    stringAdapter.toJson(writer, value.day)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("sections")
    listOfAvailabilitySectionAdapter.toJson(writer, value.sections)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Day {
    var label1: List<DynamicStringComponent>? = null
    var weekDay1: String? = null
    var day: String? = null
    var date: String? = null
    var sections: List<AvailabilitySection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A label key that is present but null fails right away with unexpectedNull, which names
        // both the Kotlin and the JSON name. An absent label fails later, when Day is built.
        0 -> label1 = listOfDynamicStringComponentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("label", "label", reader)
        1 -> weekDay1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weekDay",
            "week_day", reader)
        2 -> day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        3 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        4 -> sections = listOfAvailabilitySectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sections", "sections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be skipped along with the name so the reader stops at the next key.
          // For example, an unknown key holding a nested object is consumed whole before "day" is
          // read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value is the one used, because each case simply overwrites
    // its local.
    return Day(
        label = label1 ?: throw Util.missingProperty("label", "label", reader),
        weekDay = weekDay1 ?: throw Util.missingProperty("weekDay", "week_day", reader),
        day = day ?: throw Util.missingProperty("day", "day", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(Day)"
}
