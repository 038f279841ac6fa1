/*
 * Reads and writes ProductBadge JSON with Moshi, handing the text list and the icon to adapters
 * obtained from the Moshi instance. fromJson walks the object once and matches each key against
 * the options table by index. Keys may therefore arrive in any order, and unknown keys are
 * skipped. A key that never appears leaves its field null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.ui.compose.AppIcon as DesignIcon

class ProductBadgeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductBadge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "icon")

  private val textAdapter: JsonAdapter<List<DynamicStringComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(),
      "text")

  private val iconAdapter: JsonAdapter<DesignIcon?> = moshi.adapter(DesignIcon::class.java,
      emptySet(), "icon")

  override fun fromJson(reader: JsonReader): ProductBadge? {
    var text: List<DynamicStringComponent>? = null
    var icon: DesignIcon? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options: 0 for text, 1 for icon, or -1 for any other
      // key.
      when (reader.selectName(options)) {
        0 -> text = textAdapter.fromJson(reader)
        1 -> icon = iconAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return ProductBadge(
        text = text,
        icon = icon
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductBadge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Both keys are always written, and each field is handed to its adapter even when it is null.
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value_.text)

    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)

    writer.endObject()
  }

  override fun toString(): String {
    return buildString(34) {
      append("GeneratedJsonAdapter(").append("ProductBadge").append(')')
    }
  }
}
