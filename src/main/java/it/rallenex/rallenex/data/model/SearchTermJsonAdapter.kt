/*
 * Converts SearchTerm to and from JSON using a nullable String delegate, a list delegate for the
 * title components and a String delegate for link. fromJson dispatches each key by its index in
 * options and skips unknown ones. title and link are required: each is checked for an explicit
 * null during the loop and for absence after endObject. toJson writes q, title, subtitle and link
 * in that order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchTermJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTerm>() {
    /**
     * selectName returns 0 for q through 3 for link, following this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("q", "title", "subtitle", "link")

    // Shared by the "q" and "subtitle" fields
    val queryAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "query"
    )
    val titleAdapter = moshi.adapter<List<DynamicStringComponent>>(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(), "title"
    )
    /**
     * link is declared non-null, so fromJson checks the delegate's result for null itself.
     */
    val linkAdapter = moshi.adapter<String>(
        String::class.java, emptySet(),
        "link"
    )

    override fun fromJson(reader: JsonReader): SearchTerm? {
        reader.beginObject()
        var query: String? = null
        var title: List<DynamicStringComponent>? = null
        var subtitle: String? = null
        var link: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> query = queryAdapter.fromJson(reader)
                1 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                // subtitle is decoded by the query delegate, so either field may be absent or null
                // without error.
                2 -> subtitle = queryAdapter.fromJson(reader)
                3 -> link = linkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)

            }
        }
        reader.endObject()
        // For example, {"title":[],"link":"x"} yields null query and subtitle, while dropping link
        // throws missingProperty.
        return SearchTerm(
            query = query,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            link = link ?: throw Util.missingProperty("link", "link", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchTerm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("q")
        queryAdapter.toJson(writer, value.query)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        queryAdapter.toJson(writer, value.subtitle)
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchTerm)"
}
