/*
 * Converts User to and from JSON through Moshi String adapters. toJson writes user_id, email and
 * auth_token in that order. fromJson accepts the keys in any order, skips unknown ones and keeps
 * the last value of a repeated key. It builds the User only after the object ends, so a missing
 * required key is reported once the whole object has been read.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * The position of each name in this list is what selectName returns, and it must match the 0, 1
   * and 2 cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "email",
      "auth_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "authToken")


  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("auth_token")
    // A null authToken is either written as null or dropped along with its name, depending on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.authToken)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): User {
    var userId1: String? = null
    var email1: String? = null
    var authToken1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        1 -> email1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        // An absent auth_token and an explicit null both leave authToken null.
        2 -> authToken1 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return User(
        userId = userId1 ?: throw Util.missingProperty("userId", "user_id", reader),
        email = email1 ?: throw Util.missingProperty("email", "email", reader),
        authToken = authToken1
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(User)"
}
