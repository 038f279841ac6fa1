/*
 * Reads and writes a Label as a JSON object through Moshi. The constructor asks the given Moshi
 * for one delegate adapter per value type. fromJson walks the object key by key, matches each key
 * against a fixed option table, hands the value to the matching delegate, and skips keys it does
 * not know. Only name and link are required: a JSON null for either throws at once, and a missing
 * one throws once the object is closed. toJson emits all nine keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.ui.compose.AppIcon

class LabelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Label>() {

    /**
     * Key order is significant: selectName returns the position of the matched key, so index 0 is
     * name and 8 is background, and the branches in fromJson rely on these positions. A new key
     * has to be appended here and given a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "link", "style", "show_dot", "active", "tracking", "image_id", "image_url", "background")
    private val nameAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(Types.newParameterizedType(
            MutableList::class.java,
            DynamicStringComponent::class.java
        ), emptySet<Annotation>(), "name")

    private val linkAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    private val styleAdapter: JsonAdapter<Label.Style?> =
        moshi.adapter(Label.Style::class.java, emptySet(), "style")

    /**
     * Also serves the active field, since both hold a nullable Boolean.
     */
    private val showDotAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showDot")

    private val trackingAdapter: JsonAdapter<List<Tracking>?> =
        moshi.adapter(Types.newParameterizedType(
            MutableList::class.java,
            Tracking::class.java
        ), emptySet(), "tracking")

    private val imageIdAdapter: JsonAdapter<AppIcon?> =
        moshi.adapter(AppIcon::class.java, emptySet(), "imageId")

    private val imageUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val backgroundColorAdapter: JsonAdapter<SectionColor?> =
        moshi.adapter(SectionColor::class.java, emptySet(), "backgroundColor")

    /**
     * 27 is the exact length of the result: 21 characters of prefix, 5 for Label and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Label").append(')')
    }

    override fun fromJson(reader: JsonReader): Label {
        reader.beginObject()
        var name: List<DynamicStringComponent>? = null
        var link: String? = null
        var style: Label.Style? = null
        var showDot: Boolean? = null
        var active: Boolean? = null
        var tracking: List<Tracking>? = null
        var imageId: AppIcon? = null
        var imageUrl: String? = null
        var backgroundColor: SectionColor? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = this.nameAdapter.fromJson(reader)
                    // A name that is present but null fails here, naming both the Kotlin property
                    // and the JSON key, rather than later as a missing property.
                    if (name == null) {
                        throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader
                            )
                    }
                }
                1 -> {
                    link = this.linkAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }
                // The remaining fields accept a JSON null and stay null when their key is absent.
                2 -> style = this.styleAdapter.fromJson(reader)
                3 -> showDot = this.showDotAdapter.fromJson(reader)
                4 -> active = this.showDotAdapter.fromJson(reader)
                5 -> tracking = this.trackingAdapter.fromJson(reader)
                6 -> imageId = this.imageIdAdapter.fromJson(reader)
                7 -> imageUrl = this.imageUrlAdapter.fromJson(reader)
                8 -> backgroundColor = this.backgroundColorAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Checked after endObject, so a name or link that never appeared in the object is reported
        // as missing, distinct from the explicit-null case above.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (link == null) {
            throw Util.missingProperty("link", "link", reader)
        }
        return Label(
            name = name,
            link = link,
            style = style,
            showDot = showDot,
            active = active,
            tracking = tracking,
            imageId = imageId,
            imageUrl = imageUrl,
            backgroundColor = backgroundColor
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Label?
    ): Unit {
        // A null Label is rejected; callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the option table, with the same snake_case names
        // that fromJson accepts, so output can be read back by this adapter.
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("link")
        this.linkAdapter.toJson(writer, value_.link)
        writer.name("style")
        this.styleAdapter.toJson(writer, value_.style)
        writer.name("show_dot")
        this.showDotAdapter.toJson(writer, value_.showDot)
        writer.name("active")
        this.showDotAdapter.toJson(writer, value_.active)
        writer.name("tracking")
        this.trackingAdapter.toJson(writer, value_.tracking)
        writer.name("image_id")
        this.imageIdAdapter.toJson(writer, value_.imageId)
        writer.name("image_url")
        this.imageUrlAdapter.toJson(writer, value_.imageUrl)
        writer.name("background")
        this.backgroundColorAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }
}
