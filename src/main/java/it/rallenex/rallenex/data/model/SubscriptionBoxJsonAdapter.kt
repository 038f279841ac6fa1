/*
 * Converts SubscriptionBox objects to and from JSON objects through Moshi. fromJson reads each key
 * once into a nullable local, matched by its index in options. After the object closes it builds
 * the box and throws only if widget_id or widget_type is missing. It then assigns layout
 * separately, because layout is not a constructor argument. Several adapters are shared between
 * keys of the same type: one String adapter, one color adapter, one component-list adapter and one
 * AccessibleDynamicString adapter. toJson writes all twelve keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import app.ui.theme.Color2 as SectionColor

public class SubscriptionBoxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionBox>() {
  /**
   * Positions 0 to 11 match the when branches in fromJson, and layout sits last at 11; changing
   * this order without changing the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
      "background_color", "border_color", "box_background_color", "badge", "plan",
      "additional_info", "button", "footer", "highlight", "layout")

  /**
   * Used for widget_id, widget_type and layout, where a JSON null is turned into an unexpectedNull
   * error.
   */
  private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  /**
   * Shared by background_color, border_color and box_background_color.
   */
  private val backgroundColorAdapter: JsonAdapter<SectionColor?> =
      moshi.adapter(SectionColor::class.java, emptySet(), "backgroundColor")

  /**
   * Shared by badge and footer, both of which accept null.
   */
  private val badgeAdapter: JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "badge")

  /**
   * Shared by plan, additional_info and highlight.
   */
  private val planAdapter: JsonAdapter<AccessibleDynamicString?> =
      moshi.adapter(AccessibleDynamicString::class.java, emptySet(), "plan")

  private val buttonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java, emptySet(),
      "button")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): SubscriptionBox {
    // The locals start null, so the required ones can be checked once the loop ends; if a key
    // repeats, the last value wins.
    var widgetId: String? = null
    var widgetType: String? = null
    var backgroundColor: SectionColor? = null
    var borderColor: SectionColor? = null
    var boxBackgroundColor: SectionColor? = null
    var badge: List<DynamicStringComponent>? = null
    var plan: AccessibleDynamicString? = null
    var additionalInfo: AccessibleDynamicString? = null
    var button: Button? = null
    var footer: List<DynamicStringComponent>? = null
    var highlight: AccessibleDynamicString? = null
    var layout: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> widgetId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
            "widget_id", reader)
        1 -> widgetType = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
            "widget_type", reader)
        // None of the keys from 2 through 10 reject a JSON null, because each of them maps to a
        // nullable property.
        2 -> backgroundColor = backgroundColorAdapter.fromJson(reader)
        3 -> borderColor = backgroundColorAdapter.fromJson(reader)
        4 -> boxBackgroundColor = backgroundColorAdapter.fromJson(reader)
        5 -> badge = badgeAdapter.fromJson(reader)
        6 -> plan = planAdapter.fromJson(reader)
        7 -> additionalInfo = planAdapter.fromJson(reader)
        8 -> button = buttonAdapter.fromJson(reader)
        9 -> footer = badgeAdapter.fromJson(reader)
        10 -> highlight = planAdapter.fromJson(reader)
        // A layout key that is present must be a string; the null check happens only when the key
        // appears.
        11 -> layout = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
                "layout", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The whole object is consumed before the required fields are checked, so a missing field is
    // reported after the closing brace.
    reader.endObject()
    // For {"widget_id":"w","widget_type":"t"} every optional field is built as null and layout
    // keeps the widget default.
    var result = SubscriptionBox(
        widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
        widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        boxBackgroundColor = boxBackgroundColor,
        badge = badge,
        plan = plan,
        additionalInfo = additionalInfo,
        button = button,
        footer = footer,
        highlight = highlight
    )
    // A missing layout keeps the default value of the widget.
    result.layout = layout ?: result.layout
    // The box is returned with layout already set, either from the JSON or left at its default.
    return result
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: SubscriptionBox?) {
    // A null box is refused; callers that need to write null must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget_id")
    widgetIdAdapter.toJson(writer, value_.widgetId)
    writer.name("widget_type")
    widgetIdAdapter.toJson(writer, value_.widgetType)
    writer.name("background_color")
    backgroundColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("border_color")
    backgroundColorAdapter.toJson(writer, value_.borderColor)
    writer.name("box_background_color")
    backgroundColorAdapter.toJson(writer, value_.boxBackgroundColor)
    writer.name("badge")
    badgeAdapter.toJson(writer, value_.badge)
    writer.name("plan")
    planAdapter.toJson(writer, value_.plan)
    writer.name("additional_info")
    planAdapter.toJson(writer, value_.additionalInfo)
    writer.name("button")
    buttonAdapter.toJson(writer, value_.button)
    writer.name("footer")
    badgeAdapter.toJson(writer, value_.footer)
    writer.name("highlight")
    planAdapter.toJson(writer, value_.highlight)
    writer.name("layout")
    // layout is written last, mirroring its position in options.
    widgetIdAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SubscriptionBox").append(')') }
}
