/*
 * Converts ItemRow objects to and from JSON with Moshi. Each field is handed to a typed child
 * adapter that is resolved once in the constructor. fromJson walks the object's names, collects
 * the values in locals, and records in a bit mask which defaulted parameters were seen. The mask
 * then picks either the plain constructor or a cached reflective one that fills the gaps with
 * defaults, and layout is set on the built object afterwards. toJson writes every field, in a
 * fixed order, under the same wire names the reader accepts.
 */
package it.rallenex.rallenex.data.model

import java.lang.reflect.Constructor
import app.ui.theme.Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ItemRowJsonAdapter(moshi: Moshi) : JsonAdapter<ItemRow>() {
  /**
   * The order here fixes the indices selectName returns in fromJson, so adding or reordering a
   * name means renumbering the when branches; label and amount feed leftText and rightText.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
      "widget_type", "label", "amount", "icon", "icon_right", "color", "background_color_name",
      "layout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "widgetId")

  /**
   * One list adapter serves both label and amount because they share the element type.
   */
  private val stringListAdapter: JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "leftText")

  private val iconAdapter: JsonAdapter<DynamicIcon?> = moshi.adapter(DynamicIcon::class.java,
      emptySet(), "icon")

  /**
   * Shared by both color and background_color_name.
   */
  private val colorAdapter: JsonAdapter<Color2?> = moshi.adapter(Color2::class.java, emptySet(),
      "color")

  @Volatile
  private var constructorRef: Constructor<ItemRow>? = null

  override fun fromJson(reader: JsonReader): ItemRow {
    var widgetId: String? = null
    var widgetType: String? = null
    var leftText: List<DynamicStringComponent>? = null
    var rightText: List<DynamicStringComponent>? = null
    var icon: DynamicIcon? = null
    var iconRight: DynamicIcon? = null
    var color: Color2? = null
    var backgroundColor: Color2? = null
    var layout: String? = null
    // Starts with every bit set, and clearing bit n marks the n-th constructor parameter as
    // supplied; only bits 0, 1, 6 and 7 are ever cleared here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          widgetId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("widgetId", "widget_id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          widgetType = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("widgetType", "widget_type", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        // A JSON null for these four fields is stored as null, and none of them touches the mask.
        2 -> leftText = stringListAdapter.fromJson(reader)
        3 -> rightText = stringListAdapter.fromJson(reader)
        4 -> icon = iconAdapter.fromJson(reader)
        5 -> iconRight = iconAdapter.fromJson(reader)
        6 -> {
          color = colorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          backgroundColor = colorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        // layout may be absent but not null, since an explicit null throws.
        8 -> layout = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("layout", "layout", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: ItemRow
    // 0xffffff3c is -1 with bits 0, 1, 6 and 7 cleared (0x01|0x02|0x40|0x80 = 0xC3), so it means
    // all four tracked fields appeared; with background_color_name missing, mask0 ends as
    // 0xffffffbc and the else branch runs.
    if (mask0 == 0xffffff3c.toInt()) {
      // Every parameter with a default was present, so the primary constructor is enough.
      result = ItemRow(
        widgetId = widgetId as String,
        widgetType = widgetType as String,
        leftText = leftText,
        rightText = rightText,
        icon = icon,
        iconRight = iconRight,
        color = color,
        backgroundColor = backgroundColor
      )
    } else {
      // Missing values take their defaults through the synthetic constructor and the mask.
      val localConstructor: Constructor<ItemRow> = this.constructorRef ?:
          ItemRow::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, List::class.java, DynamicIcon::class.java,
          DynamicIcon::class.java, Color2::class.java, Color2::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits in mask0 tell Kotlin's default-arguments constructor which parameters take
      // their declared defaults, and the trailing null fills the DefaultConstructorMarker slot.
      result = localConstructor.newInstance(widgetId, widgetType, leftText, rightText, icon,
          iconRight, color, backgroundColor, mask0, null)
    }

    // layout is not a constructor parameter, so it is assigned afterwards
    result.layout = layout ?: result.layout

    return result
  }

  /**
   * Writes all nine names even when a field is null, and throws instead of emitting a bare null
   * for a null ItemRow.
   */
  override fun toJson(writer: JsonWriter, value: ItemRow?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget_id")
    stringAdapter.toJson(writer, value.widgetId)
    writer.name("widget_type")
    stringAdapter.toJson(writer, value.widgetType)
    writer.name("label")
    stringListAdapter.toJson(writer, value.leftText)
    writer.name("amount")
    stringListAdapter.toJson(writer, value.rightText)
    writer.name("icon")
    iconAdapter.toJson(writer, value.icon)
    writer.name("icon_right")
    iconAdapter.toJson(writer, value.iconRight)
    writer.name("color")
    colorAdapter.toJson(writer, value.color)
    writer.name("background_color_name")
    colorAdapter.toJson(writer, value.backgroundColor)
    writer.name("layout")
    stringAdapter.toJson(writer, value.layout)
    writer.endObject()
  }

  /**
   * 29 is the exact length: 21 characters of prefix, 7 for the name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("ItemRow").append(')') 
  }
}
