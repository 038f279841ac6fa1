/*
 * Maps AvailabilitySection to JSON under the snake_case key info_box and the key hours. The
 * options table holds the JSON names, while the property names are passed to the nested adapters
 * for error messages. Hours are read through a List<Hour> adapter built from a parameterized type.
 */
package it.rallenex.rallenex.data.model.availabilities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import it.rallenex.rallenex.data.model.Text

class AvailabilitySectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailabilitySection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("info_box", "hours")

  private val infoBoxAdapter: JsonAdapter<Text?> = moshi.adapter<Text?>(Text::class.java,
      emptySet(), "infoBox")

  private val hoursAdapter: JsonAdapter<List<Hour>> =
      moshi.adapter<List<Hour>>(Types.newParameterizedType(List::class.java, Hour::class.java),
      emptySet(), "hours")

  public override fun fromJson(reader: JsonReader): AvailabilitySection {
    var infoBox: Text? = null
    var hours: List<Hour>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // infoBox treats null and absence alike and stays null in both cases.
        0 -> infoBox = infoBoxAdapter.fromJson(reader)
        // hours must be a non-null array. A null value fails here, and an absent key fails after
        // endObject with missingProperty.
        1 -> hours = hoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours", "hours",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvailabilitySection(
        infoBox = infoBox,
        hours = hours ?: throw Util.missingProperty("hours", "hours", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AvailabilitySection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always named. Whether a null infoBox is emitted as null or dropped depends on
    // the writer's serializeNulls setting.
    writer.name("info_box")
    infoBoxAdapter.toJson(writer, value.infoBox)
    writer.name("hours")
    hoursAdapter.toJson(writer, value.hours)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("AvailabilitySection").append(')') }
}
