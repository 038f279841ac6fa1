/*
 * Converts between JSON objects and HorizontalLabels values: fromJson matches each key against a
 * fixed options table, decodes the value with a per-type adapter and keeps it in a local, then
 * builds the object once the whole JSON object is read. Required keys are checked only after
 * endObject, so a missing required key fails at the end, while an explicit null in a non-nullable
 * field fails as soon as it is read. toJson writes every key in a fixed order, including layout,
 * which the constructor does not take and which is copied in separately.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [HorizontalLabels].
 */
class HorizontalLabelsJsonAdapter(moshi: Moshi) : JsonAdapter<HorizontalLabels>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this order; for example "list" yields 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "widget_id",
    "widget_type",
    "title",
    "list",
    "layout",
  )

  /**
   * One String adapter decodes and writes widget_id, widget_type and layout alike.
   */
  private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "widgetId",
  )

  private val titleAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter(
    Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
    emptySet(),
    "title",
  )

  private val listAdapter: JsonAdapter<List<Label>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, Label::class.java),
    emptySet(),
    "list",
  )

  override fun fromJson(reader: JsonReader): HorizontalLabels? {
    reader.beginObject()
    var widgetId: String? = null
    var widgetType: String? = null
    var title: List<DynamicStringComponent>? = null
    var list: List<Label>? = null
    var layout: String? = null
    // If a key repeats, the later value overwrites the earlier one, since each branch simply
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          widgetId = widgetIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
        }

        1 -> {
          widgetType = widgetIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
        }

        // Only title may be absent or null; either case leaves it null.
        2 -> title = titleAdapter.fromJson(reader)

        3 -> list = listAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("list", "list", reader)

        4 -> layout = widgetIdAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("layout", "layout", reader)
      }
    }
    reader.endObject()
    val missingWidgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader)
    val missingWidgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader)
    val missingList = list ?: throw Util.missingProperty("list", "list", reader)
    val instance = HorizontalLabels(
      widgetId = missingWidgetId,
      widgetType = missingWidgetType,
      title = title,
      list = missingList,
    )
    // layout is not a constructor argument, so it is assigned afterwards; when the key was absent,
    // the instance keeps whatever layout it was built with.
    instance.layout = layout ?: instance.layout
    return instance
  }

  override fun toJson(writer: JsonWriter, value: HorizontalLabels?) {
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
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.name("layout")
    widgetIdAdapter.toJson(writer, value.layout)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HorizontalLabels)"
}
