/*
 * Converts Card to and from JSON with Moshi. fromJson walks the object key by key into local
 * variables, then checks the required ones and builds the Card. toJson writes every key in a fixed
 * order. Both methods rely on the same child adapters, which are fetched once from the Moshi
 * instance at construction.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.Card.ResourceType

/**
 * A `JsonAdapter` for [Card] with Moshi.
 */
class CardJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Card>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson. For example, "text_big" is index 10 and fills textBig, and "layout" is
     * index 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type", "background_color",
            "icon", "link", "resource_type", "origin", "resource", "delete_form", "text", "text_big", "footer",
            "title", "buttons", "layout")

    /**
     * A single String adapter that rejects null, reused for widget_id, widget_type and layout.
     */
    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "widgetId")

    private val backgroundColorAdapter: JsonAdapter<SectionColor?> =
            moshi.adapter(SectionColor::class.java, emptySet(), "backgroundColor")

    /**
     * Shared by icon, link and origin. A JSON null is accepted and simply leaves the field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "icon")

    private val resourceTypeAdapter: JsonAdapter<ResourceType> = moshi.adapter(ResourceType::class.java,
            emptySet(), "resourceType")

    private val resourceAdapter: JsonAdapter<ButtonResource?> =
            moshi.adapter(ButtonResource::class.java, emptySet(), "resource")

    private val deleteFormAdapter: JsonAdapter<DeleteConfirmationData?> =
            moshi.adapter(DeleteConfirmationData::class.java, emptySet(), "deleteForm")

    /**
     * One adapter for the four DynamicStringComponent lists: text, text_big, footer and title.
     */
    private val dynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "text")

    private val buttonListAdapter: JsonAdapter<List<Button>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java), emptySet(),
            "buttons")

    /**
     * Every local starts as null so that a missing key can be told apart afterwards. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Card {
        var widgetId: String? = null
        var widgetType: String? = null
        var backgroundColor: SectionColor? = null
        var icon: String? = null
        var link: String? = null
        var resourceType: ResourceType? = null
        var origin: String? = null
        var resource: ButtonResource? = null
        var deleteForm: DeleteConfirmationData? = null
        var text: List<DynamicStringComponent>? = null
        var textBig: List<DynamicStringComponent>? = null
        var footer: List<DynamicStringComponent>? = null
        var title: List<DynamicStringComponent>? = null
        var buttons: List<Button>? = null
        var layout: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is present with a null value fails at once through unexpectedNull. A key
            // that never appears only fails after the loop.
            when (reader.selectName(options)) {
                0 -> widgetId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                        "widget_id", reader)
                1 -> widgetType = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
                        "widget_type", reader)
                2 -> backgroundColor = backgroundColorAdapter.fromJson(reader)
                3 -> icon = nullableStringAdapter.fromJson(reader)
                4 -> link = nullableStringAdapter.fromJson(reader)
                5 -> resourceType = resourceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceType",
                        "resource_type", reader)
                6 -> origin = nullableStringAdapter.fromJson(reader)
                7 -> resource = resourceAdapter.fromJson(reader)
                8 -> deleteForm = deleteFormAdapter.fromJson(reader)
                9 -> text = dynamicStringListAdapter.fromJson(reader)
                10 -> textBig = dynamicStringListAdapter.fromJson(reader)
                11 -> footer = dynamicStringListAdapter.fromJson(reader)
                12 -> title = dynamicStringListAdapter.fromJson(reader)
                13 -> buttons = buttonListAdapter.fromJson(reader)
                // layout is not a constructor parameter of Card. It is kept here and applied after
                // construction.
                14 -> layout = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
                        "layout", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // widget_id, widget_type and resource_type must all be present, or missingProperty throws.
        // Every other field may stay null.
        return Card(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            backgroundColor = backgroundColor,
            icon = icon,
            link = link,
            resourceType = resourceType ?: throw Util.missingProperty("resourceType", "resource_type",
                    reader),
            origin = origin,
            resource = resource,
            deleteForm = deleteForm,
            text = text,
            textBig = textBig,
            footer = footer,
            title = title,
            buttons = buttons
        ).apply {
            // When "layout" was absent from the JSON, the value the new Card already holds is
            // kept.
            this.layout = layout ?: this.layout
        }
    }

    /**
     * Writes all fifteen keys, nullable ones included. Whether a null value is emitted depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Card?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        writer.name("background_color")
        backgroundColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("resource_type")
        resourceTypeAdapter.toJson(writer, value.resourceType)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, value.origin)
        writer.name("resource")
        resourceAdapter.toJson(writer, value.resource)
        writer.name("delete_form")
        deleteFormAdapter.toJson(writer, value.deleteForm)
        writer.name("text")
        dynamicStringListAdapter.toJson(writer, value.text)
        writer.name("text_big")
        dynamicStringListAdapter.toJson(writer, value.textBig)
        writer.name("footer")
        dynamicStringListAdapter.toJson(writer, value.footer)
        writer.name("title")
        dynamicStringListAdapter.toJson(writer, value.title)
        writer.name("buttons")
        buttonListAdapter.toJson(writer, value.buttons)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * The capacity of 26 is the exact length of "GeneratedJsonAdapter(Card)": 21 characters plus 4
     * plus 1.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Card").append(')')
        }
}
