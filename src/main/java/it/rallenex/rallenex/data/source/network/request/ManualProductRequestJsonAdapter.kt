/*
 * Converts ManualProductRequest to and from JSON objects through Moshi. fromJson reads the keys in
 * any order into local variables and records in a bit mask which of the three defaulted properties
 * appeared. It then picks either the plain constructor or a defaults constructor that is looked up
 * by reflection and cached in constructorRef after its first use. toJson writes all seven keys in
 * a fixed order. The per-type adapters are taken from the Moshi instance once, when the adapter is
 * built.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ManualProductRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ManualProductRequest>() {
    /**
     * The order of these keys matters: selectName returns the index of the matched key in this
     * list, and the when in fromJson dispatches on indices 0 to 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "notes",
        "price",
        "quantity",
        "screen",
        "position",
        "search",
    )

    /**
     * The non-null String adapter is shared by name, notes and price, so a JSON null for any of
     * them comes back as null and fromJson turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "quantity",
    )

    /**
     * This adapter is used for both screen and search, so a JSON null for either is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "screen",
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "position",
    )

    /**
     * It is volatile so that a constructor cached by one thread is seen by other threads. If two
     * first calls race, each looks up the constructor and stores its own result.
     */
    @Volatile
    private var constructorRef: Constructor<ManualProductRequest>? = null

    /**
     * An initial capacity of 42 matches the exact length of the resulting text.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ManualProductRequest").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ManualProductRequest {
        // The mask starts with every bit set. Bits 0x10, 0x20 and 0x40 correspond to the parameter
        // positions 4, 5 and 6 of screen, position and search. Each bit is cleared when its key is
        // read, even if the value is null.
        var mask = -1
        var name: String? = null
        var notes: String? = null
        var price: String? = null
        var quantity: Double? = null
        var screen: String? = null
        var position: Int? = null
        var search: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here through unexpectedNull. An
                // absent key fails later, through missingProperty.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> notes = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notes", "notes", reader)
                2 -> price = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)
                3 -> quantity = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                4 -> {
                    screen = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    position = integerAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    search = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF8F is -1 with the bits 0x70 cleared, so the mask equals it only when all three
        // defaulted keys were present. For example, a body with only screen gives a mask of
        // 0xFFFFFFEF, which differs, so the else branch runs.
        return if (mask == 0xFFFFFF8f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            ManualProductRequest(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                notes = notes ?: throw Util.missingProperty("notes", "notes", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                screen = screen,
                position = position,
                search = search,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: ManualProductRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The mask follows the seven values, so the Kotlin defaults constructor applies the
            // default for each parameter whose bit is still set. The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                notes ?: throw Util.missingProperty("notes", "notes", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                screen,
                position,
                search,
                mask,
                null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ManualProductRequest?) {
        if (value == null) {
            // Callers that need to write a null value must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("notes")
        stringAdapter.toJson(writer, value.notes)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("quantity")
        doubleAdapter.toJson(writer, value.quantity)
        // The nullable properties are still named here. Whether their null entries reach the
        // output depends on the writer's serializeNulls setting.
        writer.name("screen")
        nullableStringAdapter.toJson(writer, value.screen)
        writer.name("position")
        integerAdapter.toJson(writer, value.position)
        writer.name("search")
        nullableStringAdapter.toJson(writer, value.search)
        writer.endObject()
    }
}
