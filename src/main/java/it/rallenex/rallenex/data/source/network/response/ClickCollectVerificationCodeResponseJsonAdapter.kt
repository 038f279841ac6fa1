package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import q9.JsonAdapter
import q9.JsonReader
import q9.JsonWriter
import q9.Moshi
import q9.Types

class ClickCollectVerificationCodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickCollectVerificationCodeResponse>() {

    /**
     * Indexes 0 to 4 in the when below follow this order. Title, subtitle and disclaimer share one
     * list adapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title","subtitle","button","form","disclaimer")

    private val listAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.d(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    private val buttonAdapter: JsonAdapter<Button> = moshi.adapter(Button::class.java, emptySet(), "button")

    /**
     * Parsing goes through the form type's own adapter, so a form missing field_code or
     * error_required_field fails the whole response.
     */
    private val formAdapter: JsonAdapter<ClickCollectVerificationCodeForm> = moshi.adapter(ClickCollectVerificationCodeForm::class.java, emptySet(), "form")

    override fun fromJson(reader: JsonReader): ClickCollectVerificationCodeResponse {
        reader.b()
        var title: List<DynamicStringComponent>? = null
        var subtitle: List<DynamicStringComponent>? = null
        var button: Button? = null
        var form: ClickCollectVerificationCodeForm? = null
        var disclaimer: List<DynamicStringComponent>? = null

        while (reader.h()) {
            when(reader.a0(options)) {
                -1 -> {
                    reader.e0()
                    reader.g0()
                }
                // A null value throws during the loop. A key that never appears throws after it.
                0 -> title = listAdapter.fromJson(reader) ?: throw s9.Util.m("title", "title", reader)
                1 -> subtitle = listAdapter.fromJson(reader) ?: throw s9.Util.m("subtitle", "subtitle", reader)
                2 -> button = buttonAdapter.fromJson(reader) ?: throw s9.Util.m("button", "button", reader)
                3 -> form = formAdapter.fromJson(reader) ?: throw s9.Util.m("form", "form", reader)
                4 -> disclaimer = listAdapter.fromJson(reader) ?: throw s9.Util.m("disclaimer", "disclaimer", reader)
            }
        }

        reader.f()

        return ClickCollectVerificationCodeResponse(
            title = title ?: throw s9.Util.g("title", "title", reader),
            subtitle = subtitle ?: throw s9.Util.g("subtitle", "subtitle", reader),
            button = button ?: throw s9.Util.g("button", "button", reader),
            form = form ?: throw s9.Util.g("form", "form", reader),
            disclaimer = disclaimer ?: throw s9.Util.g("disclaimer", "disclaimer", reader)
        )
    }

    /**
     * All five keys are always written, in declaration order, since none is nullable.
     */
    override fun toJson(writer: JsonWriter, value: ClickCollectVerificationCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.i("title")
        listAdapter.toJson(writer, value.title)

        writer.i("subtitle")
        listAdapter.toJson(writer, value.subtitle)

        writer.i("button")
        buttonAdapter.toJson(writer, value.button)

        writer.i("form")
        formAdapter.toJson(writer, value.form)

        writer.i("disclaimer")
        listAdapter.toJson(writer, value.disclaimer)

        writer.g()
    }

    /**
     * 58 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(capacity = 58) { append("GeneratedJsonAdapter(ClickCollectVerificationCodeResponse)") }

}
