/*
 * Converts CheckoutMealVouchers to and from JSON with Moshi. The constructor gets one delegate
 * adapter per field type from the given Moshi, and every call reuses them. fromJson streams the
 * object's keys into local variables and builds the data class only after the object closes.
 * toJson writes every field under its JSON key in a fixed order.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CheckoutMealVouchersJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutMealVouchers>() {
    /**
     * Key order fixes the indices matched in fromJson: "title" is 0 and "edenred" is 6. Reordering
     * this list without changing the when branches would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of("title", "selection", "enabled", "button_confirm", "skip_label", "should_be_skipped", "edenred")
    /**
     * Serves both title and confirmButton, since both have the same list type.
     */
    private val titleAdapter = moshi.adapter<List<DynamicStringComponent>>(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")
    private val selectionAdapter = moshi.adapter<MealVouchersSelection>(MealVouchersSelection::class.java, emptySet(), "selection")
    /**
     * Uses the primitive boolean type because enabled is non-nullable, unlike shouldBeSkipped
     * below, which uses the boxed type.
     */
    private val enabledAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")
    private val skipLabelAdapter = moshi.adapter<List<DynamicStringComponent>>(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "skipLabel")
    private val shouldBeSkippedAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "shouldBeSkipped")
    private val edenredAdapter = moshi.adapter<Edenred>(Edenred::class.java, emptySet(), "edenred")

    /**
     * Every local starts as null, so after the loop an absent key can be told apart from one that
     * was read. If a key repeats, its later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CheckoutMealVouchers {
        var title: List<DynamicStringComponent>? = null
        var selection: MealVouchersSelection? = null
        var enabled: Boolean? = null
        var confirmButton: List<DynamicStringComponent>? = null
        var skipLabel: List<DynamicStringComponent>? = null
        var shouldBeSkipped: Boolean? = null
        var edenred: Edenred? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            0 ->
                title = this.titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            1 ->
                selection = this.selectionAdapter.fromJson(reader)
            2 ->
                enabled = this.enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
            3 ->
                confirmButton = this.titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmButton", "button_confirm", reader)
            4 ->
                skipLabel = this.skipLabelAdapter.fromJson(reader)
            5 ->
                shouldBeSkipped = this.shouldBeSkippedAdapter.fromJson(reader)
            6 ->
                edenred = this.edenredAdapter.fromJson(reader)
            -1 -> {
                // Keys outside options, such as "foo", give -1. Skipping both the name and its
                // value leaves the reader on the next key.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        // Built after endObject. A payload without "enabled" throws here, and the error names both
        // the property and the JSON key ("confirmButton" and "button_confirm" for the button).
        return CheckoutMealVouchers(title ?: throw Util.missingProperty("title", "title", reader), selection, enabled
            ?: throw Util.missingProperty("enabled", "enabled", reader), confirmButton
            ?: throw Util.missingProperty("confirmButton", "button_confirm", reader), skipLabel, shouldBeSkipped, edenred)
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutMealVouchers?) {
        // A null object is refused outright; callers that need to write null must wrap this
        // adapter with nullSafe().
        var value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        this.titleAdapter.toJson(writer, value_.title)
        writer.name("selection")
        this.selectionAdapter.toJson(writer, value_.selection)
        writer.name("enabled")
        this.enabledAdapter.toJson(writer, value_.enabled)
        writer.name("button_confirm")
        this.titleAdapter.toJson(writer, value_.confirmButton)
        writer.name("skip_label")
        this.skipLabelAdapter.toJson(writer, value_.skipLabel)
        writer.name("should_be_skipped")
        this.shouldBeSkippedAdapter.toJson(writer, value_.shouldBeSkipped)
        writer.name("edenred")
        this.edenredAdapter.toJson(writer, value_.edenred)
        writer.endObject()
    }

    /**
     * Capacity 42 is exactly the length of the appended text: 21 characters for the prefix, 20 for
     * the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(CheckoutMealVouchers)") }
}
