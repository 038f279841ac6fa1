/*
 * Moshi adapter that reads and writes AuthenticationResponse. fromJson walks the object once,
 * matching each key against options by position and filling a local per field, then builds the
 * result. Only next_link is enforced. toJson writes the three keys in the same order.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.authentication.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/** Generated JsonAdapter for [AuthenticationResponse]. */
class AuthenticationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticationResponse>() {

  /**
   * Order matters: the index selectName returns (0, 1 or 2) picks the branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "next_link", "user", "tracking")

  private val nextLinkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "nextLink")
  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")
  private val trackingAdapter: JsonAdapter<List<Tracking>?> =
      moshi.adapter(newParameterizedType(List::class.java, Tracking::class.java), emptySet(),
      "tracking")

  override fun fromJson(reader: JsonReader): AuthenticationResponse {
    var nextLink: String? = null
    var user: User? = null
    var tracking: List<Tracking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for next_link fails here, while a missing key fails only after the
        // whole object has been read.
        0 -> nextLink = nextLinkAdapter.fromJson(reader)
              ?: throw unexpectedNull("nextLink", "next_link", reader)
        // user and tracking take whatever their adapters return, including null, with no check.
        1 -> user = userAdapter.fromJson(reader)
        2 -> tracking = trackingAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticationResponse(
        nextLink
          ?: throw missingProperty("nextLink", "next_link", reader),
        user,
        tracking
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthenticationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_link")
    nextLinkAdapter.toJson(writer, value_.nextLink)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }

  /**
   * 21 characters of prefix, 22 of name and 1 closing bracket give the initial capacity of 44.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AuthenticationResponse").append(')') }
}
