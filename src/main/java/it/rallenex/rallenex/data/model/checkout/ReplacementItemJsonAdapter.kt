/*
 * Converts ReplacementItem to and from a JSON object with eight keys. Sub-adapters for the
 * product, the replacement list, the required button_choose string, the optional strings and the
 * optional Boolean are resolved from Moshi once, when the adapter is built, and reused on every
 * call. fromJson collects each value into a nullable local while it iterates the keys. It then
 * constructs the model after endObject, naming any required key that was absent. toJson writes the
 * keys back in the same fixed order. product, replacements and button_choose are required and
 * non-null; the other five may be missing or null.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.ReplacementProduct

class ReplacementItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReplacementItem>() {

    /**
     * The index of each name here is what selectName returns, and it selects the matching when
     * branch 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product",
        "replacements",
        "button_choose",
        "button_edit",
        "label_selected",
        "selected_replacement_name",
        "replacement_selected",
        "link"
    )

    private val productAdapter = moshi.adapter<CartItem>(CartItem::class.java, emptySet(), "product")

    private val replacementsAdapter = moshi.adapter<List<ReplacementProduct>>(
        Types.newParameterizedType(List::class.java, ReplacementProduct::class.java),
        emptySet(),
        "replacements"
    )

    private val buttonChooseAdapter = moshi.adapter<String>(String::class.java, emptySet(), "buttonChoose")

    /**
     * This one nullable String adapter serves all four optional string fields: button_edit,
     * label_selected, selected_replacement_name and link.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "buttonEdit")

    /**
     * Requests the boxed Boolean type, so a JSON null for replacement_selected decodes to null.
     */
    private val replacementSelectedAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "replacementSelected")

    override fun fromJson(reader: JsonReader): ReplacementItem {
        var product: CartItem?
        var replacements: List<ReplacementProduct>?
        var buttonChoose: String?
        var buttonEdit: String? = null
        var selectedLabel: String? = null
        var selectedReplacementName: String? = null
        var replacementSelected: Boolean? = null
        var link: String? = null
        reader.beginObject()
        // The three required locals start as null, so after the loop a null marks a key that never
        // appeared.
        product = null
        replacements = null
        buttonChoose = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null on a required key throws unexpectedNull, which names both the
                // Kotlin property and the JSON key, for example buttonChoose and button_choose.
                0 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "product", "product", reader
                )
                1 -> replacements = replacementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "replacements", "replacements", reader
                )
                2 -> buttonChoose = buttonChooseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "buttonChoose", "button_choose", reader
                )
                3 -> buttonEdit = stringAdapter.fromJson(reader)
                4 -> selectedLabel = stringAdapter.fromJson(reader)
                5 -> selectedReplacementName = stringAdapter.fromJson(reader)
                6 -> replacementSelected = replacementSelectedAdapter.fromJson(reader)
                7 -> link = stringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key both the name and its value are consumed, so the next
                    // hasNext and selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked here. For example, JSON with product and replacements but no
        // button_choose fails with missingProperty naming buttonChoose.
        return ReplacementItem(
            product = product ?: throw Util.missingProperty("product", "product", reader),
            replacements = replacements ?: throw Util.missingProperty(
                "replacements",
                "replacements",
                reader
            ),
            buttonChoose = buttonChoose ?: throw Util.missingProperty(
                "buttonChoose",
                "button_choose",
                reader
            ),
            buttonEdit = buttonEdit,
            selectedLabel = selectedLabel,
            selectedReplacementName = selectedReplacementName,
            replacementSelected = replacementSelected,
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value: ReplacementItem?) {
        // Writing a null model is refused; callers must wrap the adapter with nullSafe() to emit
        // null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("replacements")
        replacementsAdapter.toJson(writer, value.replacements)
        writer.name("button_choose")
        buttonChooseAdapter.toJson(writer, value.buttonChoose)
        writer.name("button_edit")
        stringAdapter.toJson(writer, value.buttonEdit)
        writer.name("label_selected")
        stringAdapter.toJson(writer, value.selectedLabel)
        writer.name("selected_replacement_name")
        stringAdapter.toJson(writer, value.selectedReplacementName)
        writer.name("replacement_selected")
        // Null optional values are passed through to their adapters; whether the key then appears
        // in the output depends on the writer's serializeNulls setting.
        replacementSelectedAdapter.toJson(writer, value.replacementSelected)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReplacementItem)"
}
