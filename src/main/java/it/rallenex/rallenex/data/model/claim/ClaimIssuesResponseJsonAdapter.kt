/*
 * Converts ClaimIssuesResponse to and from JSON with Moshi's streaming API. The constructor
 * fetches a header adapter and two list adapters from the Moshi instance. fromJson collects each
 * known key into a local and builds the response only after the object closes. header and list are
 * required and throw on a JSON null or when absent, while title may be null or missing. The Kotlin
 * property issues is read from and written to the key list.
 */
package it.rallenex.rallenex.data.model.claim

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClaimIssuesResponseJsonAdapter : JsonAdapter<ClaimIssuesResponse> {
  /**
   * selectName gives header 0, title 1 and list 2. It returns -1 for any other name, which is then
   * skipped along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "title", "list")

  private val headerAdapter: JsonAdapter<ClaimHeader>

  private val titleAdapter: JsonAdapter<List<DynamicStringComponent>?>

  private val issuesAdapter: JsonAdapter<List<ClaimIssue>>

  public constructor(moshi: Moshi) {
    this.headerAdapter = moshi.adapter(ClaimHeader::class.java, emptySet(), "header")

    val titleType = Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java)
    this.titleAdapter = moshi.adapter(titleType, emptySet(), "title")

    val issuesType = Types.newParameterizedType(List::class.java, ClaimIssue::class.java)
    this.issuesAdapter = moshi.adapter(issuesType, emptySet(), "issues")
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ClaimIssuesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ClaimIssuesResponse {
    var header: ClaimHeader? = null
    var title: List<DynamicStringComponent>? = null
    var issues: List<ClaimIssue>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

          0 -> {

              // The header is parsed by the adapter Moshi supplies for ClaimHeader. The error
              // reports the property as header_ and the JSON key as header.
              header = headerAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("header_", "header", reader)
          }
          1 -> {

              // title is optional, so a JSON null is stored as null without an error.
              title = titleAdapter.fromJson(reader)
          }
          2 -> {

              issues = issuesAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("issues", "list", reader)
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Example: {"header":{},"list":[]} gives a header whose fields are all null, a null title and
    // an empty issues list. Omitting "list" throws a missing-property error naming issues and
    // list.
    return ClaimIssuesResponse(
      header = header ?: throw Util.missingProperty("header_", "header", reader),
      title = title,
      issues = issues ?: throw Util.missingProperty("issues", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClaimIssuesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    headerAdapter.toJson(writer, value_.header)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    // Written under "list" so that fromJson can read the output back into issues.
    writer.name("list")
    issuesAdapter.toJson(writer, value_.issues)
    writer.endObject()
  }
}
