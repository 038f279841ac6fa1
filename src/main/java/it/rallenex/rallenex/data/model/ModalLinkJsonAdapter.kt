/*
 * Converts ModalLink to and from a JSON object with Moshi, mapping the single key modal_link onto
 * the link property. fromJson walks the object's keys, keeps only modal_link and skips everything
 * else, while toJson always writes that one key.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ModalLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModalLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("modal_link")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "link")

  public override fun fromJson(reader: JsonReader): ModalLink {
    // Stays null when modal_link is absent, so a missing key and an explicit JSON null both give a
    // ModalLink with a null link.
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> link = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModalLink(
      link = link
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ModalLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("modal_link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ModalLink").append(')') }
}
