/*
 * Converts RegistrationConsentAppleArgs to and from JSON, using the property names as keys.
 * fromJson records in a bit mask which optional keys appeared. When all three did, it calls the
 * normal constructor. Otherwise it calls Kotlin's default-argument constructor through reflection,
 * so missing optional values take their declared defaults.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationConsentAppleArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationConsentAppleArgs>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "email", "firstName",
        "lastName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    /**
     * Reflected default-argument constructor, looked up when first needed and then reused by later
     * parses.
     */
    @Volatile
    private var constructorRef: Constructor<RegistrationConsentAppleArgs>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RegistrationConsentAppleArgs)"

    override fun fromJson(reader: JsonReader): RegistrationConsentAppleArgs {
        var token: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        // All bits start set. Bit 1, 2 or 3 is cleared when email, firstName or lastName is read,
        // and a bit still set asks the constructor for that parameter's default.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // token has no default, so it never touches the mask; a null or absent token
                // always throws.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is the mask with bits 1 to 3 all cleared, meaning every optional key was
        // present, even if its value was null.
        return if (mask1 == 0xfffffff1.toInt()) {
            RegistrationConsentAppleArgs(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                email = email,
                firstName = firstName,
                lastName = lastName
            )
        } else {
            // Example: a payload with only token and email leaves the mask at 0xfffffffd, so this
            // branch runs and firstName and lastName receive their default null.
            val localConstructor: Constructor<RegistrationConsentAppleArgs> =
                this.constructorRef ?: RegistrationConsentAppleArgs::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments follow the synthetic constructor signature: the four values, then the
            // mask, then null for the marker parameter.
            localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                email,
                firstName,
                lastName,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegistrationConsentAppleArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }
}
