/*
 * Serializes FiltersArgs as a JSON object with filters, link and navArgs and rebuilds it from one,
 * using adapters obtained from the given Moshi. A bit mask of the defaulted parameters that were
 * supplied decides between the plain constructor and a cached, reflectively found defaults
 * constructor.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.Filters
import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor

internal class FiltersArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiltersArgs>() {

    /**
     * Index 0 is filters, 1 is link and 2 is navArgs; the when branches and the mask bits in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filters", "link", "navArgs")
    private val filtersAdapter: JsonAdapter<Filters?> = moshi.adapter(Filters::class.java, emptySet(), "filters")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")
    private val navArgsAdapter: JsonAdapter<NavigationArgs?> = moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")
    @Volatile
    private var constructor: Constructor<FiltersArgs>? = null

    override fun fromJson(
        reader: JsonReader
    ): FiltersArgs {
        reader.beginObject()

        var filters: Filters? = null
        var link: String? = null
        var navArgs: NavigationArgs? = null

        // A cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask: Int = -1
        // Unknown names are skipped along with their values. A repeated key overwrites the earlier
        // value and clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // filters has no default, so it has no mask bit: a null value throws here, and
                    // an absent key throws after the loop.
                    filters = filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters", "filters", reader)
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
        // For example, JSON holding only filters and navArgs leaves the mask at 0xfffffffb with
        // bit 1 for link still set, so the reflected path runs and link gets its default null.
        if (mask == 0xfffffff9.toInt()) {
            return FiltersArgs(
                filters = filters ?: throw Util.missingProperty("filters", "filters", reader),
                link = link,
                navArgs = navArgs as NavigationArgs
            )
        } else {
            // Reflection happens only on the first read that needs defaults, and later calls reuse
            // the stored constructor.
            val localConstructor: Constructor<FiltersArgs> = this.constructor ?: FiltersArgs::class.java.getDeclaredConstructor(Filters::class.java, String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@FiltersArgsJsonAdapter.constructor = this
            }
            return localConstructor.newInstance(
                filters ?: throw Util.missingProperty("filters", "filters", reader),
                link,
                navArgs,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: FiltersArgs?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filters")
        filtersAdapter.toJson(writer, value.filters)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("navArgs")
        navArgsAdapter.toJson(writer, value.navArgs)
        writer.endObject()
    }

    /**
     * The capacity 33 equals the length of the string appended.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(FiltersArgs)")
    }
}
