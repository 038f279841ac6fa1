/*
 * Reads and writes EmptyResource with Moshi, including a layout key that is not a constructor
 * parameter. fromJson collects each known key into a local and skips unknown keys. It then checks
 * that widget_id, widget_type and message were present before calling the constructor, and assigns
 * layout to the finished object. An explicit JSON null is rejected for every key except icon.
 * toJson emits all five keys, so layout survives a read followed by a write.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.ui.compose.AppIcon
import java.io.IOException

class EmptyResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmptyResource>() {
    /**
     * Index 4, layout, has no matching constructor argument and is handled after construction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id",
        "widget_type",
        "icon",
        "message",
        "layout"
    )


    /**
     * One String adapter serves widget_id, widget_type and layout.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "widgetId"
    )

    /**
     * Nullable because icon is optional; an absent or null icon stays null.
     */
    private val iconAdapter : JsonAdapter<AppIcon?> = moshi.adapter(AppIcon::class.java, emptySet(), "icon")

    private val messageAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DynamicStringComponent::class.java
        ), emptySet(), "message"
    )

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(").append("EmptyResource").append(')') }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EmptyResource {
        // Each local stays null until its key is read. Explicit nulls throw inside the loop, so a
        // null after the loop means the key was absent.
        var mutableConstructorArgs0: String? = null
        var mutableConstructorArgs1: String? = null
        var mutableConstructorArgs2: AppIcon? = null
        var mutableConstructorArgs3: List<DynamicStringComponent>? = null

        // Kept apart from the constructor arguments because it is set on the built object.
        var layout : String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> mutableConstructorArgs0  =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "widgetId",
                            "widget_id",
                            reader
                        )
                1 -> mutableConstructorArgs1 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "widgetType",
                        "widget_type",
                        reader
                    )
                2 -> mutableConstructorArgs2 = iconAdapter.fromJson(reader)
                3 -> mutableConstructorArgs3 = messageAdapter.fromJson(reader)?: throw Util.unexpectedNull("message", "message", reader)
                // layout may be left out, but it may not be sent as null.
                4 -> layout = stringAdapter.fromJson(reader)?: throw Util.unexpectedNull("layout", "layout", reader)
            }
        }
        reader.endObject()

        // These checks run only after the whole object has been consumed. They also let the vars
        // smart-cast to non-null in the constructor call below.
        if (mutableConstructorArgs0 == null ) {
            throw Util.missingProperty("widgetId", "widget_id", reader)
        }

        if (mutableConstructorArgs1 == null ) {
            throw Util.missingProperty("widgetType", "widget_type", reader)
        }

        if (mutableConstructorArgs3 == null) {
            throw Util.missingProperty("message", "message", reader)
        }

        return EmptyResource(
            widgetId = mutableConstructorArgs0,
            widgetType = mutableConstructorArgs1,
            icon = mutableConstructorArgs2,
            message = mutableConstructorArgs3
        ).apply {
            // When layout was absent, the property keeps the value it received during construction
            // instead of being overwritten.
            this.layout = layout ?: this.layout
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: EmptyResource?) {
        if (value == null) {
            // Nullable values must be written through nullSafe(), which deals with null before
            // this adapter runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        // Written even though layout is not a constructor parameter, so that reading it back
        // restores it.
        writer.name("layout")
        stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }
}
