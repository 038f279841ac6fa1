/*
 * Converts EmptyProductList to and from JSON with Moshi. fromJson reads keys into locals and
 * records in an int mask whether the defaulted image parameter was supplied. If image was supplied
 * it calls the normal constructor; otherwise it looks up, caches and calls the constructor that
 * takes the mask and applies defaults. layout is set after construction on both paths, and toJson
 * writes all six keys in the order of options.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmptyProductListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmptyProductList>() {
    /**
     * The indices match the when branches in fromJson. image is at index 4, which is also its
     * constructor parameter position and so its bit in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
        "widget_type", "title", "description", "image", "layout")

    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "widgetId")

    /**
     * One List<DynamicStringComponent> adapter serves both title and description.
     */
    private val titleAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    private val imageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "image")

    @Volatile
    private var cachedConstructor: Constructor<EmptyProductList>? = null

    override fun toString(): String {
        // 38 is the length of "GeneratedJsonAdapter(EmptyProductList)": 21 + 16 + 1.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("EmptyProductList")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EmptyProductList {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var title: List<DynamicStringComponent>? = null
        var description: List<DynamicStringComponent>? = null
        var image: String? = null
        var layout: String? = null
        // All bits start set, meaning every parameter takes its default; a bit is cleared once
        // that value is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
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
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                3 -> {
                    description = titleAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                4 -> {
                    image = imageAdapter.fromJson(reader)
                    // -17 is all ones except bit 4 (value 16). An explicit null image also clears
                    // the bit, so null is passed as given rather than taken as the default.
                    mask0 = mask0 and -17
                }
                5 -> {
                    layout = widgetIdAdapter.fromJson(reader)
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Only image has a default, so -17 means every parameter was supplied and the plain
        // constructor suffices. For example, with no image key mask0 stays -1 and the else branch
        // runs.
        if (mask0 == -17) {
            if (widgetId == null) {
                throw Util.missingProperty("widgetId", "widget_id", reader)
            }
            if (widgetType == null) {
                throw Util.missingProperty("widgetType", "widget_type", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (description == null) {
                throw Util.missingProperty("description", "description", reader)
            }
            return EmptyProductList(widgetId, widgetType, title, description, image).apply {
                this@apply.layout = layout ?: this@apply.layout
            }
        } else {
            // The synthetic constructor applies the default value of every parameter whose bit is set in the mask.
            val localConstructor: Constructor<EmptyProductList> = this.cachedConstructor ?: EmptyProductList::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is found by its parameter types, ending with the int mask and
                // the marker type, and is stored so later calls skip the lookup.
                this.cachedConstructor = it
            }
            if (widgetId == null) {
                throw Util.missingProperty("widgetId", "widget_id", reader)
            }
            if (widgetType == null) {
                throw Util.missingProperty("widgetType", "widget_type", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (description == null) {
                throw Util.missingProperty("description", "description", reader)
            }
            // The last two arguments are the mask, such as -1 so that image takes its default, and
            // null for the marker parameter.
            val newInstance = localConstructor.newInstance(widgetId, widgetType, title, description, image, mask0, null)
            return newInstance.apply {
                // As on the other path, a missing layout key keeps the value already held after
                // construction.
                this@apply.layout = layout ?: this@apply.layout
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: EmptyProductList?) {
        // A null value throws; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each field is written under the key fromJson reads, in the order of options, so the
        // output can be read back.
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("description")
        titleAdapter.toJson(writer, value.description)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value.layout)
        writer.endObject()
    }
}
