/*
 * Converts VelraLixConfirmArgs to and from a JSON object. fromJson collects the five keys into
 * nullable locals, throws when code, orderId, pickUpToken or navArgs is an explicit null, and
 * marks in a bit mask which of link and navArgs were read; the mask decides between the plain
 * constructor and the cached reflective one that fills defaults. toJson writes code first, then
 * the inherited properties.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor

/**
 * Reads and writes VelraLixConfirmArgs, including the inherited orderId and pickUpToken;
 * unknown keys are skipped, and a repeated key keeps its last value.
 */
class VelraLixConfirmArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VelraLixConfirmArgs>() {

    /**
     * selectName returns the position in this list, which the branches 0 to 4 in fromJson rely on;
     * keys may still arrive in any order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "orderId", "pickUpToken", "link", "navArgs")

    /**
     * Shared by code, orderId and pickUpToken; the name only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "link")

    private val navArgsAdapter: JsonAdapter<NavigationArgs> =
        moshi.adapter(NavigationArgs::class.java, setOf(), "navArgs")

    // Cached synthetic constructor that fills in default values by bit mask
    @Volatile
    private var constructorRef: Constructor<VelraLixConfirmArgs>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VelraLixConfirmArgs)"

    override fun fromJson(reader: JsonReader): VelraLixConfirmArgs {
        var code: String? = null
        var orderId: String? = null
        var pickUpToken: String? = null
        var link: String? = null
        var navArgs: NavigationArgs? = null
        reader.beginObject()
        // Bits 3 and 4 belong to link and navArgs, the fourth and fifth constructor parameters;
        // while a bit is set, the constructor uses that default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    code ?: throw com.squareup.moshi.internal.Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    orderId = stringAdapter.fromJson(reader)
                    orderId ?: throw com.squareup.moshi.internal.Util.unexpectedNull("orderId", "orderId", reader)
                }
                2 -> {
                    pickUpToken = stringAdapter.fromJson(reader)
                    pickUpToken ?: throw com.squareup.moshi.internal.Util.unexpectedNull("pickUpToken", "pickUpToken", reader)
                }
                3 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), also for an explicit JSON null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    navArgs = navArgsAdapter.fromJson(reader)
                    navArgs ?: throw com.squareup.moshi.internal.Util.unexpectedNull("navArgs", "navArgs", reader)
                    // Clears bit 4 (value 16) only after the null check passes.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 less 8 and 16, reached only when both link and navArgs were read; JSON
        // with code, orderId, pickUpToken and navArgs but no link leaves 0xffffffef and takes the
        // reflective path, where link defaults to null.
        return if (mask0 == 0xffffffe7.toInt()) {
            // All parameters with defaults are set, invoke the constructor
            VelraLixConfirmArgs(
                navArgs = navArgs as NavigationArgs,
                code = code ?: throw com.squareup.moshi.internal.Util.missingProperty("code", "code", reader),
                orderId = orderId ?: throw com.squareup.moshi.internal.Util.missingProperty("orderId", "orderId", reader),
                pickUpToken = pickUpToken ?: throw com.squareup.moshi.internal.Util.missingProperty("pickUpToken", "pickUpToken", reader),
                link = link,
            )
        } else {
            // Found by reflection on first call and reused; five property types, then the mask Int
            // and the default-constructor marker.
            val localConstructor: Constructor<VelraLixConfirmArgs> = this.constructorRef
                ?: VelraLixConfirmArgs::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NavigationArgs::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Required values are checked before the call, so a missing code throws naming code;
            // the marker argument is passed as null.
            localConstructor.newInstance(
                code ?: throw com.squareup.moshi.internal.Util.missingProperty("code", "code", reader),
                orderId ?: throw com.squareup.moshi.internal.Util.missingProperty("orderId", "orderId", reader),
                pickUpToken ?: throw com.squareup.moshi.internal.Util.missingProperty("pickUpToken", "pickUpToken", reader),
                link,
                navArgs,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VelraLixConfirmArgs?) {
        // Null is refused; wrap with nullSafe() to write it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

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
