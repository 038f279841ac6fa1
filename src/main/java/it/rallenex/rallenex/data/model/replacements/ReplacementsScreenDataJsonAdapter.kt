/*
 * Converts ReplacementsScreenData to and from a JSON object with ten optional keys. The
 * constructor resolves one adapter per distinct value type from the given Moshi instance, so that
 * instance must be able to produce adapters for Text, CartItem, ReplacementProduct,
 * DynamicStringComponent and EmptyProductList. Properties of the same type share one adapter.
 * fromJson fills ten local variables in a single pass and builds the result after endObject.
 * toJson writes every key back in the order of the options table.
 */
package it.rallenex.rallenex.data.model.replacements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.Text

class ReplacementsScreenDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReplacementsScreenData>() {
    /**
     * A key's position in this list is its branch number in fromJson, e.g. "search_link" is 6.
     * Inserting a key in the middle shifts every later index, so the when branches must be
     * renumbered with it.
     */
    private val options = JsonReader.Options.of(
        "title",
        "disclaimer",
        "subtitle",
        "skip_label",
        "button_cancel",
        "search_placeholder",
        "search_link",
        "product",
        "replacements",
        "no_replacements",
    )

    /**
     * Shared by title and search_link.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    private val textAdapter = moshi.adapter<Text?>(Text::class.java, emptySet(), "disclaimer")
    /**
     * Types.newParameterizedType keeps the element type, so list entries decode as
     * DynamicStringComponent; this one adapter serves subtitle, skip_label, button_cancel and
     * search_placeholder.
     */
    private val dynamicListAdapter = moshi.adapter<List<DynamicStringComponent>?>(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "subtitle"
    )
    private val productAdapter = moshi.adapter<CartItem?>(CartItem::class.java, emptySet(), "product")
    private val replacementProductListAdapter = moshi.adapter<List<ReplacementProduct>?>(
        Types.newParameterizedType(List::class.java, ReplacementProduct::class.java),
        emptySet(),
        "replacements"
    )
    private val emptyProductListAdapter = moshi.adapter<EmptyProductList?>(EmptyProductList::class.java, emptySet(), "noReplacements")

    override fun fromJson(reader: JsonReader): ReplacementsScreenData {
        // All locals start as null and no key is required, so a key left out of the JSON stays
        // null in the result; a repeated key overwrites the earlier value.
        var title: String? = null
        var disclaimer: Text? = null
        var subtitle: List<DynamicStringComponent>? = null
        var skipButtonLabel: List<DynamicStringComponent>? = null
        var skipButton: List<DynamicStringComponent>? = null
        var searchPlaceholder: List<DynamicStringComponent>? = null
        var searchLink: String? = null
        var product: CartItem? = null
        var replacements: List<ReplacementProduct>? = null
        var noReplacements: EmptyProductList? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // skipValue drops the whole value, even a nested object or array, so extra
                        // keys in the JSON do not break parsing.
                        skipValue()
                    }

                    0 -> {
                        title = stringAdapter.fromJson(this)
                    }

                    1 -> {
                        disclaimer = textAdapter.fromJson(this)
                    }

                    2 -> {
                        subtitle = dynamicListAdapter.fromJson(this)
                    }

                    3 -> {
                        skipButtonLabel = dynamicListAdapter.fromJson(this)
                    }

                    4 -> {
                        // button_cancel fills skipButton, while skip_label at index 3 fills
                        // skipButtonLabel.
                        skipButton = dynamicListAdapter.fromJson(this)
                    }

                    5 -> {
                        searchPlaceholder = dynamicListAdapter.fromJson(this)
                    }

                    6 -> {
                        searchLink = stringAdapter.fromJson(this)
                    }

                    7 -> {
                        product = productAdapter.fromJson(this)
                    }

                    8 -> {
                        replacements = replacementProductListAdapter.fromJson(this)
                    }

                    9 -> {
                        noReplacements = emptyProductListAdapter.fromJson(this)
                    }
                }
            }
            endObject()
        }

        // Named arguments make this call independent of the constructor's parameter order. Nothing
        // is validated, so {} yields an object whose ten properties are all null.
        return ReplacementsScreenData(
            title = title,
            disclaimer = disclaimer,
            subtitle = subtitle,
            skipButtonLabel = skipButtonLabel,
            skipButton = skipButton,
            searchPlaceholder = searchPlaceholder,
            searchLink = searchLink,
            product = product,
            replacements = replacements,
            noReplacements = noReplacements,
        )
    }

    override fun toJson(writer: JsonWriter, value: ReplacementsScreenData?) {
        // A null screen is refused instead of being written as JSON null; wrap the adapter with
        // nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written in options order with the same snake_case names that fromJson
        // reads, so the output can be parsed back by this adapter.
        writer.run {
            beginObject()
            name("title")
            stringAdapter.toJson(this, value.title)
            name("disclaimer")
            textAdapter.toJson(this, value.disclaimer)
            name("subtitle")
            dynamicListAdapter.toJson(this, value.subtitle)
            name("skip_label")
            dynamicListAdapter.toJson(this, value.skipButtonLabel)
            name("button_cancel")
            dynamicListAdapter.toJson(this, value.skipButton)
            name("search_placeholder")
            dynamicListAdapter.toJson(this, value.searchPlaceholder)
            name("search_link")
            stringAdapter.toJson(this, value.searchLink)
            name("product")
            productAdapter.toJson(this, value.product)
            name("replacements")
            replacementProductListAdapter.toJson(this, value.replacements)
            name("no_replacements")
            emptyProductListAdapter.toJson(this, value.noReplacements)
            endObject()
        }
    }

    /**
     * Capacity 44 equals the label's length.
     */
    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(ReplacementsScreenData)") }
}
