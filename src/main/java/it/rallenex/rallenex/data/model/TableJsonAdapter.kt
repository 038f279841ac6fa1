/*
 * Converts Table widgets to and from JSON objects with Moshi. fromJson reads the four constructor
 * keys plus layout. Because layout is not a constructor parameter, it is applied to the built
 * Table afterwards, and toJson writes all five keys including layout. widget_id, widget_type,
 * columns and rows are required and may not be null, and one string adapter serves widget_id,
 * widget_type and layout.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Table>() {
    /**
     * Index 4, layout, has no matching constructor parameter and is handled after construction.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("widget_id", "widget_type", "columns", "rows", "layout")
    /**
     * Shared by widget_id, widget_type and layout; a JSON null for any of them is rejected in
     * fromJson by the elvis checks.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    val columnsAdapter: JsonAdapter<List<BelraRixColumn>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BelraRixColumn::class.java),
            emptySet(),
            "columns",
        )

    val rowsAdapter: JsonAdapter<List<BelraRixRow>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BelraRixRow::class.java),
            emptySet(),
            "rows",
        )

    override fun fromJson(reader: JsonReader): Table {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var columns: List<BelraRixColumn>? = null
        var rows: List<BelraRixRow>? = null
        var layout: String? = null

        // Each key assigns its local again, so a repeated key leaves the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched keys return -1 and are dropped, name and value both.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> widgetId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)

                1 -> widgetType =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)

                2 -> columns =
                    columnsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("columns", "columns", reader)

                3 -> rows =
                    rowsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rows", "rows", reader)

                // A present layout must be a string, and an explicit null throws instead of
                // falling back to the default.
                4 -> layout =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "layout",
                            "layout",
                            reader,
                        )
            }
        }

        reader.endObject()

        // The arguments are positional, so their order must follow Table's constructor: widgetId,
        // widgetType, columns, rows.
        return Table(
            widgetId
                ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType
                ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            columns
                ?: throw Util.missingProperty("columns", "columns", reader),
            rows
                ?: throw Util.missingProperty("rows", "rows", reader),
        ).apply {
            // When layout was absent, the value Table gives layout on construction is kept; only a
            // parsed string replaces it.
            this.layout = layout ?: this.layout
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Table?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.name("columns")
        columnsAdapter.toJson(writer, value.columns)
        writer.name("rows")
        rowsAdapter.toJson(writer, value.rows)
        writer.name("layout")
        // layout is always written, even when it still holds the value set at construction.
        stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * 27 is the label's length: 21 characters for GeneratedJsonAdapter( plus 5 for Table plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Table)") }
}
