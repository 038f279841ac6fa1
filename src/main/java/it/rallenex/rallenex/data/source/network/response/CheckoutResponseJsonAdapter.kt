/*
 * Converts CheckoutResponse to and from JSON with one delegate adapter per field. fromJson reads
 * keys in any order, requires next_link and order, treats tracking as optional and skips unknown
 * keys. toJson writes all three keys in a fixed order.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.Tracking

class CheckoutResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutResponse>() {

    /**
     * Indices 0, 1 and 2 returned by selectName map to next_link, order and tracking in the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next_link", "order", "tracking")

    private val nextLinkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nextLink")

    private val orderAdapter: JsonAdapter<OrderIds> = moshi.adapter(OrderIds::class.java, emptySet(), "order")

    private val trackingAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, Tracking::class.java
        ), emptySet(), "tracking"
    )


    override fun fromJson(reader: JsonReader): CheckoutResponse {
        reader.beginObject()
        var nextLink: String? = null
        var order: OrderIds? = null
        // Holds the tracking list read under index 2.
        var checkout: List<Tracking>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    nextLink = nextLinkAdapter.fromJson(reader)
                    // Rejects a key that is present with a null value, such as {"next_link":null},
                    // before the missing-key checks run.
                    if (nextLink == null) {
                        throw Util.unexpectedNull("nextLink", "next_link", reader)
                    }
                }

                1 -> {
                    order = orderAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }

                2 -> {
                    checkout = trackingAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // The two required keys are checked in this order, so an object lacking both reports
        // next_link first.
        if (nextLink == null) {
            throw Util.missingProperty("nextLink", "next_link", reader)
        }

        if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        }

        // tracking stays null when its key was absent or held JSON null.
        return CheckoutResponse(nextLink, order, checkout)
    }

    override fun toJson(writer: JsonWriter, value: CheckoutResponse?) {
        // A nullable value must go through the null-safe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("next_link")
        nextLinkAdapter.toJson(writer, value.nextLink)
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        // tracking is written even when null; whether it appears in the output depends on the
        // writer's null-serialization setting.
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckoutResponse)"
    }
}
