/*
 * Converts CountryData to and from JSON by matching each snake_case key. fromJson reads keys in
 * any order into local nullable slots and skips unknown keys. It then builds the object, throwing
 * when a required key was absent or explicitly null. toJson writes every key in a fixed order. The
 * options list, the per-type delegate adapters and both methods must stay in step with the
 * CountryData constructor.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CountryData>() {

    /**
     * Positions in this list are the numbers matched in fromJson's when branches, so reordering or
     * inserting a name here requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hide_plus", "hide_gift_card", "hide_chat", "support_department", "chatbot_department",
        "web_base_url", "cookie_url", "privacy_url", "terms_url", "faq_url", "write_to_us_url",
        "zendesk_field_user_id"
    )
    /**
     * Primitive Boolean adapter shared by the two required flags, hide_plus and hide_chat.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hidePlus")
    /**
     * Typed as nullable, so its result is stored without the null check the required flags get.
     */
    private val booleanAdapter1: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hideGiftCards")
    /**
     * Used for every required string key; a null result from it is turned into an error at each
     * call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "supportDepartment")
    /**
     * Same String type but nullable, for chatbot_department and zendesk_field_user_id, whose nulls
     * are kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "chatbotDepartment")

    override fun toString(): String = "GeneratedJsonAdapter(CountryData)"

    /**
     * Each local starts null, meaning the key has not been seen. A required key sent as null
     * throws unexpectedNull at once, while one never sent throws missingProperty after the object
     * ends. For example, an object lacking faq_url parses every other key and then fails at the
     * faqUrl check.
     */
    override fun fromJson(reader: JsonReader): CountryData {
        var hidePlus1: Boolean? = null
        var hideGiftCards: Boolean? = null
        var hideChat: Boolean? = null
        var supportDepartment: String? = null
        var chatbotDepartment: String? = null
        var webBaseUrl: String? = null
        var cookieUrl: String? = null
        var privacyUrl: String? = null
        var termsUrl: String? = null
        var faqUrl: String? = null
        var writeToUsUrl: String? = null
        var zendeskFieldUserId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName consumes the name and returns its position in options, or -1 when the
                // name is not listed.
                0 -> hidePlus1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidePlus",
                    "hide_plus", reader)
                // No null check here: an absent or null hide_gift_card both leave hideGiftCards
                // null.
                1 -> hideGiftCards = booleanAdapter1.fromJson(reader)
                2 -> hideChat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideChat",
                    "hide_chat", reader)
                3 -> supportDepartment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportDepartment",
                    "support_department", reader)
                4 -> chatbotDepartment = nullableStringAdapter.fromJson(reader)
                5 -> webBaseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webBaseUrl",
                    "web_base_url", reader)
                6 -> cookieUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cookieUrl",
                    "cookie_url", reader)
                7 -> privacyUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyUrl",
                    "privacy_url", reader)
                8 -> termsUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsUrl",
                    "terms_url", reader)
                9 -> faqUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faqUrl",
                    "faq_url", reader)
                10 -> writeToUsUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("writeToUsUrl",
                    "write_to_us_url", reader)
                11 -> zendeskFieldUserId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so construction happens only after the whole object has been
        // read.
        reader.endObject()
        // Duplicate keys are not rejected: a later occurrence overwrites the earlier value held in
        // the same local.
        return CountryData(
            hidePlus = hidePlus1 ?: throw Util.missingProperty("hidePlus", "hide_plus", reader),
            hideGiftCards = hideGiftCards,
            hideChat = hideChat ?: throw Util.missingProperty("hideChat", "hide_chat", reader),
            supportDepartment = supportDepartment ?: throw Util.missingProperty("supportDepartment",
                    "support_department", reader),
            chatbotDepartment = chatbotDepartment,
            webBaseUrl = webBaseUrl ?: throw Util.missingProperty("webBaseUrl", "web_base_url", reader),
            cookieUrl = cookieUrl ?: throw Util.missingProperty("cookieUrl", "cookie_url", reader),
            privacyUrl = privacyUrl ?: throw Util.missingProperty("privacyUrl", "privacy_url", reader),
            termsUrl = termsUrl ?: throw Util.missingProperty("termsUrl", "terms_url", reader),
            faqUrl = faqUrl ?: throw Util.missingProperty("faqUrl", "faq_url", reader),
            writeToUsUrl = writeToUsUrl ?: throw Util.missingProperty("writeToUsUrl",
                    "write_to_us_url", reader),
            zendeskFieldUserId = zendeskFieldUserId
        )
    }

    /**
     * Null is refused here; callers needing null output must use a nullSafe wrapper of this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CountryData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hide_plus")
        booleanAdapter.toJson(writer, value_.hidePlus)
        writer.name("hide_gift_card")
        // Optional properties go through the nullable adapters, so a null value is handed to the
        // writer rather than rejected.
        booleanAdapter1.toJson(writer, value_.hideGiftCards)
        writer.name("hide_chat")
        booleanAdapter.toJson(writer, value_.hideChat)
        writer.name("support_department")
        stringAdapter.toJson(writer, value_.supportDepartment)
        writer.name("chatbot_department")
        nullableStringAdapter.toJson(writer, value_.chatbotDepartment)
        writer.name("web_base_url")
        stringAdapter.toJson(writer, value_.webBaseUrl)
        writer.name("cookie_url")
        stringAdapter.toJson(writer, value_.cookieUrl)
        writer.name("privacy_url")
        stringAdapter.toJson(writer, value_.privacyUrl)
        writer.name("terms_url")
        stringAdapter.toJson(writer, value_.termsUrl)
        writer.name("faq_url")
        stringAdapter.toJson(writer, value_.faqUrl)
        writer.name("write_to_us_url")
        stringAdapter.toJson(writer, value_.writeToUsUrl)
        writer.name("zendesk_field_user_id")
        nullableStringAdapter.toJson(writer, value_.zendeskFieldUserId)
        writer.endObject()
    }
}
