/*
 * Reads and writes StoreInfoModal with a hand-written Moshi streaming adapter. A String adapter
 * and a List<StoreInfoTab> adapter are resolved once from the given Moshi instance at
 * construction. fromJson collects both keys in any order, skips unknown ones, and builds the
 * object only if tabs was seen. toJson writes store_logo, then tabs.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StoreInfoModalJsonAdapter(moshi: Moshi) : JsonAdapter<StoreInfoModal>() {
    /**
     * Index 0 is store_logo and index 1 is tabs, matching the branches of the when below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("store_logo", "tabs")
    val storeLogoAdapter: JsonAdapter<String>
    val tabsAdapter: JsonAdapter<List<StoreInfoTab>>

    init {
        storeLogoAdapter = moshi.adapter(String::class.java, emptySet(), "storeLogo")
        tabsAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, StoreInfoTab::class.java),
            emptySet(),
            "tabs"
        )
    }

    override fun fromJson(reader: JsonReader): StoreInfoModal {
        reader.beginObject()
        var storeLogo: String? = null
        var tabs: List<StoreInfoTab>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The logo is optional: a null result or a missing key simply leaves storeLogo
                // null.
                0 -> storeLogo = storeLogoAdapter.fromJson(reader)
                // tabs may not be JSON null, but an empty array is accepted and yields an empty
                // list.
                1 -> tabs = (tabsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("tabs", "tabs", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only tabs is checked here; an object such as {"store_logo":"x"} ends in missingProperty
        // for tabs.
        return if (tabs != null) {
            StoreInfoModal(storeLogo, tabs)
        } else {
            throw missingProperty("tabs", "tabs", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreInfoModal?) {
        // A null model is rejected; nullable output needs the nullSafe wrapper.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("store_logo")
        storeLogoAdapter.toJson(writer, value.storeLogo)
        writer.name("tabs")
        tabsAdapter.toJson(writer, value.tabs)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("StoreInfoModal").append(')')
        return sb.toString()
    }
}
