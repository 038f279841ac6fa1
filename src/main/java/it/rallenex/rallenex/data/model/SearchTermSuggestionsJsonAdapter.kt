/*
 * Converts SearchTermSuggestions to and from a JSON object keyed "title", "type" and "values".
 * Each value is handled by an adapter that the Moshi instance supplies once at construction. Keys
 * may arrive in any order and unknown ones are ignored.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchTermSuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTermSuggestions>() {

    /**
     * selectName returns a name's index in this list, which the when branches in fromJson rely on.
     */
    private val options = JsonReader.Options.of(
        "title",
        "type",
        "values",
    )

    private val nullableListOfDynamicStringComponentAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfSearchTermAdapter: JsonAdapter<List<SearchTerm>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchTerm::class.java), emptySet(), "values")

    override fun fromJson(reader: JsonReader): SearchTermSuggestions? {
        var title: List<DynamicStringComponent>? = null
        var type: String? = null
        var values: List<SearchTerm>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears twice, the later value wins. Unmatched names give -1 and are
            // skipped together with their values.
            when (reader.selectName(options)) {
                0 -> title = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                // A present but null "type" or "values" is rejected immediately, before the object
                // is complete.
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> values = listOfSearchTermAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only now, so {"values":[]} with no type throws missingProperty for
        // "type", and a missing title stays null.
        return SearchTermSuggestions(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            values = values ?: throw Util.missingProperty("values", "values", reader),
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchTermSuggestions?) {
        // This adapter accepts only non-null values; nullSafe() adds null handling around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("values")
        listOfSearchTermAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    /**
     * 43 equals 21 prefix characters plus 21 for the class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchTermSuggestions").append(')')
    }
}
