/*
 * Converts between a JSON object and Product, a widget with nineteen recognised keys. fromJson
 * reads keys in any order into nullable locals. It throws at once on a JSON null for the required
 * strings, the name and description lists, and layout. After the object closes, it checks that
 * widget_id, widget_type, id, item_id, name and description were present. Optional values pass
 * straight to the Product constructor, and layout is assigned afterwards on the built object.
 * toJson emits every key in table order through the same child adapters.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {
    /**
     * selectName returns indices 0 to 18 in this order, and they must stay aligned with the when
     * branches in fromJson; a new key is appended here and given its own branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
        "widget_type", "id", "item_id", "name", "description", "thumbnail", "price", "full_price",
        "price_per_type", "bookmark", "link", "badges", "add_to_cart", "secondary_button", "tracking",
        "omnibus_lowest_price", "tracking_args", "layout")

    /**
     * Non-null string adapter reused for widget_id, widget_type, id, item_id and layout; JSON null
     * returns null, and each branch converts that into unexpectedNull.
     */
    private val widgetIdAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "widgetId")

    /**
     * Required text lists: used for name and description, both rejected when null.
     */
    private val nameAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter<List<DynamicStringComponent>>(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "name")

    /**
     * Nullable string adapter, reused for thumbnail and link.
     */
    private val thumbnailAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "thumbnail")

    /**
     * Nullable component list reused for price, full_price, price_per_type and
     * omnibus_lowest_price; it has the same type as nameAdapter, but fromJson applies no null
     * check to its results.
     */
    private val priceAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "price")

    /**
     * javaObjectType asks Moshi for the boxed java.lang.Boolean adapter, which accepts JSON null,
     * so an absent or null bookmark stays null rather than failing.
     */
    private val bookmarkAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "bookmark")

    private val badgesAdapter: JsonAdapter<ProductBadges?> =
        moshi.adapter<ProductBadges?>(ProductBadges::class.java, emptySet(), "badges")

    private val addToCartAdapter: JsonAdapter<AddToCart?> =
        moshi.adapter<AddToCart?>(AddToCart::class.java, emptySet(), "addToCart")

    private val secondaryButtonAdapter: JsonAdapter<Button?> =
        moshi.adapter<Button?>(Button::class.java, emptySet(), "secondaryButton")

    private val trackingAdapter: JsonAdapter<List<Tracking>> = moshi.adapter<List<Tracking>>(
        Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(), "tracking")

    /**
     * MutableMap maps to java.util.Map with Object values, so tracking_args decodes into Moshi's
     * generic types: nested objects become maps, arrays become lists and every JSON number becomes
     * a Double, e.g. {"pos":3} becomes pos to 3.0.
     */
    private val trackingArgumentsAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java,
                Object::class.java
            ), emptySet(), "trackingArguments")

    /**
     * Example: a body with only the six required keys, such as "id":"1" and "name":[], yields a
     * Product whose other fields are null; "id": null fails on its branch with unexpectedNull,
     * while omitting "id" fails after the loop with missingProperty.
     */
    override fun fromJson(reader: JsonReader): Product {
        var widgetId: String? = null
        var widgetType: String? = null
        var id: String? = null
        var itemId: String? = null
        var name: List<DynamicStringComponent>? = null
        var description: List<DynamicStringComponent>? = null
        var thumbnail: String? = null
        var price: List<DynamicStringComponent>? = null
        var fullPrice: List<DynamicStringComponent>? = null
        var pricePerType: List<DynamicStringComponent>? = null
        var bookmark: Boolean? = null
        var link: String? = null
        var badges: ProductBadges? = null
        var addToCart: AddToCart? = null
        var secondaryButton: Button? = null
        var tracking: List<Tracking>? = null
        var omnibusLowestPrice: List<DynamicStringComponent>? = null
        var trackingArguments: Map<String, Any>? = null
        var layout: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> widgetId = widgetIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("widgetId", "widget_id", reader)
                1 -> widgetType = widgetIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("widgetType", "widget_type", reader)
                2 -> id = widgetIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                3 -> itemId = widgetIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("itemId", "item_id", reader)
                4 -> name = nameAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)
                5 -> description = nameAdapter.fromJson(reader)
                    ?: throw unexpectedNull("description", "description", reader)
                6 -> thumbnail = thumbnailAdapter.fromJson(reader)
                7 -> price = priceAdapter.fromJson(reader)
                8 -> fullPrice = priceAdapter.fromJson(reader)
                9 -> pricePerType = priceAdapter.fromJson(reader)
                10 -> bookmark = bookmarkAdapter.fromJson(reader)
                11 -> link = thumbnailAdapter.fromJson(reader)
                12 -> badges = badgesAdapter.fromJson(reader)
                13 -> addToCart = addToCartAdapter.fromJson(reader)
                14 -> secondaryButton = secondaryButtonAdapter.fromJson(reader)
                15 -> tracking = trackingAdapter.fromJson(reader)
                // omnibus_lowest_price shares priceAdapter, so it parses like price and may be
                // null.
                16 -> omnibusLowestPrice = priceAdapter.fromJson(reader)
                17 -> trackingArguments = trackingArgumentsAdapter.fromJson(reader)
                18 -> layout = widgetIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("layout", "layout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, nested objects included, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are positional, so this order must match Product's constructor parameters.
        return Product(
            widgetId ?: throw missingProperty("widgetId", "widget_id", reader),
            widgetType ?: throw missingProperty("widgetType", "widget_type", reader),
            id ?: throw missingProperty("id", "id", reader),
            itemId ?: throw missingProperty("itemId", "item_id", reader),
            name ?: throw missingProperty("name", "name", reader),
            description ?: throw missingProperty("description", "description", reader),
            thumbnail, price, fullPrice, pricePerType, bookmark, link, badges, addToCart,
            secondaryButton, tracking, omnibusLowestPrice, trackingArguments
        ).apply {
            // layout keeps the object's existing value when the key was absent.
            this.layout = layout ?: this.layout
        }
    }

    /**
     * Writes all nineteen keys in option-table order; nullable values go through their adapters'
     * null handling, which drops the key on a default JsonWriter.
     */
    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value_.widgetType)
        writer.name("id")
        widgetIdAdapter.toJson(writer, value_.id)
        writer.name("item_id")
        widgetIdAdapter.toJson(writer, value_.itemId)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("description")
        nameAdapter.toJson(writer, value_.description)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, value_.thumbnail)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("full_price")
        priceAdapter.toJson(writer, value_.fullPrice)
        writer.name("price_per_type")
        priceAdapter.toJson(writer, value_.pricePerType)
        writer.name("bookmark")
        bookmarkAdapter.toJson(writer, value_.bookmark)
        writer.name("link")
        thumbnailAdapter.toJson(writer, value_.link)
        writer.name("badges")
        badgesAdapter.toJson(writer, value_.badges)
        writer.name("add_to_cart")
        addToCartAdapter.toJson(writer, value_.addToCart)
        writer.name("secondary_button")
        secondaryButtonAdapter.toJson(writer, value_.secondaryButton)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("omnibus_lowest_price")
        priceAdapter.toJson(writer, value_.omnibusLowestPrice)
        writer.name("tracking_args")
        // Map values are written back through Moshi's Object handling, which picks an adapter from
        // each value's runtime class.
        trackingArgumentsAdapter.toJson(writer, value_.trackingArguments)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }

    /**
     * 29 is the exact length of GeneratedJsonAdapter(Product): 21 plus 7 plus 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }
}
