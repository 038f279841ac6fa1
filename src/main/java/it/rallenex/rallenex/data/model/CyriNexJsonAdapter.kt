/*
 * Converts CyriNex to and from JSON with Moshi. fromJson matches each key against a fixed name
 * table and collects the values in locals. It then checks that every required field arrived,
 * builds the object, and afterwards copies in layout, which the constructor does not take. toJson
 * writes every field back under the same names, with layout last. Both String adapters are
 * resolved once from the Moshi instance and shared by all calls.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CyriNex. The inherited layout property is set after construction because
 * it is not a constructor parameter.
 */
class CyriNexJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CyriNex>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it. Reordering or inserting a name means renumbering those branches;
     * "layout", for example, sits at index 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
        "widget_type", "location_id", "store_id", "background_color", "label",
        "button_cancel", "cancel_confirmation_title", "cancel_confirmation_message",
        "cancel_confirmation_button_positive", "cancel_confirmation_button_negative",
        "layout")

    /**
     * One plain String adapter serves every non-nullable String field and layout. Whenever it
     * returns null for one of them, fromJson turns that into an error.
     */
    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "widgetId")

    /**
     * Same String type, but used only where null is allowed, so its results are not null-checked.
     */
    private val backgroundColorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "backgroundColor")

    override fun toString(): String {
        // The capacity of 35 is the exact length of "GeneratedJsonAdapter(CyriNex)": 21 + 13
        // + 1.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("CyriNex")
            append(')')
        }
    }

    /**
     * Reads one JSON object in a single pass. Keys may come in any order, a repeated key
     * overwrites the earlier value, and unknown keys are dropped.
     */
    override fun fromJson(reader: JsonReader): CyriNex {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var locationId: String? = null
        var storeId: String? = null
        var backgroundColor: String? = null
        var label: String? = null
        var buttonCancel: String? = null
        var cancelConfirmationTitle: String? = null
        var cancelConfirmationMessage: String? = null
        var cancelConfirmationButtonPositive: String? = null
        var cancelConfirmationButtonNegative: String? = null
        var layout: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Index -1 means the key is not in options, as with {"extra": {...}}. Both the
                    // name and its whole value, however nested, must be consumed to keep the
                    // reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key with a null value fails here at once, naming both the Kotlin
                    // property and the JSON key, rather than waiting for the missing-key checks
                    // below.
                    widgetId = widgetIdAdapter.fromJson(reader)
                    if (widgetId == null) {
                        throw Util.unexpectedNull("widgetId", "widget_id", reader)
                    }
                }
                1 -> {
                    widgetType = widgetIdAdapter.fromJson(reader)
                    if (widgetType == null) {
                        throw Util.unexpectedNull("widgetType", "widget_type", reader)
                    }
                }
                2 -> {
                    locationId = widgetIdAdapter.fromJson(reader)
                    if (locationId == null) {
                        throw Util.unexpectedNull("locationId", "location_id", reader)
                    }
                }
                3 -> {
                    storeId = widgetIdAdapter.fromJson(reader)
                    if (storeId == null) {
                        throw Util.unexpectedNull("storeId", "store_id", reader)
                    }
                }
                // Whether background_color is null or absent, the field ends up null.
                4 -> backgroundColor = backgroundColorAdapter.fromJson(reader)
                5 -> {
                    label = widgetIdAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label",
                            "label", reader)
                    }
                }
                6 -> {
                    buttonCancel = widgetIdAdapter.fromJson(reader)
                    if (buttonCancel == null) {
                        throw Util.unexpectedNull("buttonCancel", "button_cancel", reader)
                    }
                }
                7 -> {
                    cancelConfirmationTitle = widgetIdAdapter.fromJson(reader)
                    if (cancelConfirmationTitle == null) {
                        throw Util.unexpectedNull("cancelConfirmationTitle", "cancel_confirmation_title", reader)
                    }
                }
                8 -> {
                    cancelConfirmationMessage = widgetIdAdapter.fromJson(reader)
                    if (cancelConfirmationMessage == null) {
                        throw Util.unexpectedNull("cancelConfirmationMessage", "cancel_confirmation_message", reader)
                    }
                }
                9 -> {
                    cancelConfirmationButtonPositive = widgetIdAdapter.fromJson(reader)
                    if (cancelConfirmationButtonPositive == null) {
                        throw Util.unexpectedNull("cancelConfirmationButtonPositive", "cancel_confirmation_button_positive", reader)
                    }
                }
                10 -> {
                    cancelConfirmationButtonNegative = widgetIdAdapter.fromJson(reader)
                    if (cancelConfirmationButtonNegative == null) {
                        throw Util.unexpectedNull("cancelConfirmationButtonNegative", "cancel_confirmation_button_negative", reader)
                    }
                }
                11 -> {
                    // layout may be left out, but if the key is given its value may not be null.
                    layout = widgetIdAdapter.fromJson(reader)
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys can only be known once the whole object is read, so these checks follow
        // endObject. backgroundColor and layout are not checked here.
        if (widgetId == null) {
            throw Util.missingProperty("widgetId", "widget_id", reader)
        }
        if (widgetType == null) {
            throw Util.missingProperty("widgetType", "widget_type", reader)
        }
        if (locationId == null) {
            throw Util.missingProperty("locationId", "location_id", reader)
        }
        if (storeId == null) {
            throw Util.missingProperty("storeId", "store_id", reader)
        }
        if (label == null) {
            throw Util.missingProperty("label", "label", reader)
        }
        if (buttonCancel == null) {
            throw Util.missingProperty("buttonCancel", "button_cancel", reader)
        }
        if (cancelConfirmationTitle == null) {
            throw Util.missingProperty("cancelConfirmationTitle", "cancel_confirmation_title", reader)
        }
        if (cancelConfirmationMessage == null) {
            throw Util.missingProperty("cancelConfirmationMessage", "cancel_confirmation_message", reader)
        }
        if (cancelConfirmationButtonPositive == null) {
            throw Util.missingProperty("cancelConfirmationButtonPositive", "cancel_confirmation_button_positive", reader)
        }
        if (cancelConfirmationButtonNegative == null) {
            throw Util.missingProperty("cancelConfirmationButtonNegative", "cancel_confirmation_button_negative", reader)
        }
        // Arguments follow the order of CyriNex's constructor parameters, so a new parameter must
        // be added here in the matching slot.
        return CyriNex(widgetId, widgetType, locationId, storeId, backgroundColor, label,
            buttonCancel, cancelConfirmationTitle, cancelConfirmationMessage,
            cancelConfirmationButtonPositive, cancelConfirmationButtonNegative).apply {
                // When layout was absent, the instance keeps the value it already held after
                // construction instead of receiving null.
                this@apply.layout = layout ?: this@apply.layout
            }
    }

    override fun toJson(writer: JsonWriter, value: CyriNex?) {
        // A null value cannot be written here; the message points the caller to nullSafe(), which
        // wraps the adapter so that it writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written under the key that fromJson reads, in the order of options, so
        // the output can be read back by fromJson.
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        writer.name("location_id")
        widgetIdAdapter.toJson(writer, value.locationId)
        writer.name("store_id")
        widgetIdAdapter.toJson(writer, value.storeId)
        writer.name("background_color")
        backgroundColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("label")
        widgetIdAdapter.toJson(writer, value.label)
        writer.name("button_cancel")
        widgetIdAdapter.toJson(writer, value.buttonCancel)
        writer.name("cancel_confirmation_title")
        widgetIdAdapter.toJson(writer, value.cancelConfirmationTitle)
        writer.name("cancel_confirmation_message")
        widgetIdAdapter.toJson(writer, value.cancelConfirmationMessage)
        writer.name("cancel_confirmation_button_positive")
        widgetIdAdapter.toJson(writer, value.cancelConfirmationButtonPositive)
        writer.name("cancel_confirmation_button_negative")
        widgetIdAdapter.toJson(writer, value.cancelConfirmationButtonNegative)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value.layout)
        writer.endObject()
    }
}
