/*
 * Converts DiscountCodeForm to and from JSON by hand, using one shared String adapter for all four
 * fields. fromJson reads the object's keys in any order through the options table and keeps each
 * value in a nullable local. After the object closes, it checks that all four keys were seen and
 * only then builds the form. An explicit null for any key fails at once, while an absent key fails
 * only after the whole object is read. toJson writes the four keys in a fixed order.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class DiscountCodeFormJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscountCodeForm>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches 0 to 3
     * depend on this order; a key that matches no name gives -1.
     */
    private val options = JsonReader.Options.of(
        "title", "field_discount_code", "button_confirm", "button_cancel",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): DiscountCodeForm {
        reader.beginObject()
        var title: String? = null
        var fieldDiscountCode: String? = null
        var buttonConfirm: String? = null
        var buttonCancel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // A JSON null is rejected here with an error naming both the property and the
                    // JSON key. If a key appears twice, the later value replaces the earlier one.
                    if (title == null) throw unexpectedNull("title", "title", reader)
                }
                1 -> {
                    fieldDiscountCode = stringAdapter.fromJson(reader)
                    if (fieldDiscountCode == null) throw unexpectedNull("fieldDiscountCode", "field_discount_code", reader)
                }
                2 -> {
                    buttonConfirm = stringAdapter.fromJson(reader)
                    if (buttonConfirm == null) throw unexpectedNull("buttonConfirm", "button_confirm", reader)
                }
                3 -> {
                    buttonCancel = stringAdapter.fromJson(reader)
                    if (buttonCancel == null) throw unexpectedNull("buttonCancel", "button_cancel", reader)
                }
                -1 -> {
                    // An unknown key such as "extra": 1 is dropped, name and value together, so
                    // the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order, so when both title and button_cancel are missing,
        // the error names title.
        if (title == null) throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader)
        if (fieldDiscountCode == null) throw com.squareup.moshi.internal.Util.missingProperty("fieldDiscountCode", "field_discount_code", reader)
        if (buttonConfirm == null) throw com.squareup.moshi.internal.Util.missingProperty("buttonConfirm", "button_confirm", reader)
        if (buttonCancel == null) throw com.squareup.moshi.internal.Util.missingProperty("buttonCancel", "button_cancel", reader)
        return DiscountCodeForm(title, fieldDiscountCode, buttonConfirm, buttonCancel)
    }

    override fun toJson(writer: JsonWriter, value_: DiscountCodeForm?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("field_discount_code")
        stringAdapter.toJson(writer, value_.fieldDiscountCode)
        writer.name("button_confirm")
        stringAdapter.toJson(writer, value_.buttonConfirm)
        writer.name("button_cancel")
        stringAdapter.toJson(writer, value_.buttonCancel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountCodeForm)"
}
