/*
 * Converts DeliveryAddress to and from JSON by streaming. fromJson walks the object's keys and
 * matches each against a fixed name table. It hands each value to a typed adapter built once from
 * the Moshi instance, then constructs the model and applies an optional layout afterwards. toJson
 * writes the same keys back in a fixed order, including layout, which the constructor does not
 * take. widget_id, widget_type and content throw when absent or explicitly null; the other
 * constructor fields accept both.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DeliveryAddressJsonAdapter(
    moshi: Moshi)
  : JsonAdapter<DeliveryAddress>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * this list means renumbering the when branches; "layout" is read but is not a constructor
   * parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
      "content_prefix", "content", "subscription_message", "buttons", "version", "profile_link",
      "layout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  /**
   * Also used for subscription_message, which has the same element type.
   */
  private val contentPrefixAdapter: JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "contentPrefix")

  private val contentAdapter: JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "content")

  private val buttonsAdapter: JsonAdapter<List<Button>> = moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java), emptySet(), "buttons")

  private val versionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  private val linkProfileAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "linkProfile")

  /**
   * Each local starts as null, so after the loop null means the key was absent or held a JSON
   * null; if a key repeats, the last value wins.
   */
  public override fun fromJson(reader: JsonReader): DeliveryAddress {
    var widgetId: String? = null
    var widgetType: String? = null
    var contentPrefix: List<DynamicStringComponent>? = null
    var content: List<DynamicStringComponent>? = null
    var subscriptionMessage: List<DynamicStringComponent>? = null
    var buttons: List<Button>? = null
    var version: Int? = null
    var linkProfile: String? = null
    var layout: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required string fails here, before the missing-property checks after
        // the loop.
        0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
            "widget_id", reader)

        1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
            "widget_type", reader)

        2 -> contentPrefix = contentPrefixAdapter.fromJson(reader)

        3 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)

        // subscription_message reuses the prefix adapter because both are lists of
        // DynamicStringComponent.
        4 -> subscriptionMessage = contentPrefixAdapter.fromJson(reader)
        5-> buttons = buttonsAdapter.fromJson(reader)
        6 -> version = versionAdapter.fromJson(reader)

        7 -> linkProfile = linkProfileAdapter.fromJson(reader)
        // An explicit JSON null for layout throws, while a missing layout key leaves the local
        // null and keeps the object's existing value.
        8 -> layout = stringAdapter.fromJson(reader)?: throw Util.unexpectedNull("layout", "layout", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Required values still null after the loop throw missingProperty, which names both the Kotlin
    // property and the JSON key.
    val result = DeliveryAddress(
        widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
        widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
        contentPrefix = contentPrefix,
        content = content ?: throw Util.missingProperty("content", "content", reader),
        subscriptionMessage = subscriptionMessage, buttons = buttons,version = version,linkProfile = linkProfile)
        // layout is set after construction; when the key was absent, the elvis reassigns the value
        // the object already held, so it is unchanged.
        result.layout = layout?:result.layout
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: DeliveryAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is always named, and optional values that are null are still passed to their
    // adapters.
    writer.beginObject()
    writer.name("widget_id")
    stringAdapter.toJson(writer, value_.widgetId)

    writer.name("widget_type")
    stringAdapter.toJson(writer, value_.widgetType)

    writer.name("content_prefix")
    contentPrefixAdapter.toJson(writer, value_.contentPrefix)

    writer.name("content")
    contentAdapter.toJson(writer, value_.content)

    writer.name("subscription_message")
    contentPrefixAdapter.toJson(writer, value_.subscriptionMessage)

    writer.name("buttons")
    buttonsAdapter.toJson(writer, value_.buttons)

    writer.name("version")
    versionAdapter.toJson(writer, value_.version)

    writer.name("profile_link")
    linkProfileAdapter.toJson(writer, value_.linkProfile)

    writer.name("layout")
    stringAdapter.toJson(writer, value_.layout)

    writer.endObject()
  }

  /**
   * The capacity 37 equals the length of the result: 21 for "GeneratedJsonAdapter(", 15 for the
   * type name and 1 for ')'.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DeliveryAddress").append(')')
    }
}
