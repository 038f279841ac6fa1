/*
 * Decodes and encodes ClickCollectVerificationCodeResponse, a five-key object with title,
 * subtitle, button, form and disclaimer. fromJson loops over the object's keys, passes each value
 * to the adapter for its type and stores the result in a nullable local. After endObject, it
 * checks those locals in declaration order and builds the response. The nested form goes through
 * the ClickCollectVerificationCodeForm adapter that Moshi resolves, so the form's own missing or
 * null keys fail inside that call. toJson writes the keys in the same order.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClickCollectVerificationCodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickCollectVerificationCodeResponse>() {

    /**
     * Positions 0 to 4 here drive the when branches below, so this list and those branches must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title","subtitle","button","form","disclaimer")

    /**
     * This adapter is reused for title, subtitle and disclaimer. An empty JSON array decodes to an
     * empty list and passes the null checks.
     */
    private val listAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    private val buttonAdapter: JsonAdapter<Button> = moshi.adapter(Button::class.java, emptySet(), "button")

    /**
     * Resolved through the Moshi instance, so the form object is parsed with whatever adapter
     * Moshi holds for that class.
     */
    private val formAdapter: JsonAdapter<ClickCollectVerificationCodeForm> = moshi.adapter(ClickCollectVerificationCodeForm::class.java, emptySet(), "form")

    override fun fromJson(reader: JsonReader): ClickCollectVerificationCodeResponse {
        reader.beginObject()
        var title: List<DynamicStringComponent>? = null
        var subtitle: List<DynamicStringComponent>? = null
        var button: Button? = null
        var form: ClickCollectVerificationCodeForm? = null
        var disclaimer: List<DynamicStringComponent>? = null

        // Keys may arrive in any order, and each value is stored by its option index.
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = listAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                1 -> subtitle = listAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> button = buttonAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("button", "button", reader)
                // A null form value throws immediately, before any later keys are read.
                3 -> form = formAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("form", "form", reader)
                4 -> disclaimer = listAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("disclaimer", "disclaimer", reader)
            }
        }

        reader.endObject()

        // When several keys are absent, only the first in this order is reported; for example, if
        // both button and form are missing, the error names button.
        return ClickCollectVerificationCodeResponse(
            title = title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw com.squareup.moshi.internal.Util.missingProperty("subtitle", "subtitle", reader),
            button = button ?: throw com.squareup.moshi.internal.Util.missingProperty("button", "button", reader),
            form = form ?: throw com.squareup.moshi.internal.Util.missingProperty("form", "form", reader),
            disclaimer = disclaimer ?: throw com.squareup.moshi.internal.Util.missingProperty("disclaimer", "disclaimer", reader)
        )
    }

    /**
     * A null value is rejected, and the output always holds all five keys because none of the
     * properties can be null.
     */
    override fun toJson(writer: JsonWriter, value: ClickCollectVerificationCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        listAdapter.toJson(writer, value.title)

        writer.name("subtitle")
        listAdapter.toJson(writer, value.subtitle)

        writer.name("button")
        buttonAdapter.toJson(writer, value.button)

        writer.name("form")
        formAdapter.toJson(writer, value.form)

        writer.name("disclaimer")
        listAdapter.toJson(writer, value.disclaimer)

        writer.endObject()
    }

    /**
     * The capacity of 58 matches the length of the appended text.
     */
    override fun toString(): String = buildString(capacity = 58) { append("GeneratedJsonAdapter(ClickCollectVerificationCodeResponse)") }

}
