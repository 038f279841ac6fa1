/*
 * Parses and writes ReplaceabilityOption objects. fromJson collects the five known keys into
 * nullable locals, skips any others and builds the data class once the object closes. A JSON null
 * on title, description or value fails immediately, while a missing one fails after the loop.
 * toJson writes the keys back in the same order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReplaceabilityOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReplaceabilityOption>() {
    /**
     * selectName returns 0 to 4 in this order, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "informer", "value", "selected")

    /**
     * Serves both title and description; informerAdapter has the same list type, but its result
     * may stay null.
     */
    private val listAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter<List<DynamicStringComponent>>(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "title")

    private val informerAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter<List<DynamicStringComponent>?>(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "informer")

    private val valueAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "value")

    /**
     * Boxed Boolean, so a JSON null is accepted and selected can stay null.
     */
    private val selectedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "selected")

    /**
     * Example: {"title":[],"description":[],"value":"keep","extra":1} skips extra and returns null
     * informer and selected; omitting value throws missingProperty naming the JSON key value.
     */
    override fun fromJson(reader: JsonReader): ReplaceabilityOption {
        var title: List<DynamicStringComponent>? = null
        var description: List<DynamicStringComponent>? = null
        var informer: List<DynamicStringComponent>? = null
        var value_: String? = null
        var selected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = listAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                1 -> description = listAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
                2 -> informer = informerAdapter.fromJson(reader)
                3 -> value_ = valueAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader
                )

                4 -> selected = selectedAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ReplaceabilityOption(
            title ?: throw missingProperty("title", "title", reader),
            description ?: throw missingProperty("description", "description", reader),
            informer, value_ ?: throw missingProperty("value__", "value", reader),
            selected
        )
    }

    /**
     * Takes only non-null values and writes the five keys in option-table order.
     */
    override fun toJson(writer: JsonWriter, value_: ReplaceabilityOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        listAdapter.toJson(writer, value_.title)
        writer.name("description")
        listAdapter.toJson(writer, value_.description)
        writer.name("informer")
        informerAdapter.toJson(writer, value_.informer)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("selected")
        selectedAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    /**
     * 42 is the exact result length: 21 characters of prefix, 20 for ReplaceabilityOption and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ReplaceabilityOption").append(')')
    }
}
