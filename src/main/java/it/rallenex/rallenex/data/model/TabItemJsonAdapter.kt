/*
 * Converts TabItem values to and from JSON objects with Moshi, pairing each snake_case key with a
 * constructor property. fromJson reads the object key by key and matches each name against
 * options. It hands each value to a nested adapter that was taken from the Moshi instance at
 * construction, and builds the TabItem only after the object is closed. toJson writes all six keys
 * in a fixed order through the same nested adapters. title, selected_icon, unselected_icon and
 * is_selected are required and non-null, while value and link may be absent or null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TabItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TabItem>() {
    /**
     * The position of each key here is the index selectName returns, so reordering this list means
     * changing the when branches in fromJson to match.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("title", "selected_icon", "unselected_icon", "is_selected", "value", "link")

    val titleAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(),
            "title",
        )
    /**
     * Serves both selected_icon and unselected_icon, since both are DynamicIcon.
     */
    val selectedIconAdapter: JsonAdapter<DynamicIcon> =
        moshi.adapter(DynamicIcon::class.java, emptySet(), "selectedIcon")

    val isSelectedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSelected")
    /**
     * Also reads and writes link, because value and link are both nullable strings.
     */
    val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): TabItem {
        reader.beginObject()
        var title: List<DynamicStringComponent>? = null
        var selectedIcon: DynamicIcon? = null
        var unselectedIcon: DynamicIcon? = null
        var isSelected: Boolean? = null
        var value: String? = null
        var link: String? = null
        // A repeated key is assigned again, so the last occurrence in the object wins; for value
        // and link, an explicit null after a string clears the earlier string.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options yield -1, and skipping both the name and its value lets
                    // unknown fields pass without breaking parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title =
                        titleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> selectedIcon =
                    selectedIconAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "selectedIcon",
                            "selected_icon",
                            reader,
                        )

                2 -> unselectedIcon =
                    selectedIconAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "unselectedIcon",
                            "unselected_icon",
                            reader,
                        )

                3 -> isSelected =
                    isSelectedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isSelected",
                            "is_selected",
                            reader,
                        )

                4 -> value = valueAdapter.fromJson(reader)
                5 -> link = valueAdapter.fromJson(reader)
            }
        }
        // The object is closed before the required checks, so a missing property is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // Required fields still null here were never present; for example, an object holding only
        // title and is_selected fails on selected_icon, the first check reached after title.
        return TabItem(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            selectedIcon =
                selectedIcon
                    ?: throw Util.missingProperty("selectedIcon", "selected_icon", reader),
            unselectedIcon =
                unselectedIcon
                    ?: throw Util.missingProperty("unselectedIcon", "unselected_icon", reader),
            isSelected =
                isSelected
                    ?: throw Util.missingProperty("isSelected", "is_selected", reader),
            value = value,
            link = link,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TabItem?,
    ) {
        // This adapter accepts no null TabItem; wrapping it with nullSafe() lets Moshi write JSON
        // null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("selected_icon")
        selectedIconAdapter.toJson(writer, value.selectedIcon)
        writer.name("unselected_icon")
        selectedIconAdapter.toJson(writer, value.unselectedIcon)
        writer.name("is_selected")
        isSelectedAdapter.toJson(writer, value.isSelected)
        writer.name("value")
        // value and link are passed even when null, and whether their keys survive in the output
        // depends on the writer's serializeNulls setting.
        valueAdapter.toJson(writer, value.value)
        writer.name("link")
        valueAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    /**
     * The capacity 29 equals the label's length: 21 characters for GeneratedJsonAdapter( plus 7
     * for TabItem plus the closing parenthesis.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(TabItem)") }
}
