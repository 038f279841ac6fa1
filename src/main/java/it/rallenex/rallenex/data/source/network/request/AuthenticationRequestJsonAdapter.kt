/*
 * Converts AuthenticationRequest to and from JSON. email is required: a JSON null for it throws
 * unexpectedNull at once, and a missing email key throws missingProperty after the object closes.
 * The other eight fields have defaults, and fromJson tracks whether each one was seen in a
 * bitmask. The mask decides whether the constructor is called directly or through the cached
 * reflective default-argument constructor. toJson writes all nine fields in their declared order.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthenticationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthenticationRequest>() {
  /**
   * The position of each name is its branch number in fromJson, so adding or reordering a field
   * means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "first_name",
      "last_name", "marketing", "profiling", "partner", "terms", "next_link")

  /**
   * This is the adapter for the required field. Its fromJson result is still null-checked below,
   * so a JSON null for email fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "password")

  /**
   * Uses the boxed Boolean type so that the four flags can read back as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "marketing")

  @Volatile
  private var constructorRef: Constructor<AuthenticationRequest>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AuthenticationRequest").append(')') }

  override fun fromJson(reader: JsonReader): AuthenticationRequest {
    var email: String? = null
    var password: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var marketing: Boolean? = null
    var profiling: Boolean? = null
    var partner: Boolean? = null
    var terms: Boolean? = null
    var nextLink: String? = null
    // Bit 0 is never cleared because email has no default. Bits 1 to 8 belong to password through
    // nextLink in declaration order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a JSON null value throws here. This branch leaves the mask alone
        // because email has no default to skip.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          marketing = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          profiling = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          partner = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          terms = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          nextLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe01 is -1 with bits 1 to 8 cleared, so all eight defaulted keys were seen. If only
    // email and password arrive, the mask is 0xfffffffd, so control takes the reflective path, and
    // firstName through nextLink get their defaults.
    if (mask0 == 0xfffffe01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AuthenticationRequest(
          email = email ?: throw Util.missingProperty("email", "email", reader),
          password = password,
          firstName = firstName,
          lastName = lastName,
          marketing = marketing,
          profiling = profiling,
          partner = partner,
          terms = terms,
          nextLink = nextLink
      )
    }
    // The parameter types must match the declared fields in order, followed by the Int mask and
    // the marker. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<AuthenticationRequest> = this.constructorRef ?:
        AuthenticationRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
             this.constructorRef = it }
    // Passes the field values, then the mask that marks which defaults to apply, then null for the
    // marker.
    return localConstructor.newInstance(
        email ?: throw Util.missingProperty("email", "email", reader),
        password,
        firstName,
        lastName,
        marketing,
        profiling,
        partner,
        terms,
        nextLink,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthenticationRequest?) {
    // Writing a null value needs a nullSafe() wrapper around this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // email is non-null and so is always written. For the optional fields, a null value with
    // serializeNulls off drops both the name and the value, so the server sees only the fields
    // that were set.
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("marketing")
    nullableBooleanAdapter.toJson(writer, value.marketing)
    writer.name("profiling")
    nullableBooleanAdapter.toJson(writer, value.profiling)
    writer.name("partner")
    nullableBooleanAdapter.toJson(writer, value.partner)
    writer.name("terms")
    nullableBooleanAdapter.toJson(writer, value.terms)
    writer.name("next_link")
    nullableStringAdapter.toJson(writer, value.nextLink)
    writer.endObject()
  }
}
