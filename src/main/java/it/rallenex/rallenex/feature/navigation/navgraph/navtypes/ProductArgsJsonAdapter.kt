/*
 * Converts ProductArgs to and from a JSON object with Moshi. fromJson requires productId,
 * productTracking, locationId and storeId, and tracks the three defaulted parameters, orderId,
 * link and navArgs, as bits in a mask. When all three were present it calls the constructor
 * directly; otherwise it uses the synthetic default-arguments constructor, looked up by reflection
 * and cached. toJson writes seven keys, four of them read from properties ProductArgs inherits.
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

public class ProductArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductArgs>() {
    /**
     * orderId at index 2 sits between productTracking and locationId, which puts link and navArgs
     * at indexes and mask bits 5 and 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("productId", "productTracking", "orderId",
        "locationId", "storeId", "link", "navArgs")

    /**
     * Shared by productId, locationId and storeId, whose call sites reject a null result.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val productDetailTrackingAdapter: JsonAdapter<ProductDetailTracking> =
        moshi.adapter(ProductDetailTracking::class.java, emptySet(), "productTracking")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    private val navigationArgsAdapter: JsonAdapter<NavigationArgs> =
        moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")

    @Volatile
    private var constructorRef: Constructor<ProductArgs>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProductArgs").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductArgs {
        reader.beginObject()

        var productId: String? = null
        var productTracking: ProductDetailTracking? = null
        var orderId: String? = null
        var locationId: String? = null
        var storeId: String? = null
        var link: String? = null
        var navArgs: NavigationArgs? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1
        // mask0 bits: orderId 2, link 5, navArgs 6. Required fields never touch the mask, so their
        // absence is caught only by missingProperty.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> productId = stringAdapter.fromJson(reader)?:
                    throw Util.unexpectedNull("productId", "productId", reader)

                1 -> productTracking = productDetailTrackingAdapter.fromJson(reader)?:
                    throw Util.unexpectedNull("productTracking", "productTracking", reader)

                // -5 is ~4, clearing bit 2, so an explicit null orderId counts as supplied.
                2 -> orderId = nullableStringAdapter.fromJson(reader).also {
                    mask0 = mask0 and -5
                }
                3 -> locationId = stringAdapter.fromJson(reader)?:
                    throw Util.unexpectedNull("locationId", "locationId", reader)

                4 -> storeId = stringAdapter.fromJson(reader)?:
                    throw Util.unexpectedNull("storeId", "storeId", reader)

                5 -> link = nullableStringAdapter.fromJson(reader).also {
                    // -33 is ~32 (bit 5) here, and -65 is ~64 (bit 6) for navArgs below.
                    mask0 = mask0 and -33
                }
                6 -> {
                    navArgs = navigationArgsAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("navArgs", "navArgs", reader)
                    mask0 = mask0 and -65
                }
            }
        }
        reader.endObject()
        // -101 is ~100 = 4+32+64. JSON with orderId and navArgs but no link gives -1 & -5 & -65 =
        // -69, so the reflective path runs and link gets its null default.
        if (mask0 == -101) {
            return ProductArgs(
                productId = productId?: throw Util.missingProperty("productId", "productId", reader),
                productTracking = productTracking ?:
                    throw Util.missingProperty("productTracking", "productTracking", reader),
                orderId = orderId,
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
                // Seven parameter types in constructor order, with four Strings after
                // ProductDetailTracking, then the int mask and marker type that Kotlin's
                // default-arguments constructor takes.
                localConstructor = ProductArgs::class.java.getDeclaredConstructor(
                    String::class.java, ProductDetailTracking::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Required fields are checked before the call, so a missing one throws
            // missingProperty; the set bits make the constructor replace the passed nulls with
            // defaults.
            return localConstructor.newInstance(
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                productTracking ?: throw Util.missingProperty("productTracking", "productTracking", reader),
                orderId,
                locationId?: throw Util.missingProperty("locationId", "locationId", reader),
                storeId?: throw Util.missingProperty("storeId", "storeId", reader),
                link,
                navArgs,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductArgs?) {
        if (value_ == null)  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("productId")
        this.stringAdapter.toJson(writer, value_.productId)

        writer.name("productTracking")
        this.productDetailTrackingAdapter.toJson(writer, value_.productTracking)

        writer.name("orderId")
        this.nullableStringAdapter.toJson(writer, value_.orderId)

        // locationId, storeId, link and navArgs are read through properties that ProductArgs
        // inherits from StoreArgs, because its own constructor only passes them on.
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
