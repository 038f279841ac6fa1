/*
 * Reads a JSON value that is either a single element or an array into a list. On writing, a
 * one-element list is written back as a bare element.
 */
package quabevel.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class SingleOrListJsonAdapter(
    private val elementAdapter: JsonAdapter<Any>,
    private val listAdapter: JsonAdapter<List<Any>>,
) : JsonAdapter<List<Any>>() {

    override fun fromJson(reader: JsonReader): List<Any>? {
        // Any token other than an array start goes to elementAdapter. For example, 5 becomes [5],
        // and a null result becomes an empty list.
        return if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            val v = elementAdapter.fromJson(reader)
            if (v != null) listOf(v) else emptyList()
        } else {
            listAdapter.fromJson(reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: List<Any>?) {
        val list = value
        when {
            list == null -> writer.nullValue()
            // Only a size-1 list is unwrapped, so [7] is written as 7, while [] and [1,2] stay
            // arrays.
            list.size == 1 -> elementAdapter.toJson(writer, list[0])
            else -> listAdapter.toJson(writer, list)
        }
    }
}
