/*
 * Converts between a JSON object and SplashScreen without reflection. fromJson matches each key
 * against a fixed option table, reads its string with one shared String adapter, and builds the
 * screen only after the object closes. toJson writes the seven fields back in a fixed order. Both
 * directions reject nulls, so every field must be a non-null string.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SplashScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SplashScreen>() {
    /**
     * The indexes here are what selectName returns, so this order must match the branches in
     * fromJson: "title" is 0 and "login_link" is 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "proceed",
            "or",
            "proceed_button",
            "proceed_link",
            "login_button",
            "login_link",
        )
    /**
     * One String adapter is reused for all seven fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SplashScreen? {
        reader.beginObject()
        // Each field stays null until its key is read. A key that appears twice keeps its last
        // value.
        var title: String? = null
        var proceed: String? = null
        var orText: String? = null
        var proceedButton: String? = null
        var proceedLink: String? = null
        var loginButton: String? = null
        var loginLink: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are skipped, so the reader moves past an unknown
                    // key instead of stopping on it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws at once, and the error names both the Kotlin
                    // property and the JSON key.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    proceed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proceed", "proceed", reader)
                }
                2 -> {
                    orText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("or", "or", reader)
                }
                3 -> {
                    proceedButton =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proceedButton", "proceed_button", reader)
                }
                4 -> {
                    proceedLink =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proceedLink", "proceed_link", reader)
                }
                5 -> {
                    loginButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginButton", "login_button", reader)
                }
                6 -> {
                    loginLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginLink", "login_link", reader)
                }
            }
        }
        // endObject runs before the constructor call, so a missing key is only reported after the
        // whole object has been consumed.
        reader.endObject()
        // Any field still null here had no key in the object and throws a missing-property error.
        return SplashScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            proceed = proceed ?: throw Util.missingProperty("proceed", "proceed", reader),
            or = orText ?: throw Util.missingProperty("or", "or", reader),
            proceedButton = proceedButton ?: throw Util.missingProperty("proceedButton", "proceed_button", reader),
            proceedLink = proceedLink ?: throw Util.missingProperty("proceedLink", "proceed_link", reader),
            loginButton = loginButton ?: throw Util.missingProperty("loginButton", "login_button", reader),
            loginLink = loginLink ?: throw Util.missingProperty("loginLink", "login_link", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SplashScreen?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("proceed")
        stringAdapter.toJson(writer, value.proceed)
        writer.name("or")
        stringAdapter.toJson(writer, value.or)
        writer.name("proceed_button")
        stringAdapter.toJson(writer, value.proceedButton)
        writer.name("proceed_link")
        stringAdapter.toJson(writer, value.proceedLink)
        writer.name("login_button")
        stringAdapter.toJson(writer, value.loginButton)
        writer.name("login_link")
        stringAdapter.toJson(writer, value.loginLink)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of "GeneratedJsonAdapter(SplashScreen)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SplashScreen").append(')')
    }
}
