/*
 * Moshi @FromJson adapter that reads an AccessibleDynamicString from either a plain string or a
 * JSON structure, trying the full object form before a bare component list.
 */
package it.rallenex.rallenex.data.source.network.adapter

import it.rallenex.rallenex.data.model.AccessibleDynamicString
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

object AccessibleDynamicStringAdapter {
    @FromJson
    fun accessibleDynamicStringFromJson(
        jsonReader: JsonReader,
        delegate: JsonAdapter<List<DynamicStringComponent>>,
        accessibleDelegate: JsonAdapter<AccessibleDynamicString>,
    ): AccessibleDynamicString? =
        when (val jsonValue = jsonReader.readJsonValue()) {
            is String -> AccessibleDynamicString(value = listOf(DynamicStringComponent(value = jsonValue)), accessibilityDescription = jsonValue)
            else -> try {
                // Object form first; if it does not match, Moshi throws JsonDataException and the
                // same value is retried as a component list.
                accessibleDelegate.fromJsonValue(jsonValue)
            } catch (e: JsonDataException) {
                // Component-list form carries no accessibility description.
                delegate.fromJsonValue(jsonValue)?.let {
                    AccessibleDynamicString(value = it, accessibilityDescription = null)
                }
            }
        }
}
