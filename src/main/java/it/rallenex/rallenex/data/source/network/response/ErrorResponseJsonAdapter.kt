/*
 * Converts ErrorResponse<T> to and from a JSON object with keys error, errors and information, and
 * decodes information through whatever adapter Moshi supplies for T. Reading fills three locals in
 * any key order. It then builds the object directly when errors and information were both seen, or
 * otherwise through a cached defaulting constructor so that their declared defaults apply. Writing
 * always emits all three keys in a fixed order.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ErrorResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<ErrorResponse<T>>() {
    /**
     * Moshi passes one Type per type parameter, so types[0] is T; for example,
     * ErrorResponse<String> arrives as [String].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("error", "errors", "information")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "error"
    )
    private val mapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java,
            String::class.java
        ),
        emptySet(), "errors"
    )
    private val informationAdapter: JsonAdapter<T> = moshi.adapter(
        types[0],
        emptySet(), "information"
    )

    @Volatile
    private var constructorCache: Constructor<ErrorResponse<T>>? = null

    override fun fromJson(reader: JsonReader): ErrorResponse<T> {
        reader.beginObject()
        var error_: String? = null
        var errors: Map<String, String>? = null
        var information: T? = null
        // Bit 1 (errors) and bit 2 (information) are cleared once the property has been read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "error",
                    "error", reader
                )

                1 -> {
                    // An explicit JSON null still counts as present: errors stays null and its bit
                    // is cleared, so no default replaces it.
                    errors = mapAdapter.fromJson(reader)
                    // Starting from -1, clearing bit 1 gives -3; if information is also read,
                    // clearing bit 2 gives -7.
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    information = informationAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both optional properties were present
        if (mask0 == -7) {
            return ErrorResponse(
                error_ ?: throw Util.missingProperty("error", "error", reader),
                errors, information
            )
        }
        // This path is reached when errors or information was absent. For example, if only errors
        // was read, mask0 is -3, and its still-set bit 2 marks information for defaulting. The
        // constructor lookup is cached, and concurrent first calls may each look it up and store
        // an equal result.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ErrorResponse<T>> = this.constructorCache
            ?: (ErrorResponse::class.java.getDeclaredConstructor(
                String::class.java, Map::class.java,
                Any::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<ErrorResponse<T>>).also { this.constructorCache = it }
        // error is required on this path too: if it is absent, missingProperty is thrown, and an
        // explicit null already threw unexpectedNull while reading.
        return localConstructor.newInstance(
            error_ ?: throw Util.missingProperty(
                "error",
                "error", reader
            ), errors, information, 0L, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null errors or information value is still handed to its adapter, and the writer's
        // serializeNulls setting decides whether that key appears.
        writer.apply {
            beginObject()
            name("error")
            stringAdapter.toJson(this, value_.error)
            name("errors")
            mapAdapter.toJson(this, value_.errors)
            name("information")
            informationAdapter.toJson(this, value_.information)
            endObject()
        }
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }
}
