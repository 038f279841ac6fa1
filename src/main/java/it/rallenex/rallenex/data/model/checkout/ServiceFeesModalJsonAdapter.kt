/*
 * Converts ServiceFeesModal to and from JSON with Moshi's streaming reader and writer. The
 * constructor asks the Moshi instance for one list adapter per field, and fromJson and toJson hand
 * each field's value to that adapter. Both fields are required, so reading fails on an explicit
 * JSON null or when a key is absent.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceFeesModalJsonAdapter : JsonAdapter<ServiceFeesModal> {
  /**
   * The order here sets the branches in fromJson: selectName returns 0 for "title", 1 for
   * "content" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

  private val titleAdapter: JsonAdapter<List<DynamicStringComponent>>

  private val contentAdapter: JsonAdapter<List<CallToAction>>

  public constructor(moshi: Moshi) {
    val titleType = Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java)
    this.titleAdapter = moshi.adapter(titleType, emptySet(), "title")


    val contentType = Types.newParameterizedType(List::class.java, CallToAction::class.java)
    this.contentAdapter = moshi.adapter(contentType, emptySet(), "content")

  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ServiceFeesModal").append(')')
  }

  override fun fromJson(reader: JsonReader): ServiceFeesModal {
    var title: List<DynamicStringComponent>? = null
    var content: List<CallToAction>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

          0 -> {

              // A JSON null throws at once instead of leaving title null, so the missing-property
              // check below only catches keys that never appeared.
              title = titleAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("title", "title", reader)
          }
          1 -> {

              content = contentAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("content", "content", reader)
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Any local still null here means its key was absent, so the constructor call throws a
    // missing-property error. If a key repeats, the last value read wins.
    return ServiceFeesModal(
      title = title ?: throw Util.missingProperty("title", "title", reader),
      content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  /**
   * Writes both keys in a fixed order, title then content, and rejects a null value instead of
   * writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ServiceFeesModal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
