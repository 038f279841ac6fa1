/*
 * Converts CallForDetails to and from a JSON object with the keys label and checked. fromJson
 * scans the object once, stores each recognised value, skips everything else and then requires
 * both keys. toJson writes label before checked.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CallForDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CallForDetails>() {
    val options: JsonReader.Options = JsonReader.Options.of("label", "checked")
    /**
     * MutableList::class.java is java.util.List at runtime, so this requests the same adapter that
     * a plain List<DynamicStringComponent> would. The element type comes from the parameterised
     * type.
     */
    val labelAdapter: JsonAdapter<MutableList<DynamicStringComponent>> = moshi.adapter<MutableList<DynamicStringComponent>>(Types.newParameterizedType(MutableList::class.java, DynamicStringComponent::class.java), emptySet(), "label")
    val checkedAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "checked")

    override fun fromJson(reader: JsonReader): CallForDetails {
        reader.beginObject()
        var label: MutableList<DynamicStringComponent>? = null
        var checked: Boolean? = null
        while (reader.hasNext()) {
            // For example, {"checked":true,"extra":1,"label":[]} selects 1, then -1 (skipped),
            // then 0. It yields an empty label list with checked set to true.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = labelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> checked = checkedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("checked", "checked", reader)
            }
        }
        reader.endObject()
        // Neither field has a default, so an absent label or checked throws via missingProperty
        // instead of falling back to a value.
        return CallForDetails(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            checked = checked ?: throw Util.missingProperty("checked", "checked", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallForDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("checked")
        checkedAdapter.toJson(writer, value_.checked)
        writer.endObject()
    }

    /**
     * 36 is 21 for the prefix, 14 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CallForDetails").append(')') }
}
