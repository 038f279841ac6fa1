/*
 * Reads and writes CreditCardFormArgs as a JSON object with creditCardForm, link and navArgs,
 * handing each value to an adapter from the given Moshi. CreditCardFormArgs is marked
 * @JsonClass(generateAdapter = true), so Moshi finds this class by its name when the navType in
 * CreditCardFormArgs asks for an adapter. fromJson tracks which defaulted parameters were supplied
 * in a bit mask. It then picks the plain constructor or the reflected defaults constructor, and
 * the latter is cached in a volatile field after its first lookup.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import java.lang.reflect.Constructor

internal class CreditCardFormArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCardFormArgs>() {

    private val options: JsonReader.Options = JsonReader.Options.of("creditCardForm", "link", "navArgs")
    private val creditCardFormAdapter: JsonAdapter<CreditCardForm?> = moshi.adapter(CreditCardForm::class.java, emptySet(), "creditCardForm")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")
    private val navArgsAdapter: JsonAdapter<NavigationArgs?> = moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")
    @Volatile
    private var constructor: Constructor<CreditCardFormArgs>? = null

    override fun fromJson(
        reader: JsonReader
    ): CreditCardFormArgs {
        reader.beginObject()

        var creditCardForm: CreditCardForm? = null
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
                    // creditCardForm has no default, so no mask bit is cleared for it, and an
                    // absent or null value is simply passed on as null.
                    creditCardForm = creditCardFormAdapter.fromJson(reader)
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
        // Bits 1 and 2 track link and navArgs, while bit 0 stays set. For example, with only
        // navArgs present the mask is 0xfffffffb, so this test fails and the reflected constructor
        // fills link with its default null.
        if (mask == 0xfffffff9.toInt()) {
            // The cast holds because the mask test proves navArgs was read, and a null value there
            // would already have thrown.
            return CreditCardFormArgs(
                creditCardForm = creditCardForm,
                link = link,
                navArgs = navArgs as NavigationArgs
            )
        } else {
            // The parameter types must match the constructor's parameters in order, followed by
            // the mask int and the marker, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<CreditCardFormArgs> = this.constructor ?: CreditCardFormArgs::class.java.getDeclaredConstructor(CreditCardForm::class.java, String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@CreditCardFormArgsJsonAdapter.constructor = this
            }
            return localConstructor.newInstance(
                creditCardForm,
                link,
                navArgs,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CreditCardFormArgs?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creditCardForm")
        creditCardFormAdapter.toJson(writer, value.creditCardForm)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("navArgs")
        navArgsAdapter.toJson(writer, value.navArgs)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(CreditCardFormArgs)")
    }
}
