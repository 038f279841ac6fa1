/*
 * Converts ClickCollectPickingConfirmedResponse to and from a JSON object with the keys title,
 * subtitle and button. Decoding reads the object once and matches each key against options. It
 * keeps the latest value for each key and builds the response only after endObject, so a null
 * value or an absent key raises an exception instead of yielding a partial object. Encoding writes
 * the same three keys in a fixed order, using one shared list adapter for both lists and a
 * separate adapter for the button.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClickCollectPickingConfirmedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickCollectPickingConfirmedResponse>() {
    /**
     * Option indices match the when branches in fromJson: 0 is title, 1 is subtitle and 2 is
     * button. Reordering these strings would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "button")
    /**
     * This one adapter serves both title and subtitle, because both have the type
     * List<DynamicStringComponent>.
     */
    private val listAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")
    private val buttonAdapter: JsonAdapter<Button> = moshi.adapter(Button::class.java, emptySet(), "button")

    override fun fromJson(reader: JsonReader): ClickCollectPickingConfirmedResponse {
        reader.beginObject()
        var title: List<DynamicStringComponent>? = null
        var button: Button? = null
        var subtitle: List<DynamicStringComponent>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside options, such as a stray "footer" key, and
            // both its name and its value are then skipped whole.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, while a repeated key simply overwrites the
                // earlier value.
                0 -> title =
                    listAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                1 -> subtitle =
                    listAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> button =
                    buttonAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("button", "button", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so an empty {} fails here on title
        // first.
        return ClickCollectPickingConfirmedResponse(
            title = title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw com.squareup.moshi.internal.Util.missingProperty("subtitle", "subtitle", reader),
            button = button ?: throw com.squareup.moshi.internal.Util.missingProperty("button", "button", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ClickCollectPickingConfirmedResponse?,
    ) {
        // Only non-null values are accepted; callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        listAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        listAdapter.toJson(writer, value_.subtitle)
        writer.name("button")
        buttonAdapter.toJson(writer, value_.button)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ClickCollectPickingConfirmedResponse)"
}
