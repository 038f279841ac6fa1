/*
 * Converts VelraLixArgs to and from a JSON object. fromJson gathers the four keys into nullable
 * locals, throws on an explicit null for orderId, pickUpToken or navArgs, and notes in a bit mask
 * which of link and navArgs were read; the mask chooses between calling the constructor directly
 * and the cached reflective one. toJson writes every property in declaration order.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor

/**
 * Reads and writes VelraLixArgs; unknown keys are skipped, and a repeated key keeps its
 * last value.
 */
class VelraLixArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VelraLixArgs>() {

    /**
     * Branch numbers in fromJson are positions in this list, so both change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "pickUpToken", "link", "navArgs")

    /**
     * Used for both orderId and pickUpToken.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "orderId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "link")

    private val navArgsAdapter: JsonAdapter<NavigationArgs> =
        moshi.adapter(NavigationArgs::class.java, setOf(), "navArgs")

    // Cached synthetic constructor that fills in default values by bit mask
    @Volatile
    private var constructorRef: Constructor<VelraLixArgs>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VelraLixArgs)"

    override fun fromJson(reader: JsonReader): VelraLixArgs {
        var orderId: String? = null
        var pickUpToken: String? = null
        var link: String? = null
        var navArgs: NavigationArgs? = null
        reader.beginObject()
        // Bit 2 stands for link and bit 3 for navArgs, the third and fourth constructor
        // parameters; a set bit means use the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    orderId ?: throw com.squareup.moshi.internal.Util.unexpectedNull("orderId", "orderId", reader)
                }
                1 -> {
                    pickUpToken = stringAdapter.fromJson(reader)
                    pickUpToken ?: throw com.squareup.moshi.internal.Util.unexpectedNull("pickUpToken", "pickUpToken", reader)
                }
                2 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4); an explicit null link still counts as present.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    navArgs = navArgsAdapter.fromJson(reader)
                    navArgs ?: throw com.squareup.moshi.internal.Util.unexpectedNull("navArgs", "navArgs", reader)
                    // Clears bit 3 (value 8) only after the null check, so a cleared bit
                    // guarantees a non-null navArgs.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with values 4 and 8 removed, so both defaulted keys were read and the
        // cast below holds; with only orderId and pickUpToken present, mask0 stays -1 and the else
        // branch fills in both defaults.
        return if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor
            VelraLixArgs(
                navArgs = navArgs as NavigationArgs,
                orderId = orderId ?: throw com.squareup.moshi.internal.Util.missingProperty("orderId", "orderId", reader),
                pickUpToken = pickUpToken ?: throw com.squareup.moshi.internal.Util.missingProperty("pickUpToken", "pickUpToken", reader),
                link = link,
            )
        } else {
            // Looked up by reflection once and cached in the volatile field; parameter types
            // follow the constructor order, then the mask Int and the marker.
            val localConstructor: Constructor<VelraLixArgs> = this.constructorRef
                ?: VelraLixArgs::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NavigationArgs::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // A missing orderId or pickUpToken throws before the constructor runs; link and
            // navArgs may be null here, and their set bits make the constructor use the defaults.
            localConstructor.newInstance(
                orderId ?: throw com.squareup.moshi.internal.Util.missingProperty("orderId", "orderId", reader),
                pickUpToken ?: throw com.squareup.moshi.internal.Util.missingProperty("pickUpToken", "pickUpToken", reader),
                link,
                navArgs,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VelraLixArgs?) {
        // Null is refused; nullSafe() on the adapter is needed to write it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)

        writer.name("pickUpToken")
        stringAdapter.toJson(writer, value_.pickUpToken)

        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)

        writer.name("navArgs")
        navArgsAdapter.toJson(writer, value_.navArgs)

        writer.endObject()
    }
}
