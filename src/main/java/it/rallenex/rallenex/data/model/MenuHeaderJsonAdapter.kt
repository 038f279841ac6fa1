/*
 * Converts MenuHeader objects to and from JSON with Moshi, routing each field through a typed
 * child adapter built once per instance. fromJson gathers the values into locals and throws for a
 * null or absent widget_id, widget_type or style. A one-bit mask then decides whether the plain
 * constructor is enough or a cached reflective constructor must supply the borderStyle default.
 * layout is applied after construction, and toJson writes every field back under the same names.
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

class MenuHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<MenuHeader>() {
  /**
   * The position of each name here is the index matched by the when branches in fromJson, so the
   * two lists must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
      "widget_type", "title", "subtitle", "description", "avatar", "style", "background_color",
      "buttons", "border_style", "layout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "widgetId")

  /**
   * Shared by title, subtitle and description.
   */
  private val stringListAdapter: JsonAdapter<List<DynamicStringComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DynamicStringComponent::class.java), emptySet(), "title")

  /**
   * avatar gets its own nullable view of String, so a JSON null is stored as null; the branches
   * that use stringAdapter throw on null instead.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatar")

  private val styleAdapter: JsonAdapter<MenuHeader.Style> = moshi.adapter(MenuHeader.Style::class.java,
      emptySet(), "style")

  private val backgroundColorAdapter: JsonAdapter<Color2?> = moshi.adapter(Color2::class.java,
      emptySet(), "backgroundColor")

  private val buttonsAdapter: JsonAdapter<List<Button>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Button::class.java), emptySet(), "buttons")

  private val borderStyleAdapter: JsonAdapter<MenuHeader.BorderStyle?> =
      moshi.adapter(MenuHeader.BorderStyle::class.java, emptySet(), "borderStyle")

  @Volatile
  private var constructorRef: Constructor<MenuHeader>? = null

  override fun fromJson(reader: JsonReader): MenuHeader {
    var widgetId: String? = null
    var widgetType: String? = null
    var title: List<DynamicStringComponent>? = null
    var subtitle: List<DynamicStringComponent>? = null
    var description: List<DynamicStringComponent>? = null
    var avatar: String? = null
    var style: MenuHeader.Style? = null
    var backgroundColor: Color2? = null
    var buttons: List<Button>? = null
    var borderStyle: MenuHeader.BorderStyle? = null
    var layout: String? = null
    // Only bit 9 is ever cleared, matching borderStyle's position as the tenth parameter and the
    // only one with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field throws at once on an explicit null; if the field is absent, that is
        // caught after the loop by missingProperty.
        0 -> widgetId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("widgetId", "widget_id", reader)
        1 -> widgetType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("widgetType", "widget_type", reader)
        2 -> title = stringListAdapter.fromJson(reader)
        3 -> subtitle = stringListAdapter.fromJson(reader)
        4 -> description = stringListAdapter.fromJson(reader)
        5 -> avatar = nullableStringAdapter.fromJson(reader)
        6 -> style = styleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("style", "style", reader)
        7 -> backgroundColor = backgroundColorAdapter.fromJson(reader)
        8 -> buttons = buttonsAdapter.fromJson(reader)
        9 -> {
          // Bit 9 is cleared even when the value read is null, so an explicit null stays null
          // instead of becoming NONE.
          borderStyle = borderStyleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        // layout rejects an explicit null but may be left out entirely.
        10 -> layout = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("layout", "layout", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: MenuHeader
    // 0xfffffdff is -1 with only bit 9 (0x200) cleared, meaning border_style appeared; when it is
    // missing, mask0 stays -1 and the reflective path runs.
    if (mask0 == 0xfffffdff.toInt()) {
      // Every parameter with a default was present, so the primary constructor is enough.
      result = MenuHeader(
        widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
        widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type",
            reader),
        title = title,
        subtitle = subtitle,
        description = description,
        avatar = avatar,
        style = style ?: throw Util.missingProperty("style", "style", reader),
        backgroundColor = backgroundColor,
        buttons = buttons,
        borderStyle = borderStyle
      )
    } else {
      // Missing values take their defaults through the synthetic constructor and the mask.
      val localConstructor: Constructor<MenuHeader> = this.constructorRef ?:
          MenuHeader::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, List::class.java, List::class.java, String::class.java,
          MenuHeader.Style::class.java, Color2::class.java, List::class.java,
          MenuHeader.BorderStyle::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Absent required fields are reported by their JSON key before the reflective call. The mask
      // marks borderStyle for its default, and the null fills the DefaultConstructorMarker slot.
      result = localConstructor.newInstance(
          widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
          widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
          title, subtitle, description, avatar,
          style ?: throw Util.missingProperty("style", "style", reader),
          backgroundColor, buttons, borderStyle, mask0, null)
    }

    // layout is not a constructor parameter, so it is assigned afterwards
    result.layout = layout ?: result.layout

    // By here layout holds either the parsed string or the value the object got at construction.
    return result
  }

  /**
   * A null MenuHeader throws; wrapping the adapter with nullSafe is the way to write nulls. Every
   * field, nullable or not, is written out in declaration order.
   */
  override fun toJson(writer: JsonWriter, value: MenuHeader?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget_id")
    stringAdapter.toJson(writer, value.widgetId)
    writer.name("widget_type")
    stringAdapter.toJson(writer, value.widgetType)
    writer.name("title")
    stringListAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringListAdapter.toJson(writer, value.subtitle)
    writer.name("description")
    stringListAdapter.toJson(writer, value.description)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value.avatar)
    writer.name("style")
    styleAdapter.toJson(writer, value.style)
    writer.name("background_color")
    backgroundColorAdapter.toJson(writer, value.backgroundColor)
    writer.name("buttons")
    buttonsAdapter.toJson(writer, value.buttons)
    writer.name("border_style")
    borderStyleAdapter.toJson(writer, value.borderStyle)
    writer.name("layout")
    stringAdapter.toJson(writer, value.layout)
    writer.endObject()
  }

  /**
   * 32 is the exact length: 21 characters of prefix, 10 for the name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("MenuHeader").append(')') 
  }
}
