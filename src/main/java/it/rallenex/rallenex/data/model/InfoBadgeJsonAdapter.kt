/*
 * Converts between JSON and InfoBadge with Moshi, using delegate adapters built once per Moshi
 * instance. fromJson reads keys by index from a fixed options table and records in a bit mask
 * which defaulted constructor parameters were supplied. When both widget_id and widget_type
 * arrived, it calls the constructor directly. Otherwise it reflectively calls Kotlin's synthetic
 * defaults constructor and caches it, so missing ids take their defaults. On either path layout is
 * applied after construction, and toJson writes all eleven keys.
 */
package it.rallenex.rallenex.data.model

import app.ui.compose.AppIcon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import app.ui.theme.Color2

class InfoBadgeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfoBadge>() {
  /**
   * The position of each name is the index selectName returns, and the when branches 0 to 10
   * depend on this order. layout, at index 10, has no matching constructor parameter.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "widget_id",
          "widget_type",
          "background_color_name",
          "icon",
          "icon_name",
          "icon_name_right",
          "icon_tint",
          "text",
          "background_style",
          "link",
          "layout",
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  /**
   * One Color2 adapter serves both background_color_name and icon_tint. Likewise, one AppIcon
   * adapter serves both icon_name and icon_name_right.
   */
  private val nullableColorAdapter: JsonAdapter<Color2?> =
      moshi.adapter(Color2::class.java, emptySet(), "backgroundColorName")

  private val nullableDynamicIconAdapter: JsonAdapter<DynamicIcon?> =
      moshi.adapter(DynamicIcon::class.java, emptySet(), "icon")

  private val nullableAppIconAdapter: JsonAdapter<AppIcon?> =
      moshi.adapter(AppIcon::class.java, emptySet(), "iconName")

  private val nullableListOfDynamicStringComponentAdapter:
      JsonAdapter<List<DynamicStringComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DynamicStringComponent::class.java), emptySet(), "text")

  private val nullableBackgroundStyleAdapter: JsonAdapter<InfoBadge.BackgroundStyle?> =
      moshi.adapter(InfoBadge.BackgroundStyle::class.java, emptySet(), "backgroundStyle")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "link")

  @Volatile
  private var constructorRef: Constructor<InfoBadge>? = null

  override fun fromJson(reader: JsonReader): InfoBadge {
    var widgetId: String? = null
    var widgetType: String? = null
    var backgroundColorName: Color2? = null
    var icon: DynamicIcon? = null
    var iconName: AppIcon? = null
    var iconNameRight: AppIcon? = null
    var iconTint: Color2? = null
    var text: List<DynamicStringComponent>? = null
    var backgroundStyle: InfoBadge.BackgroundStyle? = null
    var link: String? = null
    var layout: String? = null
    // All 32 bits start set. Bit 0 stands for widgetId and bit 1 for widgetType, and a set bit
    // tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          widgetId = stringAdapter.fromJson(reader)
          // A JSON null for widget_id throws here. An absent widget_id does not throw; it falls
          // back to its default instead.
          if (widgetId == null) {
            throw Util.unexpectedNull("widgetId", "widget_id", reader)
          }
          // Clearing bit 0 marks widgetId as supplied: -1 and 0xfffffffe gives 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          widgetType = stringAdapter.fromJson(reader)
          if (widgetType == null) {
            throw Util.unexpectedNull("widgetType", "widget_type", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> backgroundColorName = nullableColorAdapter.fromJson(reader)
        3 -> icon = nullableDynamicIconAdapter.fromJson(reader)
        4 -> iconName = nullableAppIconAdapter.fromJson(reader)
        5 -> iconNameRight = nullableAppIconAdapter.fromJson(reader)
        6 -> iconTint = nullableColorAdapter.fromJson(reader)
        7 -> text = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
        8 -> backgroundStyle = nullableBackgroundStyleAdapter.fromJson(reader)
        9 -> link = nullableStringAdapter.fromJson(reader)
        10 -> {
          layout = stringAdapter.fromJson(reader)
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
    // The value 0xfffffffc means bits 0 and 1 were both cleared, so both ids were read. No default
    // is needed, and the casts to String cannot fail.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      InfoBadge(
          widgetId = widgetId as String,
          widgetType = widgetType as String,
          backgroundColorName = backgroundColorName,
          icon = icon,
          iconName = iconName,
          iconNameRight = iconNameRight,
          iconTint = iconTint,
          text = text,
          backgroundStyle = backgroundStyle,
          link = link
      ).also {
        // Applied after construction because layout is not a constructor parameter. When layout
        // was absent, the constructed object's own value stays.
        it.layout = layout ?: it.layout
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InfoBadge> = this.constructorRef ?: InfoBadge::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Color2::class.java, DynamicIcon::class.java, AppIcon::class.java,
          AppIcon::class.java, Color2::class.java, List::class.java,
          InfoBadge.BackgroundStyle::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Example: JSON with only widget_type leaves the mask at 0xfffffffd. Bit 0 is still set, so
      // widgetId, passed as null here, becomes the empty-string default. Set bits for parameters
      // without defaults are not consulted. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          widgetId,
          widgetType,
          backgroundColorName,
          icon,
          iconName,
          iconNameRight,
          iconTint,
          text,
          backgroundStyle,
          link,
          mask0,
          null,
      ).also {
        it.layout = layout ?: it.layout
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: InfoBadge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget_id")
    stringAdapter.toJson(writer, value_.widgetId)
    writer.name("widget_type")
    stringAdapter.toJson(writer, value_.widgetType)
    writer.name("background_color_name")
    nullableColorAdapter.toJson(writer, value_.backgroundColorName)
    writer.name("icon")
    nullableDynamicIconAdapter.toJson(writer, value_.icon)
    writer.name("icon_name")
    nullableAppIconAdapter.toJson(writer, value_.iconName)
    writer.name("icon_name_right")
    nullableAppIconAdapter.toJson(writer, value_.iconNameRight)
    writer.name("icon_tint")
    nullableColorAdapter.toJson(writer, value_.iconTint)
    writer.name("text")
    nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.text)
    writer.name("background_style")
    nullableBackgroundStyleAdapter.toJson(writer, value_.backgroundStyle)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("layout")
    stringAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }

  /**
   * The capacity of 31 matches the length of GeneratedJsonAdapter(InfoBadge): 20 + 1 + 9 + 1
   * characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter").append('(').append("InfoBadge").append(')')
  }
}
