/*
 * Converts SuperProperty objects to and from JSON through Moshi. fromJson matches keys by their
 * index in options and fills nullable locals. It then builds the property, requiring original and
 * merge but letting value be null or absent. toJson writes the three keys in that same order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class SuperPropertyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuperProperty>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "original", "merge")

  /**
   * Adapting Any lets Moshi read value as whatever JSON it holds, such as a map, list, string,
   * number or boolean.
   */
  private val valueAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "value")

  private val trackingNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "trackingName")

  private val mergeAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "merge")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): SuperProperty {
    var value: Any? = null
    var trackingName: String? = null
    var merge: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent value key both leave value null, so the two cases cannot be
        // told apart.
        0 -> value = valueAdapter.fromJson(reader)
        1 -> trackingName = trackingNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingName",
            "original", reader)
        // merge must be a JSON boolean; a null is rejected here, and an absent key is rejected
        // when the object is built.
        2 -> merge = mergeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merge", "merge",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"original":"n","merge":false} this returns value = null, trackingName = "n" and merge =
    // false.
    return SuperProperty(
        value = value,
        trackingName = trackingName ?: throw Util.missingProperty("trackingName", "original",
                reader),
        merge = merge ?: throw Util.missingProperty("merge", "merge", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: SuperProperty?) {
    // Throws on a null property; nullSafe is needed to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("original")
    trackingNameAdapter.toJson(writer, value_.trackingName)
    writer.name("merge")
    mergeAdapter.toJson(writer, value_.merge)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SuperProperty").append(')') }
}
