/*
 * Converts ManualProductPriceArgs to and from a JSON object with Moshi. fromJson collects the five
 * keys in any order, requires a non-null title, lets message and content stay null, and tracks
 * link and navArgs in a bit mask. When both were present it calls the constructor directly;
 * otherwise it uses the reflective default-arguments constructor, cached after first use. toJson
 * writes all five keys in a fixed order.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ManualProductPriceArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ManualProductPriceArgs>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "message", "content", "link",
        "navArgs")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * GenericArrayTypeImpl(String) describes String[], so Moshi supplies its array adapter for
     * content.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter(Util.GenericArrayTypeImpl(String::class.java), emptySet(), "content")

    private val navigationArgsAdapter: JsonAdapter<NavigationArgs> =
        moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")

    @Volatile
    private var constructorRef: Constructor<ManualProductPriceArgs>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ManualProductPriceArgs").append(')')
    }

    override fun fromJson(reader: JsonReader): ManualProductPriceArgs {
        reader.beginObject()

        var title: String? = null
        var message: String? = null
        var content: Array<String>? = null
        var link: String? = null
        var navArgs: NavigationArgs? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1
        // Bit n is constructor parameter n, so link is bit 3 and navArgs bit 4; both defaults
        // apply unless their bits are cleared below.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = stringAdapter.fromJson(reader)?:
                    throw Util.unexpectedNull("title", "title", reader)

                // message and content have no defaults and no mask bits, so when absent they are
                // passed on as null.
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> content = nullableArrayOfStringAdapter.fromJson(reader)
                // -9 is ~8, clearing bit 3 whether the value read is a string or null.
                3 -> link = nullableStringAdapter.fromJson(reader).also {
                    mask0 = mask0 and -9
                }
                4 -> {
                    navArgs = navigationArgsAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("navArgs", "navArgs", reader)
                    // -17 is ~16, clearing bit 4 only after the null check has passed.
                    mask0 = mask0 and -17
                }
            }
        }
        reader.endObject()
        // -25 is ~24, both bits cleared. If the JSON has link but no navArgs, mask0 stays -9, bit
        // 4 is still set, and the reflective path supplies NavigationArgs() as the default.
        if (mask0 == -25) {
            return ManualProductPriceArgs(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                message = message,
                content = content,
                link = link,
                navArgs = navArgs as NavigationArgs,
            )
        } else {
            // Defaults still apply, so go through the synthetic default-arguments constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Types follow the constructor order title, message, content, link, navArgs, then
                // the int mask and marker; any mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException.
                localConstructor = ManualProductPriceArgs::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Array<String>::class.java,
                    String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // navArgs may be null here; its set bit makes the constructor ignore it and use the
            // default.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                message,
                content,
                link,
                navArgs,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ManualProductPriceArgs?) {
        if (value_ == null)  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written, even a null message, content or link; serializeNulls on the writer
        // decides whether those nulls appear.
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)

        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)

        writer.name("content")
        this.nullableArrayOfStringAdapter.toJson(writer, value_.content)

        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value_.link)

        writer.name("navArgs")
        this.navigationArgsAdapter.toJson(writer, value_.navArgs)

        writer.endObject()
    }
}
