/*
 * Converts OrderCard to and from a JSON object, using adapters fetched once from the Moshi
 * instance for each field type. fromJson walks the object's keys, stores each value in a local
 * variable picked by the key's index in options, then checks that every required field was seen
 * before building the card and copying in layout. toJson writes all twelve keys in a fixed order,
 * including layout, which is not a constructor field of OrderCard.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderCard>() {

    /**
     * Names are matched by position, from index 0 for widget_id to index 11 for layout, and each
     * index is a branch in fromJson, so this list and those branches must change together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("widget_id", "widget_type", "title", "thumbnails", "button", "link", "store", "total",
            "status", "complaint", "complaint_tracking", "layout")

    /**
     * This single String adapter serves widget_id, widget_type and layout.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")

    private val listOfDynamicStringComponentAdapter: JsonAdapter<List<DynamicStringComponent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    private val nullableListOfThumbnailAdapter: JsonAdapter<List<Thumbnail>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Thumbnail::class.java), emptySet(), "thumbnails")

    private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java, emptySet(), "button")

    /**
     * Used only for link; unlike the reads through stringAdapter, a null result here is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")

    private val orderCardStatusAdapter: JsonAdapter<OrderCardStatus> =
            moshi.adapter(OrderCardStatus::class.java, emptySet(), "status")

    /**
     * Built for the same list type as the title adapter, but its result is stored without a null
     * check, so complaint may be null.
     */
    private val nullableListOfDynamicStringComponentAdapter: JsonAdapter<List<DynamicStringComponent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "complaint")

    private val nullableListOfTrackingAdapter: JsonAdapter<List<Tracking>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(), "complaintTracking")

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(OrderCard)") }

    override fun fromJson(reader: JsonReader): OrderCard {
        // Each local starts null so that after the loop a null means the key never appeared;
        // required keys that arrive as JSON null are already rejected inside the loop.
        var string: String? = null
        var string2: String? = null
        var listOfDynamicStringComponent: List<DynamicStringComponent>? = null
        var nullableListOfThumbnail: List<Thumbnail>? = null
        var nullableButton: Button? = null
        var nullableString: String? = null
        var listOfDynamicStringComponent2: List<DynamicStringComponent>? = null
        var listOfDynamicStringComponent3: List<DynamicStringComponent>? = null
        var orderCardStatus: OrderCardStatus? = null
        var nullableListOfDynamicStringComponent: List<DynamicStringComponent>? = null
        var nullableListOfTracking: List<Tracking>? = null
        // Holds layout, which is read like the other strings but applied to the card only after
        // construction.
        var string3: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options, such as an unknown extra field, is skipped together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    string = stringAdapter.fromJson(reader)
                    // An explicit null for a required key fails here with unexpectedNull, naming
                    // both the Kotlin property and the JSON key; for example "widget_id": null
                    // throws before the rest of the object is read.
                    if (string == null) {
                        throw Util.unexpectedNull("widgetId", "widget_id", reader)
                    }
                }
                1 -> {
                    string2 = stringAdapter.fromJson(reader)
                    if (string2 == null) {
                        throw Util.unexpectedNull("widgetType", "widget_type", reader)
                    }
                }
                2 -> {
                    listOfDynamicStringComponent = listOfDynamicStringComponentAdapter.fromJson(reader)
                    if (listOfDynamicStringComponent == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                // Optional fields are stored as read, null included, with no check.
                3 -> nullableListOfThumbnail = nullableListOfThumbnailAdapter.fromJson(reader)
                4 -> nullableButton = nullableButtonAdapter.fromJson(reader)
                5 -> nullableString = nullableStringAdapter.fromJson(reader)
                6 -> {
                    listOfDynamicStringComponent2 = listOfDynamicStringComponentAdapter.fromJson(reader)
                    if (listOfDynamicStringComponent2 == null) {
                        throw Util.unexpectedNull("store", "store", reader)
                    }
                }
                7 -> {
                    listOfDynamicStringComponent3 = listOfDynamicStringComponentAdapter.fromJson(reader)
                    if (listOfDynamicStringComponent3 == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }
                8 -> {
                    orderCardStatus = orderCardStatusAdapter.fromJson(reader)
                    if (orderCardStatus == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                9 -> nullableListOfDynamicStringComponent = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                10 -> nullableListOfTracking = nullableListOfTrackingAdapter.fromJson(reader)
                11 -> {
                    // layout may be absent from the JSON, but when present it may not be null.
                    string3 = stringAdapter.fromJson(reader)
                    if (string3 == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared fail with missingProperty, checked in field order, so
        // an object lacking both title and total reports title.
        if (string == null) {
            throw Util.missingProperty("widgetId", "widget_id", reader)
        }
        if (string2 == null) {
            throw Util.missingProperty("widgetType", "widget_type", reader)
        }
        if (listOfDynamicStringComponent == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (listOfDynamicStringComponent2 == null) {
            throw Util.missingProperty("store", "store", reader)
        }
        if (listOfDynamicStringComponent3 == null) {
            throw Util.missingProperty("total", "total", reader)
        }
        // status is checked last with the test inverted: a present status builds the card, and an
        // absent one falls through to the throw below.
        if (orderCardStatus != null) {
            // layout is not a constructor parameter, so it is assigned afterwards; when the key
            // was absent, string3 is null and the card keeps its own layout value.
            return OrderCard(
                widgetId = string,
                widgetType = string2,
                title = listOfDynamicStringComponent,
                thumbnails = nullableListOfThumbnail,
                button = nullableButton,
                link = nullableString,
                store = listOfDynamicStringComponent2,
                total = listOfDynamicStringComponent3,
                status = orderCardStatus,
                complaint = nullableListOfDynamicStringComponent,
                complaintTracking = nullableListOfTracking,
            ).apply { layout = string3 ?: layout }
        }
        throw Util.missingProperty("status", "status", reader)
    }

    override fun toJson(writer: JsonWriter, value_: OrderCard?): Unit {
        // Writing a null card is refused with an exception instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, so output read back by fromJson fills the
        // same fields.
        writer.name("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.name("title")
        listOfDynamicStringComponentAdapter.toJson(writer, value_.title)
        writer.name("thumbnails")
        nullableListOfThumbnailAdapter.toJson(writer, value_.thumbnails)
        writer.name("button")
        nullableButtonAdapter.toJson(writer, value_.button)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("store")
        listOfDynamicStringComponentAdapter.toJson(writer, value_.store)
        writer.name("total")
        listOfDynamicStringComponentAdapter.toJson(writer, value_.total)
        writer.name("status")
        orderCardStatusAdapter.toJson(writer, value_.status)
        writer.name("complaint")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.complaint)
        writer.name("complaint_tracking")
        nullableListOfTrackingAdapter.toJson(writer, value_.complaintTracking)
        writer.name("layout")
        // layout is written on every card even though it is not part of the constructor, so a
        // round trip through this adapter keeps it.
        stringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }
}
