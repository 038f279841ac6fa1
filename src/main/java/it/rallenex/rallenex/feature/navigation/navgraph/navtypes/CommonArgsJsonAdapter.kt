/*
 * Converts CommonArgs to and from a JSON object with the keys link and navArgs, handing each value
 * to an adapter from the Moshi instance given at construction. fromJson records in a bit mask
 * which defaulted constructor parameters the JSON supplied. If all were supplied it calls the
 * constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor, found by
 * reflection, which fills the missing ones with their declared defaults. That reflected
 * constructor is cached in a volatile field shared by later calls.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor

internal class CommonArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommonArgs>() {

    /**
     * The order of these names fixes the index selectName returns, and both the when branches in
     * fromJson and the mask bits follow that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link", "navArgs")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")
    private val navArgsAdapter: JsonAdapter<NavigationArgs?> = moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")
    @Volatile
    private var constructor: Constructor<CommonArgs>? = null

    override fun fromJson(
        reader: JsonReader
    ): CommonArgs {
        reader.beginObject()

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
                    link = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for navArgs throws here, while an absent navArgs key falls back
                    // to its default instead.
                    navArgs = navArgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navArgs", "navArgs", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }

        reader.endObject()
        // Starting from -1, reading link clears bit 0 to give 0xfffffffe, and reading navArgs then
        // clears bit 1 to give 0xfffffffc, so this test passes only when both keys appeared.
        if (mask == 0xfffffffc.toInt()) {
            return CommonArgs(
                link = link,
                navArgs = navArgs as NavigationArgs
            )
        } else {
            val localConstructor: Constructor<CommonArgs> = this.constructor ?: CommonArgs::class.java.getDeclaredConstructor(String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@CommonArgsJsonAdapter.constructor = this
            }
            return localConstructor.newInstance(
                link,
                navArgs,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CommonArgs?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("navArgs")
        navArgsAdapter.toJson(writer, value.navArgs)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(CommonArgs)")
    }
}
