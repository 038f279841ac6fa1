/*
 * Reads and writes ModalWithContent as a JSON object with four keys, handing each value to an
 * adapter fetched from the Moshi instance at construction. fromJson matches each key by its index
 * in options, stores the value in a local variable, and builds the object once the JSON object
 * closes. toJson writes all four keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModalWithContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModalWithContent>() {

    /**
     * The index of each name here is the branch number matched in fromJson, so reordering the
     * names changes which field a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "list", "content", "button_confirm")

    private val nullableListOfDynamicStringComponentAdapter: JsonAdapter<List<DynamicStringComponent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    /**
     * This one adapter serves both list and content, since both are lists of Widget.
     */
    private val nullableListOfWidgetAdapter: JsonAdapter<List<Widget>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Widget::class.java), emptySet(), "list")

    private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java, emptySet(), "button")

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ModalWithContent)") }

    override fun fromJson(reader: JsonReader): ModalWithContent {
        var nullableListOfDynamicStringComponent: List<DynamicStringComponent>? = null
        var nullableListOfWidget: List<Widget>? = null
        var nullableListOfWidget2: List<Widget>? = null
        var nullableButton: Button? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options come back as -1 and are skipped with their value, so
                    // extra JSON keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice keeps its last value, and a missing key leaves its
                // field null.
                0 -> nullableListOfDynamicStringComponent = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                1 -> nullableListOfWidget = nullableListOfWidgetAdapter.fromJson(reader)
                2 -> nullableListOfWidget2 = nullableListOfWidgetAdapter.fromJson(reader)
                3 -> nullableButton = nullableButtonAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ModalWithContent(
            title = nullableListOfDynamicStringComponent,
            list = nullableListOfWidget,
            content = nullableListOfWidget2,
            button = nullableButton,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModalWithContent?): Unit {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.title)
        writer.name("list")
        // Null fields are passed to the adapters as they are; whether the key then appears with a
        // null value depends on the writer's serializeNulls setting.
        nullableListOfWidgetAdapter.toJson(writer, value_.list)
        writer.name("content")
        nullableListOfWidgetAdapter.toJson(writer, value_.content)
        writer.name("button_confirm")
        nullableButtonAdapter.toJson(writer, value_.button)
        writer.endObject()
    }
}
