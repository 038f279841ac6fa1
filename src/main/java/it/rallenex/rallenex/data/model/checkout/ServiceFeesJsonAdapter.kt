/*
 * Reads and writes the service fees entry, made of a button label as dynamic string pieces and an
 * optional modal with content. Both keys are optional: absent keys leave the field null, and
 * unknown keys are skipped. Writing names button first, then modal, whatever the order in the
 * source JSON.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.ModalWithContent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ServiceFeesJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceFees>() {
    /**
     * Index 0 maps to button and 1 to modal in the when below, so this order must match those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button", "modal")
    private val buttonAdapter =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(),
            "button",
        )
    private val modalAdapter = moshi.adapter<ModalWithContent?>(ModalWithContent::class.java, emptySet(), "modal")

    override fun fromJson(reader: JsonReader): ServiceFees {
        reader.beginObject()
        var button: List<DynamicStringComponent>? = null
        var modal: ModalWithContent? = null
        // A repeated button or modal key replaces the value read earlier, since each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    button = buttonAdapter.fromJson(reader)
                }

                1 -> {
                    modal = modalAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceFees(
            button = button,
            modal = modal,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ServiceFees?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        buttonAdapter.toJson(
            writer,
            value.button,
        )
        writer.name("modal")
        // A null modal is passed through to the modal adapter; whether it appears as null or is
        // dropped follows the writer's serializeNulls setting.
        modalAdapter.toJson(
            writer,
            value.modal,
        )
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ServiceFees)") }
}
