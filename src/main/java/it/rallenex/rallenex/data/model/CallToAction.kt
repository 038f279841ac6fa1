package it.rallenex.rallenex.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the "Call To Action" widget.
 *
 * Its view type is determined by the [format] and [variant] values.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CallToAction(
    @Json(name = "widget_id")
    override val widgetId: String,
    @Json(name = "widget_type")
    override val widgetType: String,
    @Json(name = "format")
    val format: CallToActionFormat,
    @Json(name = "variant")
    val variant: CallToActionVariant,
    @Json(name = "icon")
    val icon: DynamicIcon?,
    @Json(name = "background_color_name")
    val backgroundColor: SectionColor?,
    @Json(name = "title")
    val title: List<DynamicStringComponent>?,
    @Json(name = "message")
    val message: List<DynamicStringComponent>,
    @Json(name = "buttons")
    val buttons: List<Button>?,
    @Json(name = "link")
    val link: String?,
    @Json(name = "tracking")
    val tracking: List<Tracking>?,
    @Json(name = "read_more")
    val readMore: List<DynamicStringComponent>?,
    @Json(name = "read_less")
    val readLess: List<DynamicStringComponent>?
) : Widget(), Parcelable {

    /**
     * Describes how the widget will be displayed.
     *
     * Each format can be used with either a [CallToActionVariant.CARD] or [CallToActionVariant.FLAT] variant.
     */
    enum class CallToActionFormat {
        @Json(name = "expanded")
        EXPANDED,

        @Json(name = "compact")
        COMPACT,

        @Json(name = "satisfaction-guarantee")
        SATISFACTION_GUARANTEE,

        /**
         * Text with an icon beside it, centered.
         */
        @Json(name = "text-icon-centered")
        TEXT_ICON_CENTERED,

        /**
         * Text with an icon beside it.
         */
        @Json(name = "text-icon")
        TEXT_ICON,

        /**
         * Text without an icon.
         */
        @Json(name = "text")
        TEXT
    }

    /**
     * Describes how the widget will be displayed.
     */
    @Suppress("unused")
    enum class CallToActionVariant {
        /**
         * It will be shown in a card.
         */
        @Json(name = "card")
        CARD,

        /**
         * The contents will be displayed directly in the view without a card effect.
         */
        @Json(name = "flat")
        FLAT
    }

    override fun viewType(): Int {
        // The offset comes from the enums' hashCode, which is identity-based for enums, so the
        // resulting number is only meaningful within one process run.
        return super.viewType() + format.hashCode() + variant.hashCode()
    }

    /**
     * Lists all 12 combinations (6 formats × 2 variants), format-major. Each entry equals
     * viewType() only where super.viewType() returns the fixed offset used here.
     */
    companion object {
        /** View types of every format and variant combination. */
        @JvmField
        val viewTypes: List<Int> = CallToActionFormat.entries.flatMap { format ->
            CallToActionVariant.entries.map { variant ->
                format.hashCode() - 368236263 + variant.hashCode()
            }
        }
    }
}
