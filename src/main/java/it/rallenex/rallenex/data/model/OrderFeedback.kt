/*
 * Model for an order feedback widget: an optional rich title and description, plus the texts shown
 * for bad, average and good moods and a store link.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Eleven properties besides the widget ids are non-null strings: three for each mood, an extra
 * cancel text for the good mood, and linkStore.
 */
@JsonClass(generateAdapter = true)
data class OrderFeedback(
    @Json(name = "widget_id")
    override val widgetId: String,
    @Json(name = "widget_type")
    override val widgetType: String,
    @Json(name = "title")
    val title: List<DynamicStringComponent>?,
    @Json(name = "description")
    val description: List<DynamicStringComponent>?,
    @Json(name = "mood_bad")
    val moodBad: String,
    @Json(name = "mood_bad_description")
    val moodBadDescription: String,
    @Json(name = "mood_bad_ok")
    val moodBadOk: String,
    @Json(name = "mood_average")
    val moodAverage: String,
    @Json(name = "mood_average_description")
    val moodAverageDescription: String,
    @Json(name = "mood_average_ok")
    val moodAverageOk: String,
    @Json(name = "mood_good")
    val moodGood: String,
    @Json(name = "mood_good_description")
    val moodGoodDescription: String,
    @Json(name = "mood_good_ok")
    val moodGoodOk: String,
    @Json(name = "mood_good_cancel")
    val moodGoodCancel: String,
    @Json(name = "link_store")
    val linkStore: String
) : Widget()
