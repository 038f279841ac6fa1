/*
 * Converts ManualProductArgs to and from a JSON object with Moshi, using child adapters fetched
 * once from the Moshi passed in. fromJson reads keys in any order into locals and clears bits in a
 * mask for the two defaulted parameters it tracks, link and navArgs. If both were present it calls
 * the plain constructor; otherwise it calls the reflective default-arguments constructor. toJson
 * writes the six keys in a fixed order, and the cached constructor is the only state kept between
 * calls.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.ProductDetailTracking
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ManualProductArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ManualProductArgs>() {
    /**
     * selectName returns a key's index in this list, so the when branches and mask bits in
     * fromJson follow this order; reordering keys means changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("productId", "productTracking", "locationId",
        "storeId", "link", "navArgs")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val productDetailTrackingAdapter: JsonAdapter<ProductDetailTracking> =
        moshi.adapter(ProductDetailTracking::class.java, emptySet(), "productTracking")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "locationId")

    private val navigationArgsAdapter: JsonAdapter<NavigationArgs> =
        moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")

    @Volatile
    private var constructorRef: Constructor<ManualProductArgs>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ManualProductArgs").append(')')
    }

    override fun fromJson(reader: JsonReader): ManualProductArgs {
        reader.beginObject()

        var productId: String? = null
        var productTracking: ProductDetailTracking? = null
        var locationId: String? = null
        var storeId: String? = null
        var link: String? = null
        var navArgs: NavigationArgs? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1
        // mask0 starts at -1 with every bit set, so every default applies unless a branch clears
        // its bit; bit n stands for constructor parameter n, so link is bit 4 and navArgs bit 5.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options give -1; skipping both name and value lets unknown keys
                    // pass without failing the decode.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> productId = nullableStringAdapter.fromJson(reader)
                // A JSON null for a non-null field fails here with unexpectedNull; an absent key
                // is only caught after the loop, by missingProperty.
                1 -> productTracking = productDetailTrackingAdapter.fromJson(reader)?:
                    throw Util.unexpectedNull("productTracking", "productTracking", reader)

                2 -> locationId = stringAdapter.fromJson(reader)?:
                    throw Util.unexpectedNull("locationId", "locationId", reader)

                3 -> storeId = stringAdapter.fromJson(reader)?:
                    throw Util.unexpectedNull("storeId", "storeId", reader)

                // -17 is ~16, clearing bit 4, so link counts as supplied even when its value is
                // null and the default is skipped.
                4 -> link = nullableStringAdapter.fromJson(reader).also {
                    mask0 = mask0 and -17
                }
                5 -> {
                    navArgs = navigationArgsAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("navArgs", "navArgs", reader)
                    mask0 = mask0 and -33
                }
            }
        }
        reader.endObject()
        // -49 is ~48, meaning bits 4 and 5 were both cleared and no default is needed; the navArgs
        // cast holds because its branch throws on null. JSON with navArgs but no link leaves mask0
        // at -33 and goes to the else path.
        if (mask0 == -49) {
            return ManualProductArgs(
                productId = productId,
                productTracking = productTracking ?:
                    throw Util.missingProperty("productTracking", "productTracking", reader),
                locationId = locationId?: throw Util.missingProperty("locationId", "locationId", reader),
                storeId = storeId?: throw Util.missingProperty("storeId", "storeId", reader),
                link = link,
                navArgs = navArgs as NavigationArgs,
            )
        } else {
            // Defaults still apply, so go through the synthetic default-arguments constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = ManualProductArgs::class.java.getDeclaredConstructor(
                    String::class.java, ProductDetailTracking::class.java,
                    String::class.java, String::class.java, String::class.java,
                    NavigationArgs::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // For each set bit the constructor ignores the value passed, here a null link or
            // navArgs, and uses the default; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                productId,
                productTracking ?: throw Util.missingProperty("productTracking", "productTracking", reader),
                locationId?: throw Util.missingProperty("locationId", "locationId", reader),
                storeId?: throw Util.missingProperty("storeId", "storeId", reader),
                link,
                navArgs,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ManualProductArgs?) {
        if (value_ == null)  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written, including productId and link when null; whether a null reaches the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("productId")
        this.nullableStringAdapter.toJson(writer, value_.productId)

        writer.name("productTracking")
        this.productDetailTrackingAdapter.toJson(writer, value_.productTracking)

        writer.name("locationId")
        this.stringAdapter.toJson(writer, value_.locationId)

        writer.name("storeId")
        this.stringAdapter.toJson(writer, value_.storeId)

        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value_.link)

        writer.name("navArgs")
        this.navigationArgsAdapter.toJson(writer, value_.navArgs)

        writer.endObject()
    }
}
