/*
 * Converts CartRequestItem to and from JSON through per-type Moshi adapters built once in the
 * constructor. fromJson stores each recognised value in a local and clears that property's bit in
 * a mask, while toJson writes all six names in fixed order. If every optional property appeared,
 * the plain constructor is used. Otherwise the Kotlin default-argument constructor is found by
 * reflection, cached in constructorRef and given the mask, so absent properties take their
 * declared defaults.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unchecked_cast")
class CartRequestItemJsonAdapter(moshi: Moshi) : JsonAdapter<CartRequestItem>() {
    @Volatile
    private var constructorRef: Constructor<CartRequestItem>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "quantity",
            "notes",
            "not_replaceable",
            "product_tracking",
            "call_for_details",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Double type gets a null-tolerant adapter, so a JSON null reaches quantity as null.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "quantity")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "notes")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notReplaceable")
    private val mapAdapter =
        moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "productTracking",
        )
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "callForDetails")

    override fun fromJson(reader: JsonReader): CartRequestItem {
        reader.beginObject()
        // Each cleared bit marks an optional property that was present in the JSON
        var mask = -1
        var id: String? = null
        var quantity: Double? = null
        var notes: String? = null
        var notReplaceable: Boolean? = null
        var productTracking: Map<String, Any>? = null
        var callForDetails: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null id throws here; an absent id throws later as a missing property.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    quantity = doubleAdapter.fromJson(reader)
                    // Bits follow parameter order with id as bit 0, so quantity clears bit 1; an
                    // explicit null still clears it and replaces the default.
                    mask = mask and 2.inv()
                }
                2 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    notReplaceable = booleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    productTracking = mapAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    callForDetails = integerAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys return -1; skipping both the name and the value leaves the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -63 is -1 with bits 1 to 5 cleared, so all five optional properties appeared; bit 0 is
        // never cleared because id has no default.
        if (mask == -63) {
            return CartRequestItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                quantity = quantity,
                notes = notes,
                notReplaceable = notReplaceable,
                productTracking = productTracking,
                callForDetails = callForDetails,
            )
        }
        // Missing properties take their declared defaults through the synthetic constructor
        val localConstructor = constructorRef ?: CartRequestItem::class.java.getDeclaredConstructor(
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Map::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Still-set bits mark the arguments to default: JSON with only id and quantity leaves mask
        // -3, so notes, not_replaceable and product_tracking become null and call_for_details
        // becomes 0; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            quantity,
            notes,
            notReplaceable,
            productTracking,
            callForDetails,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: CartRequestItem?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written, nulls included; whether null fields appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("quantity")
        doubleAdapter.toJson(writer, value.quantity)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)
        writer.name("not_replaceable")
        booleanAdapter.toJson(writer, value.notReplaceable)
        writer.name("product_tracking")
        mapAdapter.toJson(writer, value.productTracking)
        writer.name("call_for_details")
        integerAdapter.toJson(writer, value.callForDetails)
        writer.endObject()
    }

    /**
     * 22 is the length of "GeneratedJsonAdapter(" plus the closing parenthesis, giving the builder
     * its exact capacity.
     */
    override fun toString(): String = buildString(22 + "CartRequestItem".length) {
        append("GeneratedJsonAdapter(").append("CartRequestItem").append(')')
    }
}
