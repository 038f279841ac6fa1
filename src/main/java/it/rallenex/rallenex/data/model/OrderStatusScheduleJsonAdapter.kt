/*
 * Reads and writes OrderStatusSchedule as a JSON object with "label", "date" and "time" keys, each
 * holding a list of DynamicStringComponent. Reading fills locals in whatever order the keys arrive
 * and creates the model only after endObject.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class OrderStatusScheduleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderStatusSchedule>() {
  private val options = JsonReader.Options.of("label", "date", "time")

  /**
   * One adapter serves all three keys because they share a type. "label" is only the property name
   * Moshi puts in its error messages.
   */
  private val dynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(
    Types.newParameterizedType(
      List::class.java,
      DynamicStringComponent::class.java
    ),
    setOf(),
    "label"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OrderStatusSchedule {
    var label: List<DynamicStringComponent>? = null
    var date: List<DynamicStringComponent>? = null
    var time: List<DynamicStringComponent>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns an index into options, so 0, 1 and 2 match label, date and time. -1
      // means any other key.
      when (reader.selectName(options)) {
        0 -> label = dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
        1 -> date = dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        // Because each branch overwrites its variable, a key that appears twice keeps its later
        // value.
        2 -> time = dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null and throws here. An empty list is still
    // accepted.
    return OrderStatusSchedule(
      label = label ?: throw Util.missingProperty("label", "label", reader),
      date = date ?: throw Util.missingProperty("date", "date", reader),
      time = time ?: throw Util.missingProperty("time", "time", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: OrderStatusSchedule?): Unit = writer.run {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    beginObject()
    name("label")
    dynamicStringListAdapter.toJson(this, value.label)
    name("date")
    dynamicStringListAdapter.toJson(this, value.date)
    name("time")
    dynamicStringListAdapter.toJson(this, value.time)
    endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("OrderStatusSchedule").append(')')
  }
}
