package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import q9.JsonAdapter
import q9.JsonReader
import q9.JsonWriter
import q9.Moshi
import q9.Types

class ClickCollectPickingConfirmedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickCollectPickingConfirmedResponse>() {
    /**
     * The when cases in fromJson are numbered by position in this list, so adding or reordering a
     * name means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "button")
    /**
     * One list adapter serves both title and subtitle, since both have the same element type.
     */
    private val listAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.d(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")
    private val buttonAdapter: JsonAdapter<Button> = moshi.adapter(Button::class.java, emptySet(), "button")

    override fun fromJson(reader: JsonReader): ClickCollectPickingConfirmedResponse {
        reader.b()
        var title: List<DynamicStringComponent>? = null
        var button: Button? = null
        var subtitle: List<DynamicStringComponent>? = null
        while (reader.h()) {
            when (reader.a0(options)) {
                -1 -> {
                    reader.e0()
                    reader.g0()
                }
                // A key present with a null value throws inside the loop. A key that never appears
                // throws after it, so both cases are rejected.
                0 -> title =
                    listAdapter.fromJson(reader) ?: throw s9.Util.m("title", "title", reader)
                1 -> subtitle =
                    listAdapter.fromJson(reader) ?: throw s9.Util.m("subtitle", "subtitle", reader)
                2 -> button =
                    buttonAdapter.fromJson(reader) ?: throw s9.Util.m("button", "button", reader)
            }
        }
        reader.f()
        return ClickCollectPickingConfirmedResponse(
            title = title ?: throw s9.Util.g("title", "title", reader),
            subtitle = subtitle ?: throw s9.Util.g("subtitle", "subtitle", reader),
            button = button ?: throw s9.Util.g("button", "button", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ClickCollectPickingConfirmedResponse?,
    ) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("title")
        listAdapter.toJson(writer, value_.title)
        writer.i("subtitle")
        listAdapter.toJson(writer, value_.subtitle)
        writer.i("button")
        buttonAdapter.toJson(writer, value_.button)
        writer.g()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ClickCollectPickingConfirmedResponse)"
}
