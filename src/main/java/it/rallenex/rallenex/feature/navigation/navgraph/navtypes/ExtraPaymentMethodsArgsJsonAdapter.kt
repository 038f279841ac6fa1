/*
 * Converts ExtraPaymentMethodsArgs to and from a JSON object with extraData, link and navArgs,
 * each handled by an adapter taken from the supplied Moshi. fromJson requires extraData to be
 * present and non-null, and rejects a null navArgs. It collects in a bit mask which defaulted
 * parameters appeared, then builds the object either directly or through the reflected Kotlin
 * defaults constructor, which is cached in a volatile field after the first lookup. toJson writes
 * the three keys in the same order as the options.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.checkout.ExtraPaymentMethodsData
import java.lang.reflect.Constructor

internal class ExtraPaymentMethodsArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraPaymentMethodsArgs>() {

    private val options: JsonReader.Options = JsonReader.Options.of("extraData", "link", "navArgs")
    private val extraDataAdapter: JsonAdapter<ExtraPaymentMethodsData?> = moshi.adapter(ExtraPaymentMethodsData::class.java, emptySet(), "extraData")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")
    private val navArgsAdapter: JsonAdapter<NavigationArgs?> = moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")
    @Volatile
    private var constructor: Constructor<ExtraPaymentMethodsArgs>? = null

    override fun fromJson(
        reader: JsonReader
    ): ExtraPaymentMethodsArgs {
        reader.beginObject()

        var extraData: ExtraPaymentMethodsData? = null
        var link: String? = null
        var navArgs: NavigationArgs? = null

        // A cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for extraData throws at once, while an absent key is only caught
                    // after the loop, where missingProperty is raised.
                    extraData = extraDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraData", "extraData", reader)
                }
                1 -> {
                    link = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    navArgs = navArgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navArgs", "navArgs", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }

        reader.endObject()
        // Starting from -1, reading link clears bit 1 and reading navArgs clears bit 2, leaving
        // 0xfffffff9; any other value means at least one default must be applied.
        if (mask == 0xfffffff9.toInt()) {
            // Both branches repeat the extraData check because either branch may run when the key
            // was absent.
            return ExtraPaymentMethodsArgs(
                extraData = extraData ?: throw Util.missingProperty("extraData", "extraData", reader),
                link = link,
                navArgs = navArgs as NavigationArgs
            )
        } else {
            val localConstructor: Constructor<ExtraPaymentMethodsArgs> = this.constructor ?: ExtraPaymentMethodsArgs::class.java.getDeclaredConstructor(ExtraPaymentMethodsData::class.java, String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@ExtraPaymentMethodsArgsJsonAdapter.constructor = this
            }
            // Kotlin's synthetic constructor takes the mask and a marker argument, passed here as
            // null. Each set bit makes it substitute a default, for example a fresh
            // NavigationArgs() when navArgs was absent.
            return localConstructor.newInstance(
                extraData ?: throw Util.missingProperty("extraData", "extraData", reader),
                link,
                navArgs,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null. A null link still goes through
     * its adapter, so it is written as null or dropped depending on the writer's serializeNulls
     * setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ExtraPaymentMethodsArgs?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("extraData")
        extraDataAdapter.toJson(writer, value.extraData)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("navArgs")
        navArgsAdapter.toJson(writer, value.navArgs)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(ExtraPaymentMethodsArgs)")
    }
}
