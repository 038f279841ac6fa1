/*
 * Converts Showcase objects to and from JSON objects through Moshi. fromJson reads the keys once
 * in whatever order they arrive, matches each against options by index and stores it in a nullable
 * local. After the object closes it builds Showcase, throwing if widget_id, widget_type, title or
 * link never appeared. layout is not a constructor argument, so it is assigned to the built object
 * afterwards. toJson writes all eight keys in a fixed order, and one String adapter serves the
 * four string keys that are read as non-null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

public class ShowcaseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Showcase>() {
  /**
   * The index of each name here is the number matched in fromJson's when, so reordering or
   * inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
      "title", "subtitle", "link", "endpoint", "tracking", "layout")

  /**
   * Shared by widget_id, widget_type, link and layout; each caller rejects a JSON null itself with
   * unexpectedNull.
   */
  private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  private val titleAdapter: JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "title")

  /**
   * Same element type as titleAdapter, but subtitle may be null or absent while title must be
   * present and non-null.
   */
  private val subtitleAdapter: JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "subtitle")

  private val endpointAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "endpoint")

  private val trackingAdapter: JsonAdapter<List<Tracking>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(),
      "tracking")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Showcase {
    // Every local starts null so that a key absent from the JSON can be told apart after the loop;
    // a repeated key overwrites the earlier value.
    var widgetId: String? = null
    var widgetType: String? = null
    var title: List<DynamicStringComponent>? = null
    var subtitle: List<DynamicStringComponent>? = null
    var link: String? = null
    var endpoint: String? = null
    var tracking: List<Tracking>? = null
    var layout: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, which sends it to the skipping branch.
      when (reader.selectName(options)) {
        0 -> widgetId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
            "widget_id", reader)
        1 -> widgetType = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
            "widget_type", reader)
        2 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // A JSON null here is kept as null rather than rejected, the same as for endpoint and
        // tracking.
        3 -> subtitle = subtitleAdapter.fromJson(reader)
        4 -> link = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        5 -> endpoint = endpointAdapter.fromJson(reader)
        6 -> tracking = trackingAdapter.fromJson(reader)
        7 -> layout = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
                "layout", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"widget_id":"a","widget_type":"b","title":[],"link":"x"} this builds a Showcase with
    // null subtitle, endpoint and tracking, and the layout left as its default.
    var result = Showcase(
        widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
        widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        link = link ?: throw Util.missingProperty("link", "link", reader),
        endpoint = endpoint,
        tracking = tracking
    )
    // A missing layout keeps the default value of the widget.
    result.layout = layout ?: result.layout
    return result
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Showcase?) {
    // A null Showcase is refused; nullable callers must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and null subtitle, endpoint or tracking
    // values go to their adapters unchanged.
    writer.beginObject()
    writer.name("widget_id")
    widgetIdAdapter.toJson(writer, value_.widgetId)
    writer.name("widget_type")
    widgetIdAdapter.toJson(writer, value_.widgetType)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value_.subtitle)
    writer.name("link")
    widgetIdAdapter.toJson(writer, value_.link)
    writer.name("endpoint")
    endpointAdapter.toJson(writer, value_.endpoint)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value_.tracking)
    writer.name("layout")
    widgetIdAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Showcase").append(')') }
}
