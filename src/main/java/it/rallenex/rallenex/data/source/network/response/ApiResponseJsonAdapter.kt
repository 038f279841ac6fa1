/*
 * Converts between JSON and ApiResponse<T>, an envelope holding a data payload and a metadata
 * object. The payload adapter is looked up from Moshi with the single type argument passed in, so
 * each instance serves one concrete T. When reading, both keys are required and non-null, and
 * unknown keys are skipped.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<ApiResponse<T>>() {
    /**
     * This block runs before dataAdapter reads types[0], because Kotlin runs initializers in
     * declaration order. An empty array or one of size 2 therefore throws IllegalArgumentException
     * here rather than failing with an index error.
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data",
            "metadata",
        )

    /**
     * The adapter is typed as T? so that a JSON null can come back from the delegate; fromJson
     * then rejects it.
     */
    private val dataAdapter: JsonAdapter<T?> =
        moshi.adapter(
            (types[0]),
            emptySet(),
            "data",
        )

    private val metadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(
            Metadata::class.java,
            emptySet(),
            "metadata",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ApiResponse)"

    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        reader.beginObject()
        var data_: T? = null
        var metadata: Metadata? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null payload and an absent data key fail differently: unexpectedNull here, and
                // missingProperty after the loop.
                0 -> {
                    data_ =
                        dataAdapter.fromJson(
                            reader,
                        )
                            ?: throw Util.unexpectedNull(
                                "data_",
                                "data",
                                reader,
                            )
                }

                // metadata follows the same rule, so {"data": {...}, "metadata": null} throws
                // before the object is closed.
                1 -> {
                    metadata =
                        metadataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "metadata",
                                "metadata",
                                reader,
                            )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked only after the object closes, so a body with data but no
        // metadata key still fails at this point.
        return ApiResponse<T>(
            data =
                data_ ?: throw Util.missingProperty(
                    "data_",
                    "data",
                    reader,
                ),
            metadata =
                metadata ?: throw Util.missingProperty(
                    "metadata",
                    "metadata",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiResponse<T>?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // data is written first and metadata second, each through its own delegate.
        writer.name("data")
        dataAdapter.toJson(
            writer,
            value.data,
        )
        writer.name("metadata")
        metadataAdapter.toJson(
            writer,
            value.metadata,
        )
        writer.endObject()
    }
}
