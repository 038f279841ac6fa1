package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import q9.JsonAdapter
import q9.JsonReader
import q9.JsonWriter
import q9.Moshi
import q9.Types

class ClickCollectVerifiedIdentityResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickCollectVerifiedIdentityResponse>() {

    /**
     * The when cases 0, 1 and 2 in fromJson follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("info_message","content","button")

    private val infoMessageAdapter: JsonAdapter<InfoMessage> = moshi.adapter(InfoMessage::class.java, emptySet(), "infoMessage")

    private val contentAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.d(List::class.java, DynamicStringComponent::class.java), emptySet(), "content")

    private val buttonAdapter: JsonAdapter<Button> = moshi.adapter(Button::class.java, emptySet(), "button")

    override fun fromJson(reader: JsonReader): ClickCollectVerifiedIdentityResponse {
        reader.b()
        var infoMessage: InfoMessage? = null
        var content: List<DynamicStringComponent>? = null
        var button: Button? = null

        while (reader.h()) {
            when(reader.a0(options)) {
                -1 -> {
                    reader.e0()
                    reader.g0()
                }
                // A null value throws inside the loop. A missing key throws after it, when the
                // response is built.
                0 -> infoMessage = infoMessageAdapter.fromJson(reader) ?: throw s9.Util.m("infoMessage", "info_message", reader)
                1 -> content = contentAdapter.fromJson(reader) ?: throw s9.Util.m("content", "content", reader)
                2 -> button = buttonAdapter.fromJson(reader) ?: throw s9.Util.m("button", "button", reader)
            }
        }

        reader.f()

        return ClickCollectVerifiedIdentityResponse(
            infoMessage = infoMessage ?: throw s9.Util.g("infoMessage", "info_message", reader),
            content = content ?: throw s9.Util.g("content", "content", reader),
            button = button ?: throw s9.Util.g("button", "button", reader)
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ClickCollectVerifiedIdentityResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.i("info_message")
        infoMessageAdapter.toJson(writer, value.infoMessage)

        writer.i("content")
        contentAdapter.toJson(writer, value.content)

        writer.i("button")
        buttonAdapter.toJson(writer, value.button)

        writer.g()
    }

    /**
     * 58 matches the returned text's length exactly.
     */
    override fun toString(): String = buildString(capacity = 58) { append("GeneratedJsonAdapter(ClickCollectVerifiedIdentityResponse)") }

}
