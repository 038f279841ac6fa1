package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as DesignColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter between Store and a JSON object with snake_case keys. widget_id, widget_type,
 * name, background_color, link, button_available_hours, link_availability, id and location_id are
 * required and non-null. layout, when present, must be non-null. Other fields may be absent.
 */
class StoreJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Store>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the branches
   * in fromJson; reordering or inserting a name shifts every later field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
      "widget_type", "image", "name", "background_color", "label", "description", "link", "badge",
      "button_available_hours", "link_availability", "tracking", "cart_preview",
      "first_available_slot", "show_first_availability", "id", "location_id", "funnel", "info_box",
      "delivery_cost", "border_color", "header", "layout")

  /**
   * A single non-null String adapter serves every required string field. The name passed here only
   * labels the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val nullableListOfDynamicStringComponentAdapter:
      JsonAdapter<List<DynamicStringComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "label")

  private val listOfTrackingAdapter: JsonAdapter<List<Tracking>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(),
      "tracking")

  private val cartPreviewAdapter: JsonAdapter<CartPreview> = moshi.adapter(CartPreview::class.java,
      emptySet(), "cartPreview")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "showFirstAvailability")

  private val infoBoxAdapter: JsonAdapter<InfoBox?> = moshi.adapter(InfoBox::class.java, emptySet(),
      "infoBox")

  private val borderColorAdapter: JsonAdapter<DesignColor?> =
      moshi.adapter(DesignColor::class.java, emptySet(), "borderColor")

  /**
   * Capacity 27 is the exact length of "GeneratedJsonAdapter(Store)" (21 + 5 + 1).
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Store").append(')') }

  override fun fromJson(reader: JsonReader): Store {
    reader.beginObject()
    var widgetId: String? = null
    var widgetType: String? = null
    var image: String? = null
    var name: String? = null
    var backgroundColor: String? = null
    var label: List<DynamicStringComponent>? = null
    var description: List<DynamicStringComponent>? = null
    var link: String? = null
    var badge: String? = null
    var buttonAvailableHours: String? = null
    var linkAvailability: String? = null
    var tracking: List<Tracking>? = null
    var cartPreview: CartPreview? = null
    var firstAvailableSlot: List<DynamicStringComponent>? = null
    var showFirstAvailability: Boolean? = null
    var storeId: String? = null
    var locationId: String? = null
    var funnel: String? = null
    var infoBox: InfoBox? = null
    var deliveryCost: List<DynamicStringComponent>? = null
    var borderColor: DesignColor? = null
    var header: List<DynamicStringComponent>? = null
    var layout: String? = null
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the last value wins. Unknown keys return -1 and
      // are skipped.
      when (reader.selectName(options)) {
        // A required field sent as an explicit JSON null fails here, while a required field that
        // is missing fails only when Store is built.
        0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
            "widget_id", reader)
        1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
            "widget_type", reader)
        2 -> image = nullableStringAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColor", "background_color", reader)
        5 -> label = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
        6 -> description =
            nullableListOfDynamicStringComponentAdapter.fromJson(reader)
        7 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        8 -> badge = nullableStringAdapter.fromJson(reader)
        9 -> buttonAvailableHours = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("buttonAvailableHours", "button_available_hours", reader)
        10 -> linkAvailability = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("linkAvailability", "link_availability", reader)
        11 -> tracking = listOfTrackingAdapter.fromJson(reader)
        12 -> cartPreview = cartPreviewAdapter.fromJson(reader)
        13 -> firstAvailableSlot =
            nullableListOfDynamicStringComponentAdapter.fromJson(reader)
        14 -> showFirstAvailability = nullableBooleanAdapter.fromJson(reader)
        // The JSON key "id" fills storeId, so error messages name both the property and the key.
        15 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "id",
            reader)
        16 -> locationId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locationId", "location_id", reader)
        17 -> funnel = nullableStringAdapter.fromJson(reader)
        18 -> infoBox = infoBoxAdapter.fromJson(reader)
        19 -> deliveryCost =
            nullableListOfDynamicStringComponentAdapter.fromJson(reader)
        20 -> borderColor = borderColorAdapter.fromJson(reader)
        21 -> header = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
        22 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
            "layout", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The whole object is consumed before any missing-property check, so a missing required field
    // is reported against the reader's position after the object.
    reader.endObject()
    return Store(
        widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
        widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
        image = image,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "background_color", reader),
        label = label,
        description = description,
        link = link ?: throw Util.missingProperty("link", "link", reader),
        badge = badge,
        buttonAvailableHours = buttonAvailableHours ?: throw
            Util.missingProperty("buttonAvailableHours", "button_available_hours", reader),
        linkAvailability = linkAvailability ?: throw Util.missingProperty("linkAvailability",
            "link_availability", reader),
        tracking = tracking,
        cartPreview = cartPreview,
        firstAvailableSlot = firstAvailableSlot,
        showFirstAvailability = showFirstAvailability,
        storeId = storeId ?: throw Util.missingProperty("storeId", "id", reader),
        locationId= locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
        funnel = funnel,
        infoBox = infoBox,
        deliveryCost = deliveryCost,
        borderColor = borderColor,
        header = header,
    ).apply {
      // layout is set after construction, not passed in, so an absent or null "layout" keeps
      // whatever value Store gives it by default.
      this.layout = layout ?: this.layout
    }
  }

  /**
   * A null Store is rejected. Callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Store?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as the options list. For nullable fields, Moshi's
    // writer drops the name or writes null depending on its serializeNulls setting.
    writer.beginObject()
    writer.name("widget_id")
    stringAdapter.toJson(writer, value_.widgetId)
    writer.name("widget_type")
    stringAdapter.toJson(writer, value_.widgetType)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("background_color")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("label")
    nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.label)
    writer.name("description")
    nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.description)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("badge")
    nullableStringAdapter.toJson(writer, value_.badge)
    writer.name("button_available_hours")
    stringAdapter.toJson(writer, value_.buttonAvailableHours)
    writer.name("link_availability")
    stringAdapter.toJson(writer, value_.linkAvailability)
    writer.name("tracking")
    listOfTrackingAdapter.toJson(writer, value_.tracking)
    writer.name("cart_preview")
    cartPreviewAdapter.toJson(writer, value_.cartPreview)
    writer.name("first_available_slot")
    nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.firstAvailableSlot)
    writer.name("show_first_availability")
    nullableBooleanAdapter.toJson(writer, value_.showFirstAvailability)
    writer.name("id")
    stringAdapter.toJson(writer, value_.storeId)
    writer.name("location_id")
    stringAdapter.toJson(writer, value_.locationId)
    writer.name("funnel")
    nullableStringAdapter.toJson(writer, value_.funnel)
    writer.name("info_box")
    infoBoxAdapter.toJson(writer, value_.infoBox)
    writer.name("delivery_cost")
    nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.deliveryCost)
    writer.name("border_color")
    borderColorAdapter.toJson(writer, value_.borderColor)
    writer.name("header")
    nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.header)
    writer.name("layout")
    stringAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }
}
