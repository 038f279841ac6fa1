/*
 * Holds per-country settings parsed from JSON: feature-hiding flags, support department names and
 * several web page URLs. CountryDataJsonAdapter maps each snake_case key onto a property.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only hideGiftCards, chatbotDepartment and zendeskFieldUserId are nullable, so the adapter
 * rejects a missing or null value for any other key.
 */
@JsonClass(generateAdapter = true)
data class CountryData(
    @Json(name = "hide_plus") val hidePlus: Boolean,
    @Json(name = "hide_gift_card") val hideGiftCards: Boolean?,
    @Json(name = "hide_chat") val hideChat: Boolean,
    @Json(name = "support_department") val supportDepartment: String,
    @Json(name = "chatbot_department") val chatbotDepartment: String?,
    @Json(name = "web_base_url") val webBaseUrl: String,
    @Json(name = "cookie_url") val cookieUrl: String,
    @Json(name = "privacy_url") val privacyUrl: String,
    @Json(name = "terms_url") val termsUrl: String,
    @Json(name = "faq_url") val faqUrl: String,
    @Json(name = "write_to_us_url") val writeToUsUrl: String,
    @Json(name = "zendesk_field_user_id") val zendeskFieldUserId: String?,
)
