/*
 * Reads and writes RegistrationConsentFacebookArgs as a JSON object with a single token key, using
 * Moshi's String adapter for the value. fromJson walks the object once, keeps the last token it
 * sees and skips any other key, while toJson writes the same key back.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RegistrationConsentFacebookArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegistrationConsentFacebookArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val tokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): RegistrationConsentFacebookArgs {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A token that is present but null fails here with unexpectedNull. A token that never
        // appears fails after the loop with missingProperty.
        0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegistrationConsentFacebookArgs(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RegistrationConsentFacebookArgs?) {
    // Null is rejected rather than written, so callers that need null output must wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    tokenAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(").append("RegistrationConsentFacebookArgs").append(')') }
}
