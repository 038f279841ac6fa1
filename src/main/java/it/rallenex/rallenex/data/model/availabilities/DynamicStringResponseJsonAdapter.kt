/*
 * Converts DynamicStringResponse to and from a JSON object with a required message list and an
 * optional tracking list. Each list goes through a Moshi adapter built for
 * List<DynamicStringComponent> or List<Tracking>, so parsing of the elements is left to those
 * element types. Keys other than message and tracking are skipped.
 */
package it.rallenex.rallenex.data.model.availabilities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking

class DynamicStringResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DynamicStringResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "tracking")

  private val messageAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter<List<DynamicStringComponent>>(Types.newParameterizedType(List::class.java,
      DynamicStringComponent::class.java), emptySet(), "message")

  private val trackingAdapter: JsonAdapter<List<Tracking>?> =
      moshi.adapter<List<Tracking>?>(Types.newParameterizedType(List::class.java, Tracking::class.java),
      emptySet(), "tracking")

  public override fun fromJson(reader: JsonReader): DynamicStringResponse {
    var message: List<DynamicStringComponent>? = null
    var tracking: List<Tracking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null message throws at once, while a missing message is caught later, when the object
        // is built.
        0 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // tracking is nullable, so an explicit null and an absent key both yield null.
        1 -> tracking = trackingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes nested arrays or objects whole, so the reader stays aligned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DynamicStringResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        tracking = tracking
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DynamicStringResponse?) {
    // Null is rejected here; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value.tracking)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("DynamicStringResponse").append(')') }
}
