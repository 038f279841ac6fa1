/*
 * Converts RegistrationConsentGoogleArgs to and from a JSON object with a token key and an
 * optional email key. Because email has a default value, fromJson uses a bit mask to track whether
 * email was seen. It then picks either the plain constructor or Kotlin's default-arguments
 * constructor.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class RegistrationConsentGoogleArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegistrationConsentGoogleArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "email")

  private val tokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "token")

  private val emailAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<RegistrationConsentGoogleArgs>? = null

  public override fun fromJson(reader: JsonReader): RegistrationConsentGoogleArgs {
    var token: String? = null
    var email: String? = null
    // All bits set means every defaultable parameter is still missing, and bit 1 stands for email.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> {
          email = emailAdapter.fromJson(reader)
          // Clearing bit 1 gives 0xfffffffd even when the JSON value is null, so an explicit null
          // email is kept rather than replaced by the default.
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of 0xfffffffd means email was given, so the ordinary constructor is enough.
    return if (mask == 0xfffffffd.toInt()) {
      RegistrationConsentGoogleArgs(
          token = token ?: throw Util.missingProperty("token", "token", reader),
          email = email
      )
    } else {
      // For example, input with only a token leaves the mask at -1, so this path passes the mask
      // and the constructor fills email from its default.
      val localConstructor: Constructor<RegistrationConsentGoogleArgs>? = constructorRef
          ?: RegistrationConsentGoogleArgs::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
           constructorRef = it }
      localConstructor!!.newInstance(
          token ?: throw Util.missingProperty("token", "token", reader),
          email,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: RegistrationConsentGoogleArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    tokenAdapter.toJson(writer, value.token)
    writer.name("email")
    emailAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("RegistrationConsentGoogleArgs").append(')') }
}
