/*
 * Reads and writes the checkout data object that carries an order id, button and header text, a
 * not-changeable product list, an error dialog, delivery timeslots and tracking entries. Each
 * field goes to a sub-adapter fetched from Moshi once, when this adapter is built, and both
 * directions use the same seven snake_case keys. fromJson walks the object key by key, matching
 * names through a prebuilt options table, and builds the value only after the closing brace.
 * toJson writes the keys in a fixed order whatever the input order was, so a read-then-write round
 * trip may reorder keys and drops unknown ones.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.availabilities.Day

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Converts IxmeTecData to and from JSON. Every field is nullable, so a key that is absent or
 * explicitly null gives null, and no key is required.
 */
class IxmeTecDataJsonAdapter(moshi: Moshi) : JsonAdapter<IxmeTecData>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must stay in this exact order; inserting a key in the middle shifts every later
     * branch. For example, tracking is index 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "order_id",
            "submit_button",
            "header_message",
            "not_changeable",
            "error_dialog",
            "timeslots",
            "tracking",
        )

    /**
     * Sub-adapters are looked up once here and reused on every call, so a type with no adapter
     * registered in Moshi fails when this adapter is created, not on the first parse.
     */
    private val orderIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "orderId")

    private val submitButtonAdapter =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(),
            "submitButton",
        )

    private val headerMessageAdapter =
        moshi.adapter<Text?>(Text::class.java, emptySet(), "headerMessage")

    private val notChangeableAdapter =
        moshi.adapter<EmptyProductList?>(
            EmptyProductList::class.java,
            emptySet(),
            "notChangeable",
        )

    private val errorDialogAdapter =
        moshi.adapter<IxmeTecErrorDialog?>(
            IxmeTecErrorDialog::class.java,
            emptySet(),
            "errorDialog",
        )

    private val timeslotsAdapter =
        moshi.adapter<List<Day>?>(
            Types.newParameterizedType(List::class.java, Day::class.java),
            emptySet(),
            "timeslots",
        )

    private val trackingAdapter =
        moshi.adapter<List<Tracking>?>(
            Types.newParameterizedType(List::class.java, Tracking::class.java),
            emptySet(),
            "tracking",
        )

    override fun fromJson(reader: JsonReader): IxmeTecData {
        reader.beginObject()
        var orderId: String? = null
        var submitButton: List<DynamicStringComponent>? = null
        var headerMessage: Text? = null
        var notChangeable: EmptyProductList? = null
        var errorDialog: IxmeTecErrorDialog? = null
        var timeslots: List<Day>? = null
        var tracking: List<Tracking>? = null
        // Keys are handled in whatever order they arrive; if a key repeats, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = orderIdAdapter.fromJson(reader)
                }

                1 -> {
                    submitButton = submitButtonAdapter.fromJson(reader)
                }

                2 -> {
                    headerMessage = headerMessageAdapter.fromJson(reader)
                }

                3 -> {
                    notChangeable = notChangeableAdapter.fromJson(reader)
                }

                4 -> {
                    errorDialog = errorDialogAdapter.fromJson(reader)
                }

                5 -> {
                    timeslots = timeslotsAdapter.fromJson(reader)
                }

                6 -> {
                    tracking = trackingAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName consumes no name when it returns -1, so the unknown name must be
                    // skipped explicitly before its value, which may be a whole nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the result is built, so the reader sits after the closing
        // brace when this returns.
        reader.endObject()
        return IxmeTecData(
            orderId = orderId,
            submitButton = submitButton,
            headerMessage = headerMessage,
            notChangeable = notChangeable,
            errorDialog = errorDialog,
            timeslots = timeslots,
            tracking = tracking,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IxmeTecData?,
    ) {
        // A null root value throws rather than writing JSON null. Callers holding a nullable
        // IxmeTecData must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        orderIdAdapter.toJson(writer, value.orderId)
        writer.name("submit_button")
        submitButtonAdapter.toJson(writer, value.submitButton)
        writer.name("header_message")
        headerMessageAdapter.toJson(writer, value.headerMessage)
        writer.name("not_changeable")
        notChangeableAdapter.toJson(writer, value.notChangeable)
        writer.name("error_dialog")
        errorDialogAdapter.toJson(writer, value.errorDialog)
        writer.name("timeslots")
        timeslotsAdapter.toJson(writer, value.timeslots)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(IxmeTecData)") }
}
