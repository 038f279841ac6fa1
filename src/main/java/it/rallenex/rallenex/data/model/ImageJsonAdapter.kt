/*
 * Converts between the JSON form of an Image widget and the Image model using Moshi. fromJson
 * matches each key against a fixed options table and decodes each value through a delegate adapter
 * built once in the constructor. It then builds Image and sets layout afterwards. toJson writes
 * the same nine keys in the same order as the table.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.ui.theme.Color2

class ImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Image>() {
  /**
   * The position of each name is the index selectName returns, so widget_id is 0 and layout is 8.
   * Inserting or reordering a name here means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "widget_id",
          "widget_type",
          "image_mobile_2x",
          "image",
          "link",
          "accessibility",
          "style",
          "background_color",
          "layout",
      )

  /**
   * This non-null String adapter is shared by widget_id, widget_type and layout. The trailing
   * string only labels the property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mobileImageUrl")

  private val dynamicIconAdapter: JsonAdapter<DynamicIcon?> =
      moshi.adapter(DynamicIcon::class.java, emptySet(), "image")

  private val nullableImageStyleAdapter: JsonAdapter<Image.ImageStyle?> =
      moshi.adapter(Image.ImageStyle::class.java, emptySet(), "style")

  private val nullableColorAdapter: JsonAdapter<Color2?> =
      moshi.adapter(Color2::class.java, emptySet(), "backgroundColor")

  /**
   * Each local starts null and keeps the last value read for its key, so a repeated key overwrites
   * the earlier value.
   */
  override fun fromJson(reader: JsonReader): Image {
    var widgetId: String? = null
    var widgetType: String? = null
    var mobileImageUrl: String? = null
    var image: DynamicIcon? = null
    var externalUrl: String? = null
    var accessibilityText: String? = null
    var style: Image.ImageStyle? = null
    var backgroundColor: Color2? = null
    var layout: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          widgetId = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required key fails here, naming both the Kotlin and JSON
          // names. An absent key is caught after the loop instead.
          if (widgetId == null) {
            throw Util.unexpectedNull("widgetId", "widget_id", reader)
          }
        }
        1 -> {
          widgetType = stringAdapter.fromJson(reader)
          if (widgetType == null) {
            throw Util.unexpectedNull("widgetType", "widget_type", reader)
          }
        }
        2 -> mobileImageUrl = nullableStringAdapter.fromJson(reader)
        3 -> image = dynamicIconAdapter.fromJson(reader)
        4 -> externalUrl = nullableStringAdapter.fromJson(reader)
        5 -> accessibilityText = nullableStringAdapter.fromJson(reader)
        6 -> style = nullableImageStyleAdapter.fromJson(reader)
        7 -> backgroundColor = nullableColorAdapter.fromJson(reader)
        8 -> {
          layout = stringAdapter.fromJson(reader)
          // Layout may be omitted but not set to null. For example, {"layout": null} throws rather
          // than falling back to the existing value.
          if (layout == null) {
            throw Util.unexpectedNull("layout", "layout", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only widget_id and widget_type are required. Every other key may be missing, and its field
    // then stays null.
    if (widgetId == null) {
      throw Util.missingProperty("widgetId", "widget_id", reader)
    }
    if (widgetType == null) {
      throw Util.missingProperty("widgetType", "widget_type", reader)
    }
    return Image(
        widgetId = widgetId,
        widgetType = widgetType,
        mobileImageUrl = mobileImageUrl,
        image = image,
        externalUrl = externalUrl,
        accessibilityText = accessibilityText,
        style = style,
        backgroundColor = backgroundColor,
    ).also {
      // layout is not a constructor parameter, so it is assigned after construction. When the key
      // was absent, the property keeps whatever value the new object already had.
      it.layout = layout ?: it.layout
    }
  }

  override fun toJson(writer: JsonWriter, value_: Image?) {
    // A null Image is rejected here. Callers that need to write nulls must go through the nullSafe
    // wrapper, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget_id")
    stringAdapter.toJson(writer, value_.widgetId)
    writer.name("widget_type")
    stringAdapter.toJson(writer, value_.widgetType)
    writer.name("image_mobile_2x")
    nullableStringAdapter.toJson(writer, value_.mobileImageUrl)
    writer.name("image")
    dynamicIconAdapter.toJson(writer, value_.image)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.externalUrl)
    writer.name("accessibility")
    nullableStringAdapter.toJson(writer, value_.accessibilityText)
    writer.name("style")
    nullableImageStyleAdapter.toJson(writer, value_.style)
    writer.name("background_color")
    nullableColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("layout")
    stringAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }

  /**
   * The capacity of 27 is exactly the length of GeneratedJsonAdapter(Image): 20 + 1 + 5 + 1
   * characters.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter").append('(').append("Image").append(')')
  }
}
