/*
 * Converts DynamicIcon to and from a JSON object with Moshi. fromJson matches each key against a
 * fixed options table and uses a bit mask to record which of the three defaulted string fields
 * were present. It then calls the constructor directly, or calls Kotlin's synthetic
 * default-arguments constructor, which it finds by reflection and caches. toJson writes the five
 * keys in constructor order.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.ui.compose.AppIcon
import java.lang.reflect.Constructor

class DynamicIconJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicIcon>() {
    /**
     * The position of each key here is the selectName result that fromJson switches on, so
     * reordering this table changes which branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "tint", "tint_hex", "accessibility", "link")

    private val nameAdapter: JsonAdapter<AppIcon> = moshi.adapter(AppIcon::class.java, emptySet(), "name")
    private val tintAdapter: JsonAdapter<Color2?> = moshi.adapter(Color2::class.java, emptySet(), "tint")
    /**
     * Also used for accessibility and link, since all three are nullable strings.
     */
    private val tintHexAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tintHex")

    /**
     * Looked up on the first read that lacks a defaulted key and reused afterwards. Volatile so
     * that other threads see the stored constructor; a race only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<DynamicIcon>? = null

    override fun fromJson(reader: JsonReader): DynamicIcon {
        reader.beginObject()
        // Bit mask of the parameters that keep their default values
        var constructorParams = -1
        // tint has no bit in the mask because it has no default, so an absent key leaves it null.
        var tint: Color2? = null
        var tintHex: String? = null
        var accessibility: String? = null
        var link: String? = null

        var name: AppIcon? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Only an explicit JSON null is rejected here; a missing name key is caught
                    // when the object is built.
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> tint = tintAdapter.fromJson(reader)
                2 -> {
                    tintHex = tintHexAdapter.fromJson(reader)
                    // Clears bit 2, the tintHex parameter's position, so that the synthetic
                    // constructor uses the parsed value. Bits 3 and 4 below do the same for
                    // accessibility and link.
                    constructorParams = constructorParams and 0xfffffffb.toInt()
                }
                3 -> {
                    accessibility = tintHexAdapter.fromJson(reader)
                    constructorParams = constructorParams and 0xfffffff7.toInt()
                }
                4 -> {
                    link = tintHexAdapter.fromJson(reader)
                    constructorParams = constructorParams and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, which means all three defaulted keys were
        // present. For example, reading only name and tint_hex leaves 0xfffffffb, which takes the
        // reflective path.
        return if (constructorParams == 0xffffffe3.toInt()) {
            DynamicIcon(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                tint = tint,
                tintHex = tintHex,
                accessibility = accessibility,
                link = link
            )
        } else {
            // The extra Int parameter carries the mask and the marker type picks out the synthetic
            // constructor. Bits 0 and 1 stay set but have no effect, because name and tint declare
            // no defaults.
            val localConstructor = cachedConstructor ?: DynamicIcon::class.java.getDeclaredConstructor(AppIcon::class.java, Color2::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(name ?: throw Util.missingProperty("name", "name", reader), tint, tintHex, accessibility, link, constructorParams, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DynamicIcon?) {
        if (value == null) {
            // Nullable values must be written through nullSafe(), which deals with null before
            // this adapter runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("tint")
        tintAdapter.toJson(writer, value.tint)
        writer.name("tint_hex")
        tintHexAdapter.toJson(writer, value.tintHex)
        writer.name("accessibility")
        tintHexAdapter.toJson(writer, value.accessibility)
        writer.name("link")
        tintHexAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(").append("DynamicIcon").append(')') }
    }
}
