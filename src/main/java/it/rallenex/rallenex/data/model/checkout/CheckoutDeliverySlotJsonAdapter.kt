/*
 * Converts CheckoutDeliverySlot to and from JSON with Moshi, using sub-adapters obtained once in
 * the constructor. fromJson matches each key against the options table and stores its value in a
 * nullable local. It skips unknown keys, then builds the slot, failing if title, enabled or
 * error_required is null or missing. toJson writes all seven keys in table order and hands the
 * nested selection, tracking list and call to action to their own adapters.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "CloseJsonAdapter", "DEPRECATION")
internal class CheckoutDeliverySlotJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutDeliverySlot>() {
    /**
     * selectName returns a key's position in this list, so "title" is 0 and "subscription_cta" is
     * 6. The when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "selection",
            "enabled",
            "funnel",
            "error_required",
            "tracking",
            "subscription_cta",
        )

    /**
     * Also serves error_required; the "title" argument does not tie it to that key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val selectionAdapter: JsonAdapter<CheckoutDeliverySlotSelection?> =
        moshi.adapter(
            CheckoutDeliverySlotSelection::class.java,
            emptySet(),
            "selection",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")
    private val funnelAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "funnel")

    private val trackingListAdapter: JsonAdapter<List<Tracking>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Tracking::class.java,
            ),
            emptySet(),
            "tracking",
        )

    private val ctaAdapter: JsonAdapter<CallToAction?> =
        moshi.adapter(
            CallToAction::class.java,
            emptySet(),
            "subscriptionCTA",
        )

    override fun fromJson(reader: JsonReader): CheckoutDeliverySlot {
        var title: String? = null
        var selection: CheckoutDeliverySlotSelection? = null
        // Nullable so that an absent key can be told apart from false.
        var enabled: Boolean? = null
        var funnel: String? = null
        var errorRequired: String? = null
        var tracking: List<Tracking>? = null
        var subscriptionCTA: CallToAction? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws at once, naming both the property and the
                // JSON key.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> selection = selectionAdapter.fromJson(reader)
                2 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                3 -> funnel = funnelAdapter.fromJson(reader)
                4 -> errorRequired = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorRequired", "error_required", reader)
                5 -> tracking = trackingListAdapter.fromJson(reader)
                6 -> subscriptionCTA = ctaAdapter.fromJson(reader)
                -1 -> {
                    // skipValue consumes the whole value, nested content included, so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is checked only here. For example, {"title":"A","enabled":true} fails on
        // error_required, while a missing selection, funnel, tracking or subscription_cta just
        // leaves that field null.
        return CheckoutDeliverySlot(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            selection = selection,
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            funnel = funnel,
            errorRequired = errorRequired ?: throw Util.missingProperty("errorRequired", "error_required", reader),
            tracking = tracking,
            subscriptionCTA = subscriptionCTA
        )
    }

    /**
     * Calling this directly with null throws, so nullable values need nullSafe(). Null optional
     * fields are written as null, subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutDeliverySlot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("selection")
        selectionAdapter.toJson(writer, value_.selection)

        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)

        writer.name("funnel")
        funnelAdapter.toJson(writer, value_.funnel)

        writer.name("error_required")
        stringAdapter.toJson(writer, value_.errorRequired)

        writer.name("tracking")
        trackingListAdapter.toJson(writer, value_.tracking)

        writer.name("subscription_cta")
        ctaAdapter.toJson(writer, value_.subscriptionCTA)

        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 characters for the prefix, 20 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("CheckoutDeliverySlot")
            append(')')
        }
}
