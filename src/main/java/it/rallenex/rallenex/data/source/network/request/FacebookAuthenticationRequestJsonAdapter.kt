/*
 * Converts FacebookAuthenticationRequest to and from JSON. fromJson gathers values into nullable
 * locals and builds the object only after the loop ends. It fails when "code" is null or absent.
 * toJson writes all five keys in a fixed order.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacebookAuthenticationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacebookAuthenticationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "marketing", "profiling", "partner", "terms")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "token")

  /**
   * A single adapter covers all four flags, and a JSON null passes through as a null Boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf(), "marketing")

  override fun fromJson(reader: JsonReader): FacebookAuthenticationRequest {
    var token: String? = null
    var marketing: Boolean? = null
    var profiling: Boolean? = null
    var partner: Boolean? = null
    var terms: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "code" reads as null, so the elvis fails at once with an error
        // naming both the property and the key.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "code", reader)
        1 -> marketing = nullableBooleanAdapter.fromJson(reader)
        2 -> profiling = nullableBooleanAdapter.fromJson(reader)
        3 -> partner = nullableBooleanAdapter.fromJson(reader)
        4 -> terms = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "code" never appeared, token is still null after the loop, and missingProperty reports it
    // here.
    return FacebookAuthenticationRequest(
        token ?: throw Util.missingProperty("token", "code", reader),
        marketing,
        profiling,
        partner,
        terms)
  }

  /**
   * Throws on a null request. The token is non-null by type, so "code" always has a string value.
   */
  override fun toJson(writer: JsonWriter, value: FacebookAuthenticationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.token)
    writer.name("marketing")
    nullableBooleanAdapter.toJson(writer, value.marketing)
    writer.name("profiling")
    nullableBooleanAdapter.toJson(writer, value.profiling)
    writer.name("partner")
    nullableBooleanAdapter.toJson(writer, value.partner)
    writer.name("terms")
    nullableBooleanAdapter.toJson(writer, value.terms)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(${"FacebookAuthenticationRequest"})"
}
