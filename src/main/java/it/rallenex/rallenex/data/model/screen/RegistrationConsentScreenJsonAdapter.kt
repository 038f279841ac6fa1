/*
 * Converts RegistrationConsentScreen to and from a JSON object with snake_case keys. fromJson
 * reads the object once and matches each key to a fixed option table by index. It keeps each value
 * in a local nullable slot and builds the screen after endObject, and only once every required
 * slot is filled. toJson writes all nine keys back in one fixed order. The three field adapters
 * are resolved from Moshi once, in the constructor, and shared by every call, so the adapter keeps
 * no state between calls.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.DynamicStringComponent

class RegistrationConsentScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationConsentScreen>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 8 in fromJson
     * must follow this order. For example, "consent_terms" is index 6 and lands in consentTerms.
     * Reordering names here without renumbering the branches would put values into the wrong
     * fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "message",
        "description",
        "consent_phrase",
        "consent_marketing",
        "consent_profiling",
        "consent_terms",
        "consent_partner",
        "proceed_button",
    )

    /**
     * One String adapter serves title, message, description and proceed_button; the "title"
     * argument only names the field in lookup error messages.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Shared by the four required consent lists. The parameterized type is built at runtime
     * because erasure removes the element type from List::class.java.
     */
    val listAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter<List<DynamicStringComponent>>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "consentPhrase",
        )

    // Separate adapter for the optional partner consent, which may be null
    val partnerAdapter: JsonAdapter<List<@JvmSuppressWildcards DynamicStringComponent>> =
        moshi.adapter<List<DynamicStringComponent>>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "consentPartner",
        )

    override fun fromJson(reader: JsonReader): RegistrationConsentScreen {
        var title: String? = null
        var message: String? = null
        var description: String? = null
        var consentPhrase: List<DynamicStringComponent>? = null
        var consentMarketing: List<DynamicStringComponent>? = null
        var consentProfiling: List<DynamicStringComponent>? = null
        var consentTerms: List<DynamicStringComponent>? = null
        var consentPartner: List<DynamicStringComponent>? = null
        var proceedButton: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown name, which it
            // leaves unread. That is why the -1 branch calls skipName before skipValue, so extra
            // keys are ignored rather than failing the parse. Keys may come in any order, and a
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null fails at once with unexpectedNull,
                    // naming both the Kotlin property and the JSON key; every required field below
                    // is guarded the same way.
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                3 -> {
                    consentPhrase = listAdapter.fromJson(reader)
                    if (consentPhrase == null) {
                        throw Util.unexpectedNull("consentPhrase", "consent_phrase", reader)
                    }
                }
                4 -> {
                    consentMarketing = listAdapter.fromJson(reader)
                    if (consentMarketing == null) {
                        throw Util.unexpectedNull(
                            "consentMarketing",
                            "consent_marketing",
                            reader,
                        )
                    }
                }
                5 -> {
                    consentProfiling = listAdapter.fromJson(reader)
                    if (consentProfiling == null) {
                        throw Util.unexpectedNull(
                            "consentProfiling",
                            "consent_profiling",
                            reader,
                        )
                    }
                }
                6 -> {
                    consentTerms = listAdapter.fromJson(reader)
                    if (consentTerms == null) {
                        throw Util.unexpectedNull(
                            "consentTerms",
                            "consent_terms",
                            reader,
                        )
                    }
                }
                7 -> {
                    // consent_partner is the only key with no null check, so a JSON null and a
                    // missing key both leave consentPartner null and the screen is still built.
                    consentPartner = partnerAdapter.fromJson(reader)
                }
                8 -> {
                    proceedButton = stringAdapter.fromJson(reader)
                    if (proceedButton == null) {
                        throw Util.unexpectedNull(
                            "proceedButton",
                            "proceed_button",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject so that an absent key is reported by missingProperty,
        // which differs from the unexpectedNull raised for a key present with null. They run in
        // declaration order, so when several keys are absent the first one listed is the one
        // reported.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        if (consentPhrase == null) {
            throw Util.missingProperty("consentPhrase", "consent_phrase", reader)
        }
        if (consentMarketing == null) {
            throw Util.missingProperty("consentMarketing", "consent_marketing", reader)
        }
        if (consentProfiling == null) {
            throw Util.missingProperty("consentProfiling", "consent_profiling", reader)
        }
        if (consentTerms == null) {
            throw Util.missingProperty("consentTerms", "consent_terms", reader)
        }
        if (proceedButton == null) {
            throw Util.missingProperty("proceedButton", "proceed_button", reader)
        }
        // The checks above let each local be smart-cast to non-null here, except consentPartner,
        // which stays nullable.
        return RegistrationConsentScreen(
            title = title,
            message = message,
            description = description,
            consentPhrase = consentPhrase,
            consentMarketing = consentMarketing,
            consentProfiling = consentProfiling,
            consentTerms = consentTerms,
            consentPartner = consentPartner,
            proceedButton = proceedButton,
        )
    }

    /**
     * Keys are always written in options order, whatever order they were read in, and any unknown
     * keys skipped on reading are not reproduced.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: RegistrationConsentScreen?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("consent_phrase")
        listAdapter.toJson(writer, value_.consentPhrase)
        writer.name("consent_marketing")
        listAdapter.toJson(writer, value_.consentMarketing)
        writer.name("consent_profiling")
        listAdapter.toJson(writer, value_.consentProfiling)
        writer.name("consent_terms")
        listAdapter.toJson(writer, value_.consentTerms)
        writer.name("consent_partner")
        partnerAdapter.toJson(writer, value_.consentPartner)
        writer.name("proceed_button")
        stringAdapter.toJson(writer, value_.proceedButton)
        writer.endObject()
    }

    /**
     * The builder capacity of 47 is the label's exact length: 21 characters for the prefix with
     * its opening parenthesis, 25 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(RegistrationConsentScreen)")
        }
}
