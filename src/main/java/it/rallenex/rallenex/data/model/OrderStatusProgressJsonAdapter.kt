/*
 * Converts OrderStatusProgress to and from a JSON object with one required key, "image". The value
 * itself is handled by the AppIcon adapter from the supplied Moshi. Reading walks the object once
 * and builds the model only after the closing brace.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import app.ui.compose.AppIcon

class OrderStatusProgressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderStatusProgress>() {
  private val options = JsonReader.Options.of("image")

  private val imageAdapter: JsonAdapter<AppIcon> = moshi.adapter(AppIcon::class.java, setOf(), "image")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OrderStatusProgress {
    var image: AppIcon? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here. A key that never appears is caught after the
        // loop instead.
        0 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
        -1 -> {
          // Unknown keys are dropped, name and whole value, including nested objects, so the
          // reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderStatusProgress(
      image = image ?: throw Util.missingProperty("image", "image", reader),
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: OrderStatusProgress?): Unit = writer.run {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    beginObject()
    name("image")
    imageAdapter.toJson(this, value.image)
    endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("OrderStatusProgress").append(')')
  }
}
