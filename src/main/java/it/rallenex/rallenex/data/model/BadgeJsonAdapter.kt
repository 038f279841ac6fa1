/*
 * Converts Badge values to and from JSON objects through Moshi, handing each field to a
 * sub-adapter built once from the Moshi instance in the constructor. fromJson accepts keys in any
 * order and matches each against options by position. It keeps the values in local nullable
 * variables and builds the Badge only after the closing brace, so a missing required field is
 * detected once the whole object has been read. content is the only required field, and toJson
 * writes the five keys in one fixed order.
 */
package it.rallenex.rallenex.data.model

import app.ui.compose.AppIcon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BadgeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Badge>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * any added or reordered name must be matched by the when branches.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "content",
            "text",
            "icon",
            "image",
            "link"
        )

    val contentAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java
            ), emptySet(), "content"
        )
    val textAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java
            ), emptySet(), "text"
        )
    val iconAdapter: JsonAdapter<AppIcon> = moshi.adapter(AppIcon::class.java, emptySet(), "icon")
    /**
     * Also serves the link field, which is read and written as a plain string just like image.
     */
    val imageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): Badge {
        reader.beginObject()
        var contentOf: List<DynamicStringComponent>? = null
        var textOf: List<DynamicStringComponent>? = null
        var iconOf: AppIcon? = null
        var imageOf: String? = null
        var linkOf: String? = null
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    contentOf = this.contentAdapter.fromJson(reader)
                    // An explicit null for content fails here, at the offending token; a content
                    // key that never appears is caught after the loop instead.
                    if (contentOf == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }

                1 -> textOf = this.textAdapter.fromJson(reader)
                2 -> iconOf = this.iconAdapter.fromJson(reader)
                3 -> imageOf = this.imageAdapter.fromJson(reader)
                4 -> linkOf = this.imageAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (contentOf == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        // text, icon, image and link stay null when their keys were absent or null.
        return Badge(contentOf, textOf, iconOf, imageOf, linkOf)
    }

    override fun toJson(writer: JsonWriter, value: Badge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.name("text")
        this.textAdapter.toJson(writer, value.text)
        writer.name("icon")
        this.iconAdapter.toJson(writer, value.icon)
        writer.name("image")
        this.imageAdapter.toJson(writer, value.image)
        writer.name("link")
        this.imageAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    /**
     * The capacity 27 is exactly the length of the result, GeneratedJsonAdapter(Badge).
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(")
        append("Badge")
        append(')')
    }
}
