/*
 * Converts SearchProductSuggestions to and from a JSON object keyed "title", "type" and "values",
 * passing each value to an adapter taken from the Moshi instance at construction. Reading gathers
 * fields in any order into locals, skips unknown keys, and builds the object only after the whole
 * object is consumed.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchProductSuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchProductSuggestions>() {

    /**
     * A name's position here is the index selectName returns, so this order must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "title",
        "type",
        "values"
    )

    private val nullableListOfDynamicStringComponentAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfCartItemAdapter: JsonAdapter<List<CartItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CartItem::class.java), emptySet(), "values")

    override fun fromJson(reader: JsonReader): SearchProductSuggestions? {
        var title: List<DynamicStringComponent>? = null
        var type: String? = null
        var values: List<CartItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. -1 marks a name not in options, and
            // skipName plus skipValue together move past that whole pair.
            when (reader.selectName(options)) {
                0 -> title = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                // An explicit JSON null fails here at once, while an absent key is only caught
                // after the loop.
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> values = listOfCartItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only title may be absent or null; for example {"type":"a"} arrives here with values
        // still null and throws missingProperty for "values".
        return SearchProductSuggestions(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            values = values ?: throw Util.missingProperty("values", "values", reader),
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchProductSuggestions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("values")
        listOfCartItemAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    /**
     * The capacity 46 is the exact result length: 21 prefix characters, 24 for the class name, 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SearchProductSuggestions").append(')')
    }
}
