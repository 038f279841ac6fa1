/*
 * Reads and writes Offer as a JSON object with Moshi. fromJson collects each recognized key into a
 * local nullable variable, then builds Offer and enforces the required fields, while toJson writes
 * the same twelve keys in a fixed order. The layout key is handled apart from the rest because it
 * is not a constructor parameter of Offer. Each field type has its own delegate adapter, created
 * once from the Moshi instance passed in.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OfferJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Offer>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must follow this exact order; for example, aspect_ratio is 10 and layout is 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
      "widget_type", "content", "image", "banner", "link", "brand_promo_progress", "tracking",
      "track_visible", "is_cashback", "aspect_ratio", "layout")

  /**
   * Shared by widget_id, widget_type, image and layout; a JSON null read through it is rejected by
   * the explicit null checks in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  private val contentAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "banner")

  private val peldaRioAdapter: JsonAdapter<PeldaRio?> =
      moshi.adapter(PeldaRio::class.java, emptySet(), "peldaRio")

  private val trackingAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(), "tracking")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "trackVisible")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "aspectRatio")

  /**
   * Keys may arrive in any order, and if a key repeats, the later value overwrites the earlier
   * one.
   */
  public override fun fromJson(reader: JsonReader): Offer {
    var widgetId: String? = null
    var widgetType: String? = null
    var content: List<DynamicStringComponent>? = null
    var imageUrl: String? = null
    var banner: String? = null
    var link: String? = null
    var peldaRio: PeldaRio? = null
    var tracking: List<Tracking>? = null
    var trackVisible: Boolean? = null
    var isCashback: Boolean? = null
    var aspectRatio: Float? = null
    var layout: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once through unexpectedNull, while an absent key only fails
        // later in missingProperty.
        0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
            "widget_id", reader)
        1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
            "widget_type", reader)
        2 -> content = contentAdapter.fromJson(reader)
        3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image", reader)
        4 -> banner = nullableStringAdapter.fromJson(reader)
        5 -> link = nullableStringAdapter.fromJson(reader)
        6 -> peldaRio = peldaRioAdapter.fromJson(reader)
        7 -> tracking = trackingAdapter.fromJson(reader)
        8 -> trackVisible = nullableBooleanAdapter.fromJson(reader)
        9 -> isCashback = nullableBooleanAdapter.fromJson(reader)
        10 -> aspectRatio = nullableFloatAdapter.fromJson(reader)
        11 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested objects or arrays included, must be
          // consumed, or the next selectName would read the wrong token.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only widgetId, widgetType and imageUrl are required here; every other constructor argument
    // may stay null when its key is missing.
    return Offer(
        widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
        widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type",
            reader),
        content = content,
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
        banner = banner,
        link = link,
        peldaRio = peldaRio,
        tracking = tracking,
        trackVisible = trackVisible,
        isCashback = isCashback,
        aspectRatio = aspectRatio,
    ).apply {
      // When the JSON has no layout key, the value the object already holds is kept, so input
      // without layout leaves that property as the new Offer set it.
      this.layout = layout ?: this.layout
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Offer?) {
    // Null Offer values are refused; callers who want null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget_id")
    stringAdapter.toJson(writer, value_.widgetId)
    writer.name("widget_type")
    stringAdapter.toJson(writer, value_.widgetType)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("image")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("banner")
    nullableStringAdapter.toJson(writer, value_.banner)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("brand_promo_progress")
    peldaRioAdapter.toJson(writer, value_.peldaRio)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value_.tracking)
    writer.name("track_visible")
    nullableBooleanAdapter.toJson(writer, value_.trackVisible)
    writer.name("is_cashback")
    nullableBooleanAdapter.toJson(writer, value_.isCashback)
    writer.name("aspect_ratio")
    nullableFloatAdapter.toJson(writer, value_.aspectRatio)
    writer.name("layout")
    stringAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }

  /**
   * The capacity of 27 equals the length of the result: 21 characters for the prefix, 5 for Offer
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Offer").append(')') }
}
