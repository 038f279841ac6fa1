/*
 * Reads and writes SearchData as JSON through per-field delegate adapters taken from the Moshi
 * instance when this adapter is built. fromJson matches each key to an index in options, decodes
 * the value with the delegate for that type, and skips keys it does not know. search_placeholder
 * and suggestions are required: each fails on an explicit null during the loop, and on absence
 * once the object is closed. toJson emits the five keys in declaration order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.ModelBase

class SearchDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchData>() {
    /**
     * The indices 0 to 4 that selectName returns follow this list, so the when branches in
     * fromJson depend on its order.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "button_close", "title", "search_placeholder", "empty_list_placeholder",
        "suggestions"
    )

    // Shared by the "button_close" and "title" fields
    val buttonCloseAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "buttonClose"
    )
    val searchPlaceholderAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "searchPlaceholder"
    )
    val emptyListPlaceholderAdapter =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java
            ), emptySet(), "emptyListPlaceholder"
        )
    /**
     * Decoding a suggestion list relies on whatever adapter the Moshi instance resolves for
     * ModelBase.
     */
    val bodyAdapter = moshi.adapter<List<ModelBase>>(
        Types.newParameterizedType(List::class.java, ModelBase::class.java),
        emptySet(), "body"
    )

    override fun fromJson(reader: JsonReader): SearchData? {
        reader.beginObject()
        var buttonClose: String? = null
        var title: String? = null
        var searchPlaceholder: String? = null
        var emptyListPlaceholder: List<DynamicStringComponent>? = null
        var body: List<ModelBase>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> buttonClose = buttonCloseAdapter.fromJson(reader)
                // title uses the same nullable String delegate as button_close, so a JSON null
                // simply leaves it null.
                1 -> title = buttonCloseAdapter.fromJson(reader)
                2 -> searchPlaceholder = searchPlaceholderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("searchPlaceholder", "search_placeholder", reader)

                3 -> emptyListPlaceholder = emptyListPlaceholderAdapter.fromJson(reader)
                // The JSON key suggestions fills the Kotlin property body, which is why the error
                // messages name both.
                4 -> body = bodyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "suggestions", reader)

            }
        }
        reader.endObject()
        // Missing optional keys stay null; a missing required key throws here, after the whole
        // object has already been consumed.
        return SearchData(
            buttonClose = buttonClose,
            title = title,
            searchPlaceholder = searchPlaceholder
                ?: throw Util.missingProperty("searchPlaceholder", "search_placeholder", reader),
            emptyListPlaceholder = emptyListPlaceholder,
            body = body ?: throw Util.missingProperty("body", "suggestions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button_close")
        buttonCloseAdapter.toJson(writer, value.buttonClose)
        writer.name("title")
        buttonCloseAdapter.toJson(writer, value.title)
        writer.name("search_placeholder")
        searchPlaceholderAdapter.toJson(writer, value.searchPlaceholder)
        writer.name("empty_list_placeholder")
        emptyListPlaceholderAdapter.toJson(writer, value.emptyListPlaceholder)
        writer.name("suggestions")
        bodyAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchData)"
}
