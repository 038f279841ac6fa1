/*
 * Converts OrderFeedback objects to and from JSON objects with Moshi. fromJson walks the object's
 * keys once, matching each against options by index and reading values through two shared delegate
 * adapters, one for strings and one for lists of DynamicStringComponent. It then checks that each
 * required field was seen before building the result. toJson writes all sixteen keys in a fixed
 * order. Both directions use the same key names, so renaming a key means changing options, the
 * matching when branch, its missingProperty check and toJson together.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderFeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<OrderFeedback>() {
    /**
     * Position in this list is the index selectName returns: branch 0 reads widget_id, 2 reads
     * title and 15 reads layout. Inserting or reordering a name here shifts every later branch in
     * fromJson, which would then read the wrong field.
     */
    val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type", "title", "description", "mood_bad", "mood_bad_description", "mood_bad_ok", "mood_average", "mood_average_description", "mood_average_ok", "mood_good", "mood_good_description", "mood_good_ok", "mood_good_cancel", "link_store", "layout")
    /**
     * One string adapter serves all fourteen string-typed keys, for both reading and writing.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    /**
     * Delegate for the title and description keys, built for the parameterized type
     * List<DynamicStringComponent>.
     */
    val dynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    /**
     * Every local starts as null, so after the loop a null means the key never appeared or, for
     * title and description only, held JSON null. Keys may arrive in any order, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): OrderFeedback? {
        var widgetId: String? = null
        var widgetType: String? = null
        var title: List<DynamicStringComponent>? = null
        var description: List<DynamicStringComponent>? = null
        var moodBad: String? = null
        var moodBadDescription: String? = null
        var moodBadOk: String? = null
        var moodAverage: String? = null
        var moodAverageDescription: String? = null
        var moodAverageOk: String? = null
        var moodGood: String? = null
        var moodGoodDescription: String? = null
        var moodGoodOk: String? = null
        var moodGoodCancel: String? = null
        var linkStore: String? = null
        var layout: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options, such as "extra": 5. Both the
                    // name and its whole value, even a nested object, are skipped so the loop
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull, before the rest of
                    // the object is read. An absent key is only caught after endObject.
                    widgetId = stringAdapter.fromJson(reader)
                    if (widgetId == null) {
                        throw Util.unexpectedNull("widgetId", "widget_id", reader)
                    }

                }

                1 -> {
                    widgetType = stringAdapter.fromJson(reader)
                    if (widgetType == null) {
                        throw Util.unexpectedNull("widgetType", "widget_type", reader)
                    }

                }

                // Title and description accept JSON null or absence without error and reach the
                // constructor as null.
                2 -> title = dynamicStringListAdapter.fromJson(reader)
                3 -> description = dynamicStringListAdapter.fromJson(reader)
                4 -> {
                    moodBad = stringAdapter.fromJson(reader)
                    if (moodBad == null) {
                        throw Util.unexpectedNull("moodBad", "mood_bad", reader)
                    }

                }

                5 -> {
                    moodBadDescription = stringAdapter.fromJson(reader)
                    if (moodBadDescription == null) {
                        throw Util.unexpectedNull("moodBadDescription", "mood_bad_description", reader)
                    }

                }

                6 -> {
                    moodBadOk = stringAdapter.fromJson(reader)
                    if (moodBadOk == null) {
                        throw Util.unexpectedNull("moodBadOk", "mood_bad_ok", reader)
                    }

                }

                7 -> {
                    moodAverage = stringAdapter.fromJson(reader)
                    if (moodAverage == null) {
                        throw Util.unexpectedNull("moodAverage", "mood_average", reader)
                    }

                }

                8 -> {
                    moodAverageDescription = stringAdapter.fromJson(reader)
                    if (moodAverageDescription == null) {
                        throw Util.unexpectedNull("moodAverageDescription", "mood_average_description", reader)
                    }

                }

                9 -> {
                    moodAverageOk = stringAdapter.fromJson(reader)
                    if (moodAverageOk == null) {
                        throw Util.unexpectedNull("moodAverageOk", "mood_average_ok", reader)
                    }

                }

                10 -> {
                    moodGood = stringAdapter.fromJson(reader)
                    if (moodGood == null) {
                        throw Util.unexpectedNull("moodGood", "mood_good", reader)
                    }

                }

                11 -> {
                    moodGoodDescription = stringAdapter.fromJson(reader)
                    if (moodGoodDescription == null) {
                        throw Util.unexpectedNull("moodGoodDescription", "mood_good_description", reader)
                    }

                }

                12 -> {
                    moodGoodOk = stringAdapter.fromJson(reader)
                    if (moodGoodOk == null) {
                        throw Util.unexpectedNull("moodGoodOk", "mood_good_ok", reader)
                    }

                }

                13 -> {
                    moodGoodCancel = stringAdapter.fromJson(reader)
                    if (moodGoodCancel == null) {
                        throw Util.unexpectedNull("moodGoodCancel", "mood_good_cancel", reader)
                    }

                }

                14 -> {
                    linkStore = stringAdapter.fromJson(reader)
                    if (linkStore == null) {
                        throw Util.unexpectedNull("linkStore", "link_store", reader)
                    }

                }

                15 -> {
                    // layout rejects an explicit null like the other strings but has no
                    // missing-key check below, so it may be left out.
                    layout = stringAdapter.fromJson(reader)
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }

                }
            }
        }

        // The missing-key checks run only after the whole object has been consumed, in declaration
        // order. An object lacking both widget_id and mood_bad therefore reports widgetId.
        reader.endObject()
        if (widgetId == null) {
            throw Util.missingProperty("widgetId", "widget_id", reader)
        }

        if (widgetType == null) {
            throw Util.missingProperty("widgetType", "widget_type", reader)
        }

        if (moodBad == null) {
            throw Util.missingProperty("moodBad", "mood_bad", reader)
        }

        if (moodBadDescription == null) {
            throw Util.missingProperty("moodBadDescription", "mood_bad_description", reader)
        }

        if (moodBadOk == null) {
            throw Util.missingProperty("moodBadOk", "mood_bad_ok", reader)
        }

        if (moodAverage == null) {
            throw Util.missingProperty("moodAverage", "mood_average", reader)
        }

        if (moodAverageDescription == null) {
            throw Util.missingProperty("moodAverageDescription", "mood_average_description", reader)
        }

        if (moodAverageOk == null) {
            throw Util.missingProperty("moodAverageOk", "mood_average_ok", reader)
        }

        if (moodGood == null) {
            throw Util.missingProperty("moodGood", "mood_good", reader)
        }

        if (moodGoodDescription == null) {
            throw Util.missingProperty("moodGoodDescription", "mood_good_description", reader)
        }

        if (moodGoodOk == null) {
            throw Util.missingProperty("moodGoodOk", "mood_good_ok", reader)
        }

        if (moodGoodCancel == null) {
            throw Util.missingProperty("moodGoodCancel", "mood_good_cancel", reader)
        }

        if (linkStore == null) {
            throw Util.missingProperty("linkStore", "link_store", reader)
        }

        // Every argument except title and description is known to be non-null from the checks
        // above.
        val result = OrderFeedback(widgetId, widgetType, title, description, moodBad, moodBadDescription, moodBadOk, moodAverage, moodAverageDescription, moodAverageOk, moodGood, moodGoodDescription, moodGoodOk, moodGoodCancel, linkStore)
        // layout is not a constructor argument. When the key was absent, the elvis keeps whatever
        // value the newly built object already holds instead of overwriting it with null.
        result.layout = layout ?: result.layout
        return result
    }

    override fun toJson(writer: JsonWriter, value_: OrderFeedback?) {
        // A null value cannot be written as an object; to emit JSON null, callers must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, title, description and layout included.
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.name("title")
        dynamicStringListAdapter.toJson(writer, value_.title)
        writer.name("description")
        dynamicStringListAdapter.toJson(writer, value_.description)
        writer.name("mood_bad")
        stringAdapter.toJson(writer, value_.moodBad)
        writer.name("mood_bad_description")
        stringAdapter.toJson(writer, value_.moodBadDescription)
        writer.name("mood_bad_ok")
        stringAdapter.toJson(writer, value_.moodBadOk)
        writer.name("mood_average")
        stringAdapter.toJson(writer, value_.moodAverage)
        writer.name("mood_average_description")
        stringAdapter.toJson(writer, value_.moodAverageDescription)
        writer.name("mood_average_ok")
        stringAdapter.toJson(writer, value_.moodAverageOk)
        writer.name("mood_good")
        stringAdapter.toJson(writer, value_.moodGood)
        writer.name("mood_good_description")
        stringAdapter.toJson(writer, value_.moodGoodDescription)
        writer.name("mood_good_ok")
        stringAdapter.toJson(writer, value_.moodGoodOk)
        writer.name("mood_good_cancel")
        stringAdapter.toJson(writer, value_.moodGoodCancel)
        writer.name("link_store")
        stringAdapter.toJson(writer, value_.linkStore)
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming OrderFeedback; 35 is only the initial capacity of the
        // builder.
        return buildString(35) { append("GeneratedJsonAdapter").append('(').append("OrderFeedback").append(')') }
    }
    
}
