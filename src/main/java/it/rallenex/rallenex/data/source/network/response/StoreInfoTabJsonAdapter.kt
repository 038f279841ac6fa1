/*
 * Converts StoreInfoTab to and from JSON through Moshi's streaming API. Four delegate adapters are
 * built once in init, one per field, and fromJson sends each recognised key's value to the adapter
 * at the matching option index. tab and selected may be absent or null. label and endpoint must
 * appear and be non-null, or parsing throws after the object closes. toJson writes all four keys
 * in declaration order.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import it.rallenex.rallenex.data.model.DynamicStringComponent

class StoreInfoTabJsonAdapter(moshi: Moshi) : JsonAdapter<StoreInfoTab>() {
    /**
     * The order here fixes the indices used in fromJson: 0 tab, 1 selected, 2 label, 3 endpoint.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("tab", "selected", "label", "endpoint")
    val tabAdapter: JsonAdapter<String>
    val isSelectedAdapter: JsonAdapter<Boolean?>
    val labelAdapter: JsonAdapter<List<DynamicStringComponent>>
    val endpointAdapter: JsonAdapter<String>

    init {
        tabAdapter = moshi.adapter(String::class.java, emptySet(), "tab")
        // The boxed Boolean class is used so the adapter type allows null, which the optional
        // selected flag needs.
        isSelectedAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")
        val type = Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java)
        labelAdapter = moshi.adapter(type, emptySet(), "label")
        endpointAdapter = moshi.adapter(String::class.java, emptySet(), "endpoint")
    }

    override fun fromJson(reader: JsonReader): StoreInfoTab {
        var tab: String? = null
        reader.beginObject()
        var isSelected: Boolean? = null
        var label: List<DynamicStringComponent>? = null
        var endpoint: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // tab and selected take whatever their adapters return, so a missing key or a null
                // result leaves them null.
                0 -> tab = tabAdapter.fromJson(reader)
                1 -> isSelected = isSelectedAdapter.fromJson(reader)
                // label must not be null, though an empty array passes as an empty list.
                2 -> label = (labelAdapter.fromJson(reader)
                    ?: throw unexpectedNull("label", "label", reader))
                3 -> endpoint = (endpointAdapter.fromJson(reader)
                    ?: throw unexpectedNull("endpoint", "endpoint", reader))
                -1 -> {
                    // Any key outside the four options is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // label is checked before endpoint, so {"tab":"a"} reports the missing label, not the
        // missing endpoint.
        return if (label == null) {
            throw missingProperty("label", "label", reader)
        } else if (endpoint != null) {
            StoreInfoTab(tab, isSelected, label, endpoint)
        } else {
            throw missingProperty("endpoint", "endpoint", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreInfoTab?) {
        // Writing a null tab throws; wrap with nullSafe for nullable output.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        // Optional fields are still written, so a null tab or selected value is passed on to its
        // adapter.
        writer.name("tab")
        tabAdapter.toJson(writer, value.tab)
        writer.name("selected")
        isSelectedAdapter.toJson(writer, value.isSelected)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("endpoint")
        endpointAdapter.toJson(writer, value.endpoint)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("StoreInfoTab").append(')')
        return sb.toString()
    }
}
