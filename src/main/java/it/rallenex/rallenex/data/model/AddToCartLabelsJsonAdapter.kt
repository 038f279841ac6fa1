/*
 * Converts AddToCartLabels to and from a JSON object whose six keys each hold a list of
 * DynamicStringComponent. fromJson reads keys in any order and dispatches each one by its position
 * in options; all six lists are required and may not be null. toJson writes them back in the same
 * fixed order. One list delegate, looked up once from Moshi, serves every key.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddToCartLabelsJsonAdapter(moshi: Moshi) : JsonAdapter<AddToCartLabels>() {
    /**
     * The index of each name here is what selectName returns, so cases 0 to 5 in fromJson follow
     * this order; in_cart, for example, is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("add", "increase", "decrease", "confirm", "in_cart", "remove"))
    /**
     * A single List<DynamicStringComponent> delegate is enough because all six properties share
     * that type. The type is built at runtime because a class literal loses the element type.
     */
    private val listAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "add")

    /**
     * An empty JSON array is accepted and yields an empty list; only null or a missing key fails.
     * If a key repeats, the later list replaces the earlier one.
     */
    override fun fromJson(jsonReader: JsonReader): AddToCartLabels {
        var list: List<DynamicStringComponent>? = null
        jsonReader.beginObject()
        var list2: List<DynamicStringComponent>? = null
        var list3: List<DynamicStringComponent>? = null
        var list4: List<DynamicStringComponent>? = null
        var list5: List<DynamicStringComponent>? = null
        var list6: List<DynamicStringComponent>? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    list = this.listAdapter.fromJson(jsonReader)
                    // An explicit null fails at once. The message names both the Kotlin property
                    // and the JSON key, as with "inCart" and "in_cart".
                    if (list == null) {
                        throw Util.unexpectedNull("add", "add", jsonReader)
                    }
                }
                1 -> {
                    list2 = this.listAdapter.fromJson(jsonReader)
                    if (list2 == null) {
                        throw Util.unexpectedNull("increase", "increase", jsonReader)
                    }
                }
                2 -> {
                    list3 = this.listAdapter.fromJson(jsonReader)
                    if (list3 == null) {
                        throw Util.unexpectedNull("decrease", "decrease", jsonReader)
                    }
                }
                3 -> {
                    list4 = this.listAdapter.fromJson(jsonReader)
                    if (list4 == null) {
                        throw Util.unexpectedNull("confirm", "confirm", jsonReader)
                    }
                }
                4 -> {
                    list5 = this.listAdapter.fromJson(jsonReader)
                    if (list5 == null) {
                        throw Util.unexpectedNull("inCart", "in_cart", jsonReader)
                    }
                }
                5 -> {
                    list6 = this.listAdapter.fromJson(jsonReader)
                    if (list6 == null) {
                        throw Util.unexpectedNull("remove", "remove", jsonReader)
                    }
                }
            }
        }
        jsonReader.endObject()
        // Missing keys surface only after the whole object has been consumed, and only the first
        // one in declaration order is reported.
        if (list == null) {
            throw Util.missingProperty("add", "add", jsonReader)
        } else if (list2 == null) {
            throw Util.missingProperty("increase", "increase", jsonReader)
        } else if (list3 == null) {
            throw Util.missingProperty("decrease", "decrease", jsonReader)
        } else if (list4 == null) {
            throw Util.missingProperty("confirm", "confirm", jsonReader)
        } else if (list5 == null) {
            throw Util.missingProperty("inCart", "in_cart", jsonReader)
        } else if (list6 != null) {
            return AddToCartLabels(list, list2, list3, list4, list5, list6)
        } else {
            throw Util.missingProperty("remove", "remove", jsonReader)
        }
    }

    /**
     * A null argument throws instead of writing JSON null; wrap the adapter with nullSafe() to
     * allow null.
     */
    override fun toJson(jsonWriter: JsonWriter, addToCartLabels: AddToCartLabels?) {
        if (addToCartLabels != null) {
            jsonWriter.beginObject()
            jsonWriter.name("add")
            this.listAdapter.toJson(jsonWriter, addToCartLabels.add)
            jsonWriter.name("increase")
            this.listAdapter.toJson(jsonWriter, addToCartLabels.increase)
            jsonWriter.name("decrease")
            this.listAdapter.toJson(jsonWriter, addToCartLabels.decrease)
            jsonWriter.name("confirm")
            this.listAdapter.toJson(jsonWriter, addToCartLabels.confirm)
            jsonWriter.name("in_cart")
            this.listAdapter.toJson(jsonWriter, addToCartLabels.inCart)
            jsonWriter.name("remove")
            this.listAdapter.toJson(jsonWriter, addToCartLabels.remove)
            jsonWriter.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // 37 is 21 characters of "GeneratedJsonAdapter(", plus 15 of "AddToCartLabels", plus the
        // closing parenthesis.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("AddToCartLabels").append(')')
        val sb2 = sb.toString()
        return sb2
    }
}
