/*
 * Converts Store objects to and from JSON objects whose keys are snake_case, delegating each field
 * to a Moshi adapter built once in the constructor. Reading matches each key against a fixed
 * options table, keeps values in local variables, and builds Store only after the whole object is
 * read, so keys may come in any order. Writing emits keys in a fixed order. The options table and
 * the when branches in fromJson must stay aligned by index.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter between Store and a JSON object with snake_case keys. widget_id, widget_type,
 * style, name, link and id are required and non-null. layout, when present, must be non-null.
 * Other fields may be absent or null.
 */
class StoreJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Store>() {
  /**
   * selectName returns the position of the matched key in this list, and fromJson's when branches
   * are keyed by that position; for example "id" sits at index 11, which fills storeId, so
   * inserting or reordering names here misroutes every later field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
      "widget_type", "style", "availability", "image", "image_store", "name", "background_color",
      "link", "tracking", "cart_preview", "id", "store_labels", "link_first_availability", "layout")

  /**
   * This non-null adapter is shared by widget_id, widget_type, link, id and layout; a JSON null
   * for any of them is caught by the throw after each read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  private val styleAdapter: JsonAdapter<Store.Style> = moshi.adapter(Store.Style::class.java,
      emptySet(), "style")

  private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(Text::class.java, emptySet(),
      "availability")

  /**
   * Shared by image, image_store, background_color and link_first_availability, all of which
   * accept an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val listOfDynamicStringComponentAdapter: JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "name")

  private val listOfTrackingAdapter: JsonAdapter<List<Tracking>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(),
      "tracking")

  private val cartPreviewAdapter: JsonAdapter<CartPreview?> = moshi.adapter(CartPreview::class.java,
      emptySet(), "cartPreview")

  private val listOfInfoBoxAdapter: JsonAdapter<List<InfoBox>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InfoBox::class.java), emptySet(),
      "storeLabels")

  /**
   * The capacity of 27 equals the length of "GeneratedJsonAdapter(Store)": 21 + 5 + 1 characters.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Store").append(')') }

  /**
   * A required key with an explicit null fails at once through unexpectedNull, while a required
   * key that never appears fails after the loop through missingProperty. If a key repeats, the
   * last value read wins.
   */
  override fun fromJson(reader: JsonReader): Store {
    reader.beginObject()
    var widgetId: String? = null
    var widgetType: String? = null
    var style: Store.Style? = null
    var availability: Text? = null
    var image: String? = null
    var imageStore: String? = null
    var name: List<DynamicStringComponent>? = null
    var backgroundColor: String? = null
    var link: String? = null
    var tracking: List<Tracking>? = null
    var cartPreview: CartPreview? = null
    var storeId: String? = null
    var storeLabels: List<InfoBox>? = null
    var linkFirstAvailability: String? = null
    var layout: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
            "widget_id", reader)
        1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
            "widget_type", reader)
        2 -> style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style",
            reader)
        // An explicit null here overwrites any earlier value for the same key rather than being
        // ignored.
        3 -> availability = nullableTextAdapter.fromJson(reader)
        4 -> image = nullableStringAdapter.fromJson(reader)
        5 -> imageStore = nullableStringAdapter.fromJson(reader)
        6 -> name = listOfDynamicStringComponentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        7 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        8 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        9 -> tracking = listOfTrackingAdapter.fromJson(reader)
        10 -> cartPreview = cartPreviewAdapter.fromJson(reader)
        11 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "id",
            reader)
        12 -> storeLabels = listOfInfoBoxAdapter.fromJson(reader)
        13 -> linkFirstAvailability = nullableStringAdapter.fromJson(reader)
        14 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
            "layout", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the reader
          // lands on the next name.
          reader.skipValue()
        }
      }
    }
    // This must run before building Store, so the reader has consumed the closing brace even if a
    // missing-property error is thrown next.
    reader.endObject()
    return Store(
        widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
        widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
        style = style ?: throw Util.missingProperty("style", "style", reader),
        availability = availability,
        image = image,
        imageStore = imageStore,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        backgroundColor = backgroundColor,
        link = link ?: throw Util.missingProperty("link", "link", reader),
        tracking = tracking,
        cartPreview = cartPreview,
        storeId = storeId ?: throw Util.missingProperty("storeId", "id", reader),
        storeLabels = storeLabels,
        linkFirstAvailability = linkFirstAvailability,
    ).apply {
      // layout is set after construction, not passed in, so an absent "layout" keeps whatever
      // value Store gives it by default.
      this.layout = layout ?: this.layout
    }
  }

  /**
   * Nullable fields are passed to their adapters unchanged, so whether a null field appears as
   * JSON null or is dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Store?) {
    // Only the top-level value is rejected here; a nullable Store must go through nullSafe() as
    // the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget_id")
    stringAdapter.toJson(writer, value_.widgetId)
    writer.name("widget_type")
    stringAdapter.toJson(writer, value_.widgetType)
    writer.name("style")
    styleAdapter.toJson(writer, value_.style)
    writer.name("availability")
    nullableTextAdapter.toJson(writer, value_.availability)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("image_store")
    nullableStringAdapter.toJson(writer, value_.imageStore)
    writer.name("name")
    listOfDynamicStringComponentAdapter.toJson(writer, value_.name)
    writer.name("background_color")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("tracking")
    listOfTrackingAdapter.toJson(writer, value_.tracking)
    writer.name("cart_preview")
    cartPreviewAdapter.toJson(writer, value_.cartPreview)
    writer.name("id")
    stringAdapter.toJson(writer, value_.storeId)
    writer.name("store_labels")
    listOfInfoBoxAdapter.toJson(writer, value_.storeLabels)
    writer.name("link_first_availability")
    nullableStringAdapter.toJson(writer, value_.linkFirstAvailability)
    writer.name("layout")
    // layout is written with the non-null adapter, matching fromJson, which rejects a JSON null
    // for this key.
    stringAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }
}
