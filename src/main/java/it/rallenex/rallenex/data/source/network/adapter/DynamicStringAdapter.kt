/*
 * Moshi @FromJson adapters that let dynamic-text fields arrive in several shapes: a plain string,
 * a list of DynamicStringComponent, or an AccessibleDynamicString object. One method yields a
 * component list, the other flattens to a String.
 */
package it.rallenex.rallenex.data.source.network.adapter

import app.dynamictext.toPlainString
import it.rallenex.rallenex.data.model.AccessibleDynamicString
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

object DynamicStringAdapter {
    @FromJson
    fun dynamicStringFromJson(
        jsonReader: JsonReader,
        delegate: JsonAdapter<List<DynamicStringComponent>>,
        accessibleDelegate: JsonAdapter<AccessibleDynamicString>,
    ): List<DynamicStringComponent>? =
        when (val jsonValue = jsonReader.readJsonValue()) {
            is String -> listOf(DynamicStringComponent(value = jsonValue))
            else -> try {
                delegate.fromJsonValue(jsonValue)
            } catch (e: JsonDataException) {
                // Not a list: read as the accessible object and keep only its components, dropping
                // the description.
                accessibleDelegate.fromJsonValue(jsonValue)?.value
            }
        }

    /**
     * String properties also accept a component list, joined into text by toPlainString.
     */
    @FromJson
    fun stringFromJson(jsonReader: JsonReader, delegate: JsonAdapter<List<DynamicStringComponent>>): String? =
        when (val jsonValue = jsonReader.readJsonValue()) {
            is String -> jsonValue
            else -> delegate.fromJsonValue(jsonValue)?.toPlainString()
        }
}
