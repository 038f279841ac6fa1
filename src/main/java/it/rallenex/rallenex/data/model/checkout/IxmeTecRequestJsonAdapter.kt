/*
 * Reads and writes the delivery request's date, start time and end time as plain strings under
 * snake_case keys. One String sub-adapter handles all three keys, so each value is whatever text
 * the JSON holds, with no parsing or checking of dates or times. Writing names the three keys in
 * the order date, time, end time.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts IxmeTecRequest. Every field is optional, and unknown keys are ignored.
 */
class IxmeTecRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IxmeTecRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("delivery_date", "delivery_time", "delivery_time_end")

    /**
     * Despite its name, this adapter is also used for delivery_time and delivery_time_end;
     * changing the type of one field would need a separate adapter.
     */
    private val deliveryDateAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "deliveryDate")

    override fun fromJson(reader: JsonReader): IxmeTecRequest {
        reader.beginObject()
        var deliveryDate: String? = null
        var deliveryTime: String? = null
        var deliveryTimeEnd: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deliveryDate = deliveryDateAdapter.fromJson(reader)
                }

                1 -> {
                    deliveryTime = deliveryDateAdapter.fromJson(reader)
                }

                2 -> {
                    deliveryTimeEnd = deliveryDateAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Values are only assigned while the object is read, so a request with only delivery_time,
        // for example, yields a date and end time of null.
        reader.endObject()
        return IxmeTecRequest(
            deliveryDate = deliveryDate,
            deliveryTime = deliveryTime,
            deliveryTimeEnd = deliveryTimeEnd,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IxmeTecRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_date")
        deliveryDateAdapter.toJson(writer, value.deliveryDate)
        writer.name("delivery_time")
        deliveryDateAdapter.toJson(writer, value.deliveryTime)
        writer.name("delivery_time_end")
        deliveryDateAdapter.toJson(writer, value.deliveryTimeEnd)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(IxmeTecRequest)") }
}
