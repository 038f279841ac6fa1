/*
 * Converts MealVouchersSelection to and from a JSON object with title and subtitle keys, reading
 * and writing both through a single list adapter built in the constructor. fromJson collects the
 * two values by option index, skips unknown keys and then builds the object, and toJson writes
 * both keys in order.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.DynamicStringComponent

class MealVouchersSelectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MealVouchersSelection>() {
    /**
     * title maps to index 0 and subtitle to index 1 in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

    /**
     * Both fields use this instance because their types match.
     */
    private val nullableListOfDynamicStringComponentAdapter:
            JsonAdapter<List<DynamicStringComponent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DynamicStringComponent::class.java), emptySet(), "title")

    override fun fromJson(reader: JsonReader): MealVouchersSelection {
        var title: List<DynamicStringComponent>? = null
        var subtitle: List<DynamicStringComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"subtitle": [...]} only branch 1 runs, so title stays null in the result.
            when (reader.selectName(options)) {
                0 -> title = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                1 -> subtitle = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MealVouchersSelection(
                title = title,
                subtitle = subtitle
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter in nullSafe() handles
     * that case.
     */
    override fun toJson(writer: JsonWriter, value: MealVouchersSelection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MealVouchersSelection)"
}
