/*
 * Converts CartRecap to and from JSON with Moshi, mapping each snake_case key to a model property.
 * The constructor builds one delegate adapter per value type, and fromJson and toJson send each
 * key through the matching one. fromJson reads keys in any order into local nullables, requires
 * only widget_id and widget_type, and sets layout after construction because layout is not a
 * constructor argument. toJson writes every key, including layout, in a fixed order.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.checkout.ServiceFees
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartRecapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartRecap>() {
    /**
     * The order of names here fixes the indexes that selectName returns in fromJson, so 0 is
     * widget_id and 11 is layout; inserting or reordering a name means renumbering every branch of
     * the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
        "title", "details", "total", "pre_authorization_total_accordion", "fidelity_card_accordion",
        "disclaimer", "disclaimer_background_color", "banner", "service_fees", "layout")

    /**
     * Shared by widget_id, widget_type and layout; Moshi uses the last argument only to name the
     * field in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "widgetId")

    /**
     * Reused for both title and disclaimer, which share the list-of-components shape.
     */
    private val listOfComponentAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    private val listOfItemRowAdapter: JsonAdapter<List<ItemRow>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ItemRow::class.java), emptySet(), "details")

    private val itemRowAdapter: JsonAdapter<ItemRow> =
        moshi.adapter(ItemRow::class.java, emptySet(), "total")

    /**
     * Serves both pre_authorization_total_accordion and fidelity_card_accordion.
     */
    private val accordionAdapter: JsonAdapter<Accordion> =
        moshi.adapter(Accordion::class.java, emptySet(), "preAuthorizationTotal")

    private val cardColorAdapter: JsonAdapter<Color2> =
        moshi.adapter(Color2::class.java, emptySet(), "disclaimerBackgroundColor")

    private val callToActionAdapter: JsonAdapter<CallToAction> =
        moshi.adapter(CallToAction::class.java, emptySet(), "banner")

    private val serviceFeesAdapter: JsonAdapter<ServiceFees> =
        moshi.adapter(ServiceFees::class.java, emptySet(), "serviceFees")


    /**
     * A JSON null for any optional section leaves that local null. For example
     * {"widget_id":"a","widget_type":"b","extra":1} yields a CartRecap with widgetId a, widgetType
     * b and every section null, because "extra" takes the -1 branch and is skipped. A repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CartRecap {
        var widgetId: String? = null
        var widgetType: String? = null
        var title: List<DynamicStringComponent>? = null
        var details: List<ItemRow>? = null
        var total: ItemRow? = null
        var preAuthorizationTotal: Accordion? = null
        var selmeNixAccordion: Accordion? = null
        var disclaimer: List<DynamicStringComponent>? = null
        var disclaimerBackgroundColor: Color2? = null
        var banner: CallToAction? = null
        var serviceFees: ServiceFees? = null
        var layout: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                // A widget_id that is present but null fails here with unexpectedNull; an absent
                // one fails later with missingProperty.
                0 -> widgetId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)

                1 -> widgetType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)

                2 -> title = listOfComponentAdapter.fromJson(reader)

                3 -> details = listOfItemRowAdapter.fromJson(reader)

                4 -> total = itemRowAdapter.fromJson(reader)

                5 -> preAuthorizationTotal = accordionAdapter.fromJson(reader)

                6 -> selmeNixAccordion = accordionAdapter.fromJson(reader)

                7 -> disclaimer = listOfComponentAdapter.fromJson(reader)

                8 -> disclaimerBackgroundColor = cardColorAdapter.fromJson(reader)

                9 -> banner = callToActionAdapter.fromJson(reader)

                10 -> serviceFees = serviceFeesAdapter.fromJson(reader)

                // layout may be absent but not null.
                11 -> layout = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("layout", "layout", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the two ids are checked for absence; every other constructor argument may be null.
        val result = CartRecap(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            title = title,
            details = details,
            total = total,
            preAuthorizationTotal = preAuthorizationTotal,
            selmeNixAccordion = selmeNixAccordion,
            disclaimer = disclaimer,
            disclaimerBackgroundColor = disclaimerBackgroundColor,
            banner = banner,
            serviceFees = serviceFees
        )

        // layout is assigned after construction; when the key was absent, the elvis keeps the
        // value the object already holds.
        return result.apply {
            this.layout = layout ?: this.layout
        }
    }

    /**
     * Writes keys in the same order as options, using the JSON names that fromJson reads, with
     * selmeNixAccordion under fidelity_card_accordion.
     */
    override fun toJson(writer: JsonWriter, value: CartRecap?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.name("title")
        listOfComponentAdapter.toJson(writer, value.title)
        writer.name("details")
        listOfItemRowAdapter.toJson(writer, value.details)
        writer.name("total")
        itemRowAdapter.toJson(writer, value.total)
        writer.name("pre_authorization_total_accordion")
        accordionAdapter.toJson(writer, value.preAuthorizationTotal)
        writer.name("fidelity_card_accordion")
        accordionAdapter.toJson(writer, value.selmeNixAccordion)
        writer.name("disclaimer")
        listOfComponentAdapter.toJson(writer, value.disclaimer)
        writer.name("disclaimer_background_color")
        cardColorAdapter.toJson(writer, value.disclaimerBackgroundColor)
        writer.name("banner")
        callToActionAdapter.toJson(writer, value.banner)
        writer.name("service_fees")
        serviceFeesAdapter.toJson(writer, value.serviceFees)
        writer.name("layout")
        stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * 31 is the exact length of GeneratedJsonAdapter(CartRecap): 21 characters of prefix, 9 of
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CartRecap")
        append(')')
    }
}
