/*
 * Converts a ManualProduct to and from a JSON object, delegating the nested form, form_data and
 * add_to_cart values to adapters obtained from the same Moshi instance. Each nested type is
 * therefore parsed by whatever adapter that Moshi holds for it. fromJson requires form, rejecting
 * both an explicit null and an absent key. It leaves the other two values null when they are null
 * or missing, and it skips unknown keys. toJson writes the three keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ManualProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManualProduct>() {

    private val options: JsonReader.Options = JsonReader.Options.of("form", "form_data", "add_to_cart")
    /**
     * Resolved once at construction; the property name passed here appears in errors that Moshi
     * reports about this adapter.
     */
    private val formAdapter: JsonAdapter<ManualProductForm> =
        moshi.adapter(ManualProductForm::class.java, emptySet<Annotation>(), "form")

    private val formDataAdapter: JsonAdapter<ManualProductData?> =
        moshi.adapter(ManualProductData::class.java, emptySet(), "formData")

    private val addToCartAdapter: JsonAdapter<AddToCart?> =
        moshi.adapter(AddToCart::class.java, emptySet(), "addToCart")

    /**
     * 35 is the exact result length: 21 prefix characters, 13 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ManualProduct").append(')')
    }

    override fun fromJson(reader: JsonReader): ManualProduct {
        reader.beginObject()
        var form: ManualProductForm? = null
        var formData: ManualProductData? = null
        var addToCart: AddToCart? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Any error raised while parsing the nested form propagates out of this call
                // unchanged; this check only catches a literal null.
                0 -> {
                    form = this.formAdapter.fromJson(reader)
                    if (form == null) {
                        throw Util.unexpectedNull(
                                "form",
                                "form",
                                reader
                            )
                    }
                }
                // Both optional values become null whether their key holds null or is missing.
                1 -> formData = this.formDataAdapter.fromJson(reader)
                2 -> addToCart = this.addToCartAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only form is required; this catches an object with no form key at all.
        if (form == null) {
            throw Util.missingProperty("form", "form", reader)
        }
        return ManualProduct(
            form = form,
            formData = formData,
            addToCart = addToCart
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ManualProduct?
    ): Unit {
        // A null ManualProduct is rejected instead of written; wrap with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("form")
        this.formAdapter.toJson(writer, value_.form)
        writer.name("form_data")
        this.formDataAdapter.toJson(writer, value_.formData)
        writer.name("add_to_cart")
        this.addToCartAdapter.toJson(writer, value_.addToCart)
        writer.endObject()
    }
}
