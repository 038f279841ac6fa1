/*
 * Converts Search to and from JSON with Moshi. Every property is optional, so fromJson performs no
 * null or missing-key checks and simply leaves absent keys null, and toJson writes all four keys
 * in options order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Search>() {
    private val options: JsonReader.Options = JsonReader.Options.of("placeholder",
            "background_color", "link", "style")

    private val placeholderListAdapter: JsonAdapter<List<DynamicStringComponent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DynamicStringComponent::class.java), emptySet(), "placeholder")

    /**
     * Shared by background_color and link.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    private val styleAdapter: JsonAdapter<Search.Style?> =
            moshi.adapter(Search.Style::class.java, emptySet(), "style")

    /**
     * Capacity 28: 21 characters for the prefix, 6 for Search and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Search").append(')') }

    override fun fromJson(reader: JsonReader): Search {
        var placeholder: List<DynamicStringComponent>? = null
        var backgroundColor: String? = null
        var link: String? = null
        var style: Search.Style? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> placeholder = this.placeholderListAdapter.fromJson(reader)
                1 -> backgroundColor = this.stringAdapter.fromJson(reader)
                2 -> link = this.stringAdapter.fromJson(reader)
                3 -> style = this.styleAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Search(placeholder, backgroundColor, link, style)
    }

    /**
     * Null properties pass through the nullable adapters, and the writer's serializeNulls setting
     * decides whether they appear as null or are dropped.
     */
    override fun toJson(writer: JsonWriter, value_: Search?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeholder")
        placeholderListAdapter.toJson(writer, value_.placeholder)
        writer.name("background_color")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }
}
