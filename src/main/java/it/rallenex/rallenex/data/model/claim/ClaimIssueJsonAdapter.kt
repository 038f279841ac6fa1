/*
 * Maps ClaimIssue to and from JSON with Moshi's streaming reader and writer. One nullable String
 * adapter from the constructor serves both name and link. A boxed Boolean adapter serves checked,
 * so JSON null stays null rather than becoming false. Nothing is required, and absent keys stay
 * null in fromJson.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClaimIssueJsonAdapter : JsonAdapter<ClaimIssue> {
  /**
   * This order gives the selectName indexes: name 0, link 1, checked 2, and -1 for anything
   * unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "link", "checked")

  private val nameAdapter: JsonAdapter<String?>

  private val checkedAdapter: JsonAdapter<Boolean?>

  public constructor(moshi: Moshi) {
    this.nameAdapter = moshi.adapter(String::class.java, emptySet(), "name")

    // javaObjectType selects java.lang.Boolean, the boxed type that can hold null.
    this.checkedAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "checked")
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ClaimIssue").append(')')
  }

  override fun fromJson(reader: JsonReader): ClaimIssue {
    var name: String? = null
    var link: String? = null
    var checked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

          0 -> {

              name = nameAdapter.fromJson(reader)
          }
          1 -> {

              // link shares the name adapter, since both are nullable strings.
              link = nameAdapter.fromJson(reader)
          }
          2 -> {

              checked = checkedAdapter.fromJson(reader)
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    return ClaimIssue(
      name = name,
      link = link,
      checked = checked
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClaimIssue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("link")
    nameAdapter.toJson(writer, value_.link)
    writer.name("checked")
    checkedAdapter.toJson(writer, value_.checked)
    writer.endObject()
  }
}
