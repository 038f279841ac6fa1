/*
 * Converts between JSON objects and HorizontalList values. fromJson walks the object key by key,
 * maps each name to an index through the options table, decodes the value with an adapter chosen
 * by its type and keeps it in a local. After endObject it checks widget_id, widget_type and list,
 * then builds the HorizontalList, whose init links the child widgets, and finally copies layout
 * in. toJson writes all twelve keys in the same order, each through the adapter that reads it.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [HorizontalList].
 */
class HorizontalListJsonAdapter(moshi: Moshi) : JsonAdapter<HorizontalList>() {
  /**
   * selectName returns a name's position in this table, which the when in fromJson relies on:
   * "see_all" gives 10 and "layout" gives 11, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "widget_id",
    "widget_type",
    "title",
    "subtitle",
    "image",
    "image_color",
    "list",
    "buttons",
    "brand_promo_progress",
    "tracking",
    "see_all",
    "layout",
  )

  /**
   * Used for the non-null string fields widget_id, widget_type and layout.
   */
  private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "widgetId",
  )

  /**
   * Also decodes subtitle, which has the same list type.
   */
  private val titleAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter(
    Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
    emptySet(),
    "title",
  )

  /**
   * Shared by image and image_color; unlike widgetIdAdapter, its results are kept even when null.
   */
  private val imageAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "image",
  )

  /**
   * Elements are decoded as Widget, so each child's concrete type depends on the adapter the Moshi
   * instance supplies for Widget.
   */
  private val listAdapter: JsonAdapter<List<Widget>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, Widget::class.java),
    emptySet(),
    "list",
  )

  private val buttonsAdapter: JsonAdapter<List<Button>?> = moshi.adapter(
    Types.newParameterizedType(List::class.java, Button::class.java),
    emptySet(),
    "buttons",
  )

  private val peldaRioAdapter: JsonAdapter<PeldaRio?> = moshi.adapter(
    PeldaRio::class.java,
    emptySet(),
    "peldaRio",
  )

  private val trackingAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(
    Types.newParameterizedType(List::class.java, Tracking::class.java),
    emptySet(),
    "tracking",
  )

  private val seeAllAdapter: JsonAdapter<Button?> = moshi.adapter(
    Button::class.java,
    emptySet(),
    "seeAll",
  )

  override fun fromJson(reader: JsonReader): HorizontalList? {
    reader.beginObject()
    var widgetId: String? = null
    var widgetType: String? = null
    var title: List<DynamicStringComponent>? = null
    var subtitle: List<DynamicStringComponent>? = null
    var image: String? = null
    var imageColor: String? = null
    var list: List<Widget>? = null
    var buttons: List<Button>? = null
    var peldaRio: PeldaRio? = null
    var tracking: List<Tracking>? = null
    var seeAll: Button? = null
    var layout: String? = null
    // Keys may come in any order; a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      @Suppress("unchecked_cast")
      when (reader.selectName(options)) {
        -1 -> {
          // A name not in options is consumed with both skipName and skipValue, so the reader
          // stays aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }

        0 -> widgetId = widgetIdAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)

        1 -> widgetType = widgetIdAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)

        2 -> title = titleAdapter.fromJson(reader)

        3 -> subtitle = titleAdapter.fromJson(reader)

        4 -> image = imageAdapter.fromJson(reader)

        5 -> imageColor = imageAdapter.fromJson(reader)

        6 -> list = listAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("list", "list", reader)

        7 -> buttons = buttonsAdapter.fromJson(reader)

        8 -> peldaRio = peldaRioAdapter.fromJson(reader)

        9 -> tracking = trackingAdapter.fromJson(reader)

        10 -> seeAll = seeAllAdapter.fromJson(reader)

        // An explicit null for layout fails here, whereas an absent layout leaves the default set
        // at construction.
        11 -> layout = widgetIdAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("layout", "layout", reader)
      }
    }
    reader.endObject()
    // Required fields are checked only now, so a missing key is reported after the whole object
    // has been consumed.
    val missingWidgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader)
    val missingWidgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader)
    val missingList = list ?: throw Util.missingProperty("list", "list", reader)
    val instance = HorizontalList(
      widgetId = missingWidgetId,
      widgetType = missingWidgetType,
      title = title,
      subtitle = subtitle,
      image = image,
      imageColor = imageColor,
      list = missingList,
      buttons = buttons,
      peldaRio = peldaRio,
      tracking = tracking,
      seeAll = seeAll,
    )
    // Assigned after construction because layout is not a constructor parameter; init has already
    // run by this point.
    instance.layout = layout ?: instance.layout
    return instance
  }

  override fun toJson(writer: JsonWriter, value: HorizontalList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget_id")
    widgetIdAdapter.toJson(writer, value.widgetId)
    writer.name("widget_type")
    widgetIdAdapter.toJson(writer, value.widgetType)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    titleAdapter.toJson(writer, value.subtitle)
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("image_color")
    imageAdapter.toJson(writer, value.imageColor)
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.name("buttons")
    buttonsAdapter.toJson(writer, value.buttons)
    writer.name("brand_promo_progress")
    peldaRioAdapter.toJson(writer, value.peldaRio)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value.tracking)
    writer.name("see_all")
    seeAllAdapter.toJson(writer, value.seeAll)
    writer.name("layout")
    widgetIdAdapter.toJson(writer, value.layout)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HorizontalList)"
}
