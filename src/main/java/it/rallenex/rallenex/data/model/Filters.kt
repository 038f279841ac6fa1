/*
 * Holds the settings of a filter widget decoded from JSON: display texts as DynamicStringComponent
 * lists, show-more and show-less labels, how many options stay visible, the filter groups with an
 * optional sort group and an optional tracking path. The @Json keys map the snake_case JSON names,
 * and Parcelable lets it travel in a Bundle.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Filters(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "label") val label: List<DynamicStringComponent>,
    @Json(name = "results") val results: List<DynamicStringComponent>,
    @Json(name = "button_show") val buttonFilter: List<DynamicStringComponent>,
    @Json(name = "button_close") val buttonClose: List<DynamicStringComponent>,
    @Json(name = "button_reset") val buttonReset: List<DynamicStringComponent>,
    @Json(name = "button_show_more") val buttonShowMore: String,
    @Json(name = "button_show_less") val buttonShowLess: String,
    @Json(name = "filters_count") val filtersCount: List<DynamicStringComponent>?,
    @Json(name = "visible_filter_options") val visibleFilters: Int,
    @Json(name = "sort_by") val sortBy: List<Filter>?,
    @Json(name = "filters") val filters: List<Filter>,
    @Json(name = "path") val trackingPath: String?
) : Widget(), Parcelable {

    /**
     * Zero declares that the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }
}
