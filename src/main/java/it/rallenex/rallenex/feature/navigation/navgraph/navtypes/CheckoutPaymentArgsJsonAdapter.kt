/*
 * Converts CheckoutPaymentArgs to and from a JSON object, and Moshi finds it by name through the
 * class's @JsonClass annotation. fromJson reads keys in any order into nullable locals, throws on
 * an explicit null for any non-null property, and records in a bit mask which defaulted parameters
 * appeared; the mask then picks a direct constructor call or the cached reflective one. toJson
 * writes all five properties in a fixed order. Unknown keys are skipped, and a repeated key keeps
 * its last value.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor

class CheckoutPaymentArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutPaymentArgs>() {

    /**
     * The position of each name is the branch number selectName returns in fromJson, so this list
     * and the when branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "title", "url", "link", "navArgs")

    /**
     * Serves orderId, title and url alike; the name argument only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "orderId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "link")

    private val navArgsAdapter: JsonAdapter<NavigationArgs> =
        moshi.adapter(NavigationArgs::class.java, setOf(), "navArgs")

    // Cached synthetic constructor that fills in default values by bit mask
    @Volatile
    private var constructorRef: Constructor<CheckoutPaymentArgs>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckoutPaymentArgs)"

    override fun fromJson(reader: JsonReader): CheckoutPaymentArgs {
        var orderId: String? = null
        var title: String? = null
        var url: String? = null
        var link: String? = null
        var navArgs: NavigationArgs? = null
        reader.beginObject()
        // A set bit means use the default; bit 3 stands for link and bit 4 for navArgs, the fourth
        // and fifth constructor parameters, and reading the key clears its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    orderId ?: throw com.squareup.moshi.internal.Util.unexpectedNull("orderId", "orderId", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    title ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                    url ?: throw com.squareup.moshi.internal.Util.unexpectedNull("url", "url", reader)
                }
                3 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 (value 8) even when the JSON value is null, since link accepts
                    // null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    navArgs = navArgsAdapter.fromJson(reader)
                    navArgs ?: throw com.squareup.moshi.internal.Util.unexpectedNull("navArgs", "navArgs", reader)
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
        // True only when bits 3 and 4 are both cleared, so link and navArgs both appeared and the
        // navArgs cast below holds; JSON with just orderId, title, url and link leaves 0xfffffff7
        // and goes to the else branch.
        return if (mask0 == 0xffffffe7.toInt()) {
            // All parameters with defaults are set, invoke the constructor
            CheckoutPaymentArgs(
                navArgs = navArgs as NavigationArgs,
                orderId = orderId ?: throw com.squareup.moshi.internal.Util.missingProperty("orderId", "orderId", reader),
                title = title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader),
                url = url ?: throw com.squareup.moshi.internal.Util.missingProperty("url", "url", reader),
                link = link,
            )
        } else {
            // Looked up on first use and cached; the trailing Int and marker match Kotlin's
            // synthetic constructor for default arguments.
            val localConstructor: Constructor<CheckoutPaymentArgs> = this.constructorRef
                ?: CheckoutPaymentArgs::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NavigationArgs::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Each bit still set in mask0 makes that parameter take its default, so a missing
            // navArgs becomes NavigationArgs() despite the null passed.
            localConstructor.newInstance(
                orderId ?: throw com.squareup.moshi.internal.Util.missingProperty("orderId", "orderId", reader),
                title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader),
                url ?: throw com.squareup.moshi.internal.Util.missingProperty("url", "url", reader),
                link,
                navArgs,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutPaymentArgs?) {
        // Null is refused here; wrapping the adapter with nullSafe() writes it instead.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)

        writer.name("navArgs")
        navArgsAdapter.toJson(writer, value_.navArgs)

        writer.endObject()
    }
}
