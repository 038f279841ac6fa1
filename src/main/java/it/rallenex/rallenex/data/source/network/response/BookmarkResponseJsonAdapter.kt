/*
 * Moshi adapter for BookmarkResponse with a single optional key. fromJson never throws for a
 * missing or null "tracking", and an empty object yields BookmarkResponse(null). toJson writes
 * that key back.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

/** Generated JsonAdapter for [BookmarkResponse]. */
class BookmarkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "tracking")

  private val trackingAdapter: JsonAdapter<List<Tracking>?> =
      moshi.adapter(newParameterizedType(List::class.java, Tracking::class.java), emptySet(),
      "tracking")

  override fun fromJson(reader: JsonReader): BookmarkResponse {
    var tracking: List<Tracking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "tracking" key overwrites the earlier value, so the last one wins.
        0 -> tracking = trackingAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookmarkResponse(
        tracking
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkResponse?) {
    // Null cannot be written here; callers that need it must use the nullSafe wrapper the message
    // names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tracking")
    trackingAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }

  /**
   * Initial capacity 38 is 21 for the prefix, 16 for the name and 1 for the bracket.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BookmarkResponse").append(')') }
}
