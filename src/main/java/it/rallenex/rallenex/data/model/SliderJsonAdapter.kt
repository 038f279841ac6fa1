/*
 * Converts Slider to and from JSON by hand, reading each known key into a local variable and
 * building the object only after the whole JSON object is consumed. Nested types go to adapters
 * fetched from the Moshi instance at construction, so that Moshi must handle Widget,
 * DynamicStringComponent, InfoBadge, Button and the color type. fromJson tracks in a bit mask
 * whether hide_dots appeared and picks either the plain constructor or a reflected default-aware
 * one. layout is not a Slider constructor argument, so it is read separately and assigned after
 * construction.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SliderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Slider>() {
    /**
     * Key order fixes the integers selectName returns in fromJson, so inserting or reordering a
     * name here shifts every branch of its when; layout is last at index 13.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
        "widget_type", "slides", "title", "info_badge", "badge", "change_slide_delay", "buttons",
        "subtitle", "background_color", "scroll_speed", "hide_dots", "reset_time", "layout")

    /**
     * Shared by widget_id, widget_type and layout; fromJson turns a null result into an
     * unexpectedNull error naming the field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "widgetId")

    private val slidesAdapter: JsonAdapter<List<@JvmSuppressWildcards Widget>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Widget::class.java),
            emptySet(), "slides")

    /**
     * Shared by title and subtitle, both of which keep null when the JSON value is null.
     */
    private val listDynamicStringComponentAdapter:
        JsonAdapter<List<@JvmSuppressWildcards DynamicStringComponent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "title")

    private val infoBadgeAdapter: JsonAdapter<InfoBadge?> =
        moshi.adapter(InfoBadge::class.java, emptySet(), "infoBadge")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "badge")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "changeSlideDelay")

    private val buttonsAdapter: JsonAdapter<List<@JvmSuppressWildcards Button>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java),
            emptySet(), "buttons")

    private val backgroundColorAdapter: JsonAdapter<SectionColor?> =
        moshi.adapter(SectionColor::class.java, emptySet(), "backgroundColor")

    /**
     * Shared by scroll_speed and reset_time; javaObjectType asks for the boxed Integer so null
     * stays representable.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "scrollSpeed")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "hideDots")

    /**
     * Capacity 28 is exactly the length of "GeneratedJsonAdapter(Slider)": 21 + 6 + 1 characters.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Slider").append(')')
    }

    /**
     * Filled on the first parse that lacks hide_dots; concurrent first calls may each look it up,
     * and a later write just replaces one reference to the same constructor with another.
     */
    @Volatile
    private var cachedConstructor: Constructor<Slider>? = null

    override fun fromJson(reader: JsonReader): Slider {
        // Bit mask of parameters left to their defaults; -1 sets every bit, and only bit 11
        // (0x800, hideDots at zero-based index 11) is ever cleared.
        var constructorId: Int = -1
        // Matches the Slider default, so the value passed is irrelevant when the default bit stays
        // set.
        var hideDots: Boolean = false
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var slides: List<Widget>? = null
        var title: List<DynamicStringComponent>? = null
        var infoBadge: InfoBadge? = null
        var badge: String? = null
        var changeSlideDelay: Double? = null
        var buttons: List<Button>? = null
        var subtitle: List<DynamicStringComponent>? = null
        var backgroundColor: SectionColor? = null
        var scrollSpeed: Int? = null
        var resetTime: Int? = null
        // Stays null unless the key is present; the apply after construction then keeps whatever
        // layout the new object already had.
        var layout: String? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null for a required key fails right here; an absent key is only
                    // detected after the loop through missingProperty.
                    widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                }
                1 -> {
                    widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                }
                2 -> {
                    slides = slidesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slides", "slides", reader)
                }
                3 -> {
                    // Optional fields accept JSON null and simply keep null.
                    title = listDynamicStringComponentAdapter.fromJson(reader)
                }
                4 -> {
                    infoBadge = infoBadgeAdapter.fromJson(reader)
                }
                5 -> {
                    badge = nullableStringAdapter.fromJson(reader)
                }
                6-> {
                    changeSlideDelay = nullableDoubleAdapter.fromJson(reader)
                }
                7 ->
                    buttons = buttonsAdapter.fromJson(reader)

                8 ->
                    subtitle = listDynamicStringComponentAdapter.fromJson(reader)

                9 ->
                    backgroundColor = backgroundColorAdapter.fromJson(reader)

                10 ->
                    scrollSpeed = nullableIntAdapter.fromJson(reader)

                11 -> {
                    hideDots = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideDots", "hide_dots", reader)

                    // hide_dots is present: clear its default-value bit
                    constructorId = constructorId and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    resetTime = nullableIntAdapter.fromJson(reader)
                }

                13 -> {
                    layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                }

                -1 -> {
                    // Unknown names are skipped along with their values so the reader lands on the
                    // next key; extra keys are ignored without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with hide_dots present, -1 and 0xFFFFF7FF gives exactly 0xFFFFF7FF, so every
        // argument is known and the regular constructor runs without reflection.
        if (constructorId == 0xFFFFF7FF.toInt()) {
            return Slider(widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
                widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
                slides ?: throw Util.missingProperty("slides", "slides", reader), title,
                infoBadge, badge, changeSlideDelay, buttons, subtitle, backgroundColor,
                scrollSpeed, hideDots, resetTime).apply { this.layout = layout?: this.layout }
        }

        // Otherwise the Kotlin default-argument constructor is used: the 13 property types,
        // hideDots as primitive boolean, then an int mask and the marker type; this list must
        // track Slider's parameters exactly or the lookup fails.
        val localConstructor: Constructor<Slider> = cachedConstructor ?: Slider::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            InfoBadge::class.java,
            String::class.java,
            Double::class.javaObjectType,
            List::class.java,
            List::class.java,
            SectionColor::class.java,
            Int::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            cachedConstructor = it
        }

        // Bit 11 is still set in constructorId here, so the constructor substitutes false for
        // hideDots; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            slides ?: throw Util.missingProperty("slides", "slides", reader),
            title,
            infoBadge,
            badge,
            changeSlideDelay,
            buttons,
            subtitle,
            backgroundColor,
            scrollSpeed,
            hideDots,
            resetTime,
            constructorId,
            null
        ).apply { this.layout = layout?: this.layout }
    }

    /**
     * Writes every key in a fixed order, including layout through the non-null string adapter.
     */
    override fun toJson(writer: JsonWriter, value: Slider?) {
        // A null Slider cannot be written directly; callers needing that wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.name("slides")
        slidesAdapter.toJson(writer, value.slides)
        writer.name("title")
        listDynamicStringComponentAdapter.toJson(writer, value.title)
        writer.name("info_badge")
        infoBadgeAdapter.toJson(writer, value.infoBadge)
        writer.name("badge")
        nullableStringAdapter.toJson(writer, value.badge)
        writer.name("change_slide_delay")
        nullableDoubleAdapter.toJson(writer, value.changeSlideDelay)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.name("subtitle")
        listDynamicStringComponentAdapter.toJson(writer, value.subtitle)
        writer.name("background_color")
        backgroundColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("scroll_speed")
        nullableIntAdapter.toJson(writer, value.scrollSpeed)
        writer.name("hide_dots")
        booleanAdapter.toJson(writer, value.hideDots)
        writer.name("reset_time")
        nullableIntAdapter.toJson(writer, value.resetTime)
        writer.name("layout")
        stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }
}
