/*
 * Reads and writes ClaimHeader JSON through Moshi's streaming API. The constructor gets a list
 * adapter for the title and one nullable String adapter, which serves both url_thumbnail and
 * back_link. No field is required: fromJson leaves any absent or null key as null and never throws
 * for a missing property. toJson always passes all three names to the writer, including those
 * whose value is null.
 */
package it.rallenex.rallenex.data.model.claim

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClaimHeaderJsonAdapter : JsonAdapter<ClaimHeader> {
  /**
   * selectName maps title to 0, url_thumbnail to 1 and back_link to 2. Any other name gets -1, and
   * that name is skipped along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url_thumbnail",
      "back_link")

  private val titleAdapter: JsonAdapter<List<DynamicStringComponent>?>

  private val urlThumbnailAdapter: JsonAdapter<String?>

  public constructor(moshi: Moshi) {
    val titleType = Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java)
    this.titleAdapter = moshi.adapter(titleType, emptySet(), "title")

    this.urlThumbnailAdapter = moshi.adapter(String::class.java, emptySet(), "urlThumbnail")
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ClaimHeader").append(')')
  }

  override fun fromJson(reader: JsonReader): ClaimHeader {
    var title: List<DynamicStringComponent>? = null
    var urlThumbnail: String? = null
    var backLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

          0 -> {

              title = titleAdapter.fromJson(reader)
          }
          1 -> {

              urlThumbnail = urlThumbnailAdapter.fromJson(reader)
          }
          2 -> {

              // back_link is also a nullable string, so it reuses the thumbnail's adapter, and a
              // JSON null leaves backLink null.
              backLink = urlThumbnailAdapter.fromJson(reader)
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    // Example: {"title":null,"extra":1} yields a ClaimHeader whose three fields are all null.
    reader.endObject()
    return ClaimHeader(
      title = title,
      urlThumbnail = urlThumbnail,
      backLink = backLink
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClaimHeader?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("url_thumbnail")
    urlThumbnailAdapter.toJson(writer, value_.urlThumbnail)
    writer.name("back_link")
    urlThumbnailAdapter.toJson(writer, value_.backLink)
    writer.endObject()
  }
}
