/*
 * Converts RecaptchaConfiguration to and from a JSON object with the keys signin_local,
 * signup_local and email_validation_local. One shared Boolean adapter handles each value. Reading
 * gathers the three flags into nullable locals while walking the object. The model is built only
 * after the object is closed, so every key must be present and non-null. Writing emits the same
 * three keys in a fixed order.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecaptchaConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<RecaptchaConfiguration>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "signin_local",
        "signup_local",
        "email_validation_local"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "signIn")

    /**
     * Capacity 44 is the exact length of the result: 21 characters of prefix, 22 of type name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RecaptchaConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): RecaptchaConfiguration {
        reader.beginObject()
        var signIn: Boolean? = null
        var signUp: Boolean? = null
        var verifyAccount: Boolean? = null
        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    signIn = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("signIn", "signin_local", reader)
                }
                1 -> {
                    signUp = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("signUp", "signup_local", reader)
                }
                2 -> {
                    verifyAccount = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("verifyAccount",
                                "email_validation_local", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here with a missing-property
        // error, which differs from the unexpected-null error raised inside the loop.
        return RecaptchaConfiguration(
            signIn = signIn ?: throw Util.missingProperty("signIn", "signin_local", reader),
            signUp = signUp ?: throw Util.missingProperty("signUp", "signup_local", reader),
            verifyAccount = verifyAccount ?: throw Util.missingProperty("verifyAccount",
                "email_validation_local", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecaptchaConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signin_local")
        booleanAdapter.toJson(writer, value.signIn)
        writer.name("signup_local")
        booleanAdapter.toJson(writer, value.signUp)
        writer.name("email_validation_local")
        booleanAdapter.toJson(writer, value.verifyAccount)
        writer.endObject()
    }
}
