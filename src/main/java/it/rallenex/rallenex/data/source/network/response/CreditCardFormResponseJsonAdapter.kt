/*
 * Converts between a JSON object and CreditCardFormResponse using Moshi's streaming reader and
 * writer. Each field's value goes to an adapter taken from the Moshi instance passed in. Reading
 * walks the object's names once and builds the response only after the closing brace. Writing
 * emits both keys in a fixed order. The "is_from_personal_area" key maps to the origin property.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm

class CreditCardFormResponseJsonAdapter(moshi: Moshi): JsonAdapter<CreditCardFormResponse>(){
    /**
     * selectName returns 0 and 1 for these names, so their order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("form", "is_from_personal_area")
    
    private val formAdapter: JsonAdapter<CreditCardForm> = moshi.adapter(CreditCardForm::class.java, emptySet(), "form")
    private val originAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "origin")
    override fun fromJson(reader: JsonReader): CreditCardFormResponse {
        reader.beginObject()
        var form: CreditCardForm? = null
        var origin: Boolean? = null
        while (reader.hasNext()){
            when(reader.selectName(options)){
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for "form" throws at once, while an absent "form"
                    // throws only after the object closes.
                    form = formAdapter.fromJson(reader) ?: throw Util.unexpectedNull("form", "form", reader)
                }
                // origin stays null when the key is missing or its value is null.
                1 -> origin = originAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CreditCardFormResponse(form = form ?: throw Util.missingProperty("form", "form", reader), origin = origin)
    }
    
    override fun toJson(writer: JsonWriter, value_: CreditCardFormResponse?) {
        if (value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("form")
        formAdapter.toJson(writer, value_.form)
        writer.name("is_from_personal_area")
        originAdapter.toJson(writer, value_.origin)
        writer.endObject()
    }

    override fun toString() = buildString(44) { append("GeneratedJsonAdapter(CreditCardFormResponse)") }

}
