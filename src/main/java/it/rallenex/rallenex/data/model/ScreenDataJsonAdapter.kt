/*
 * Converts ScreenData to and from JSON by hand, with one delegate adapter per field type taken
 * from the Moshi instance when this adapter is built. fromJson walks the object's keys, matches
 * each one to its index in options, and hands the value to the delegate for that index; keys it
 * does not know are skipped. Once the object closes, body must have been seen, or a
 * missing-property error is thrown. toJson writes the seven keys in a fixed order, using the same
 * delegates.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScreenDataJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenData>() {
    /**
     * The order of this list fixes the indices 0 to 6 that selectName returns in fromJson, so
     * inserting or reordering a name shifts every branch below.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("body", "header", "sticky", "footer", "modal", "information", "tracking")
    val bodyAdapter = moshi.adapter<List<Widget>>(
        Types.newParameterizedType(List::class.java, Widget::class.java),
        emptySet(),
        "body"
    )
    val headerAdapter = moshi.adapter<Header?>(
        Header::class.java, emptySet(),
        "header"
    )

    // Shared by the "sticky" and "footer" fields
    val stickyAdapter = moshi.adapter<Widget?>(
        Widget::class.java, emptySet(),
        "sticky"
    )
    val modalAdapter = moshi.adapter<ModalLink?>(
        ModalLink::class.java, emptySet(),
        "modal"
    )
    val informationAdapter = moshi.adapter<Information?>(
        Information::class.java, emptySet(),
        "information"
    )
    val trackingAdapter = moshi.adapter<List<Tracking>?>(
        Types.newParameterizedType(List::class.java, Tracking::class.java),
        emptySet(), "tracking"
    )

    override fun fromJson(reader: JsonReader): ScreenData? {
        reader.beginObject()
        var body: List<Widget>? = null
        var header: Header? = null
        var sticky: Widget? = null
        var footer: Widget? = null
        var modal: ModalLink? = null
        var information: Information? = null
        var tracking: List<Tracking>? = null
        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName followed by skipValue discards an unrecognized key together with
                    // its whole value, whether that value is nested or not.
                    reader.skipName()
                    reader.skipValue()
                }

                // body is the only required field: an explicit JSON null fails here, and an absent
                // key fails after endObject.
                0 -> body = bodyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)

                1 -> header = headerAdapter.fromJson(reader)
                2 -> sticky = stickyAdapter.fromJson(reader)
                // footer reuses the sticky delegate because both fields are Widget?.
                3 -> footer = stickyAdapter.fromJson(reader)
                4 -> modal = modalAdapter.fromJson(reader)
                5 -> information = informationAdapter.fromJson(reader)
                6 -> tracking = trackingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ScreenData(
            body = body ?: throw Util.missingProperty("body", "body", reader),
            header = header,
            sticky = sticky,
            footer = footer,
            modal = modal,
            information = information,
            tracking = tracking
        )
    }

    override fun toJson(writer: JsonWriter, value: ScreenData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value.body)
        writer.name("header")
        headerAdapter.toJson(writer, value.header)
        writer.name("sticky")
        stickyAdapter.toJson(writer, value.sticky)
        writer.name("footer")
        stickyAdapter.toJson(writer, value.footer)
        writer.name("modal")
        modalAdapter.toJson(writer, value.modal)
        writer.name("information")
        informationAdapter.toJson(writer, value.information)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScreenData)"
}
