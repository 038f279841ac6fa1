/*
 * Reads and writes CartAssistantPreviewResponse JSON. The two list fields are handed to collection
 * adapters built from parameterized List types, and the show_more object goes to its own adapter.
 * Only thumbnails is required; show_more and tracking may be null or absent. fromJson collects
 * values in locals and builds the response after closing the object, and toJson writes the three
 * keys in a fixed order.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.Image
import it.rallenex.rallenex.data.model.Tracking

class CartAssistantPreviewResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartAssistantPreviewResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "thumbnails",
            "show_more",
            "tracking",
        )

    /**
     * MutableList::class.java is java.util.List, so this requests an adapter for List<Image> that
     * expects a JSON array.
     */
    private val thumbnailsAdapter: JsonAdapter<List<Image>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Image::class.java,
            ),
            emptySet(),
            "thumbnails",
        )

    private val showMoreAdapter: JsonAdapter<ShowMore?> =
        moshi.adapter(
            ShowMore::class.java,
            emptySet(),
            "showMore",
        )

    /**
     * The same List type is built for Tracking, but it is declared nullable so that an explicit
     * JSON null for tracking is kept as null.
     */
    private val trackingAdapter: JsonAdapter<List<Tracking>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Tracking::class.java,
            ),
            emptySet(),
            "tracking",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CartAssistantPreviewResponse)"

    override fun fromJson(reader: JsonReader): CartAssistantPreviewResponse {
        reader.beginObject()
        var thumbnails: List<Image>? = null
        var showMore: ShowMore? = null
        var tracking: List<Tracking>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and yields an empty list; only a JSON null throws
                    // here.
                    thumbnails =
                        thumbnailsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "thumbnails",
                                "thumbnails",
                                reader,
                            )
                }

                1 -> {
                    // showMore is nullable, so a JSON null leaves it null without an error.
                    showMore =
                        showMoreAdapter.fromJson(
                            reader,
                        )
                }

                2 -> {
                    tracking =
                        trackingAdapter.fromJson(
                            reader,
                        )
                }

                -1 -> {
                    // The name is skipped before the value so that the next hasNext check starts
                    // at a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"show_more": null}, showMore and tracking end up null, but thumbnails is missing,
        // so missingProperty throws.
        return CartAssistantPreviewResponse(
            thumbnails =
                thumbnails ?: throw Util.missingProperty(
                    "thumbnails",
                    "thumbnails",
                    reader,
                ),
            showMore = showMore,
            tracking = tracking,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CartAssistantPreviewResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order thumbnails, show_more, tracking; the nullable ones may be
        // dropped by a writer that does not serialize nulls.
        writer.beginObject()
        writer.name("thumbnails")
        thumbnailsAdapter.toJson(
            writer,
            value.thumbnails,
        )
        writer.name("show_more")
        showMoreAdapter.toJson(
            writer,
            value.showMore,
        )
        writer.name("tracking")
        trackingAdapter.toJson(
            writer,
            value.tracking,
        )
        writer.endObject()
    }
}
