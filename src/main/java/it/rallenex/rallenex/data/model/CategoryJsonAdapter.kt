/*
 * Converts Category to and from JSON with Moshi. fromJson collects keys in any order and requires
 * widget_id, widget_type, name and link. image and card_color may be null or absent, and layout is
 * set after construction. toJson writes all seven keys in the order of options.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {

    /**
     * This order gives the indexes 0 to 6 that selectName returns to fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
        "name", "image", "link", "card_color", "layout")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "widgetId")

    private val listOfComponentAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "name")

    /**
     * Kept apart from stringAdapter because image is the only string that fromJson reads without a
     * null check.
     */
    private val imageAdapter = moshi.adapter<String>(String::class.java, emptySet(), "image")
    /**
     * Declared with a nullable type because card_color may be null; fromJson stores whatever it
     * returns.
     */
    private val cardColorAdapter: JsonAdapter<Color2?> =
        moshi.adapter(Color2::class.java, emptySet(), "cardColor")

    override fun fromJson(reader: JsonReader): Category {
        var widgetId: String? = null
        var widgetType: String? = null
        var name: List<DynamicStringComponent>? = null
        var image: String? = null
        var link: String? = null
        var cardColor: Color2? = null
        var layout: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> widgetId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)

                1 -> widgetType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)

                // name is required: a null list fails here, and a missing one fails in the
                // constructor call below.
                2 -> name = listOfComponentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                3 -> image = imageAdapter.fromJson(reader)

                // link shares stringAdapter with the ids and is just as strict about null.
                4 -> link = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)

                5 -> cardColor = cardColorAdapter.fromJson(reader)

                6 -> layout = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("layout", "layout", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"widget_id":"c","widget_type":"t","name":[],"link":"x"}, this yields a Category
        // with an empty name, null image and cardColor, and layout left at its existing value.
        val result = Category(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            image = image,
            link = link ?: throw Util.missingProperty("link", "link", reader),
            cardColor = cardColor
        )

        return result.apply {
            this.layout = layout ?: this.layout
        }
    }

    /**
     * Keys go out in the order of options, under the names that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.name("name")
        listOfComponentAdapter.toJson(writer, value.name)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("card_color")
        cardColorAdapter.toJson(writer, value.cardColor)
        writer.name("layout")
        stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * 30 is the exact length of GeneratedJsonAdapter(Category): 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Category")
        append(')')
    }
}
