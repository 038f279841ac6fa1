/*
 * PeldaRioJsonAdapter converts PeldaRio to and from JSON by streaming key by key with Moshi's
 * JsonReader and JsonWriter. Every key is matched through one options table, and its index picks
 * the field to fill. Reading collects values into nullable locals, checks that the required keys
 * arrived, builds the data class, and then copies layout onto the Widget base. Writing emits the
 * same 22 keys in table order. Nested values are delegated to adapters obtained from the Moshi
 * instance at construction, one per distinct type.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PeldaRioJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PeldaRio>() {
  /**
   * Each key's position here is the number the when branches in fromJson match on, so inserting or
   * reordering a key means renumbering those branches; "layout" at 21 has no constructor
   * parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
      "brand_promo_id", "location_id", "store_id", "campaign_item_group_id", "progress_description",
      "progress_percentage", "progress_count", "progress_color", "progress_background_color",
      "button_cashback", "link_cashback", "button_see_all", "timespan", "info_badge",
      "progress_icons", "complete_color_name", "style", "variant", "brand_promo_complete",
      "layout")

  /**
   * One non-null String adapter serves the three required string keys: widget_id, widget_type and
   * layout.
   */
  private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  /**
   * Shared by brand_promo_id, location_id, store_id, campaign_item_group_id and link_cashback.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brandPromoId")

  /**
   * Shared by all five DynamicStringComponent list keys, from progress_description to timespan.
   */
  private val descriptionAdapter: JsonAdapter<List<DynamicStringComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "description")

  /**
   * Built for the primitive int type, so progress_percentage must be a JSON integer.
   */
  private val progressPercentageAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "progressPercentage")

  /**
   * Shared by progress_color, progress_background_color and complete_color_name.
   */
  private val progressColorAdapter: JsonAdapter<Color2?> = moshi.adapter(Color2::class.java,
      emptySet(), "progressColor")

  private val badgesAdapter: JsonAdapter<List<InfoBadge>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InfoBadge::class.java), emptySet(),
      "badges")

  private val iconsAdapter: JsonAdapter<List<DynamicIcon>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicIcon::class.java), emptySet(),
      "icons")

  private val styleAdapter: JsonAdapter<PeldaRio.Style?> =
      moshi.adapter(PeldaRio.Style::class.java, emptySet(), "style")

  private val variantAdapter: JsonAdapter<PeldaRio.Variant?> =
      moshi.adapter(PeldaRio.Variant::class.java, emptySet(), "variant")

  /**
   * Uses the boxed Boolean type so that JSON null leaves isCompleted null instead of forcing a
   * value.
   */
  private val isCompletedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isCompleted")

  /**
   * The reader must be positioned at the start of an object, and it is left just past that
   * object's end.
   */
  public override fun fromJson(reader: JsonReader): PeldaRio {
    // Every local starts null, so after the loop a null required value means its key never
    // appeared.
    var widgetId: String? = null
    var widgetType: String? = null
    var brandPromoId: String? = null
    var locationId: String? = null
    var storeId: String? = null
    var campaignId: String? = null
    var description: List<DynamicStringComponent>? = null
    // Boxed even though the property is Int, so a missing key can be told apart from zero.
    var progressPercentage: Int? = null
    var progressCount: List<DynamicStringComponent>? = null
    var progressColor: Color2? = null
    var progressBackgroundColor: Color2? = null
    var cashbackButton: List<DynamicStringComponent>? = null
    var cashbackLink: String? = null
    var seeAllButton: List<DynamicStringComponent>? = null
    var timeSpan: List<DynamicStringComponent>? = null
    var badges: List<InfoBadge>? = null
    var icons: List<DynamicIcon>? = null
    var completeColor: Color2? = null
    var style: PeldaRio.Style? = null
    var variant: PeldaRio.Variant? = null
    var isCompleted: Boolean? = null
    // Collected only for the base class, since the PeldaRio constructor takes no layout.
    var layout: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key must have both its name and its value consumed, or the next selectName
          // would land on the value.
          reader.skipName()
          reader.skipValue()
        }
        // A required key given as JSON null fails here, while a key that is missing entirely fails
        // only after the loop; a repeated key overwrites the earlier value.
        0 -> widgetId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
            "widget_id", reader)
        1 -> widgetType = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
            "widget_type", reader)
        2 -> brandPromoId = nullableStringAdapter.fromJson(reader)
        3 -> locationId = nullableStringAdapter.fromJson(reader)
        4 -> storeId = nullableStringAdapter.fromJson(reader)
        5 -> campaignId = nullableStringAdapter.fromJson(reader)
        6 -> description = descriptionAdapter.fromJson(reader)
        7 -> progressPercentage = progressPercentageAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("progressPercentage", "progress_percentage", reader)
        8 -> progressCount = descriptionAdapter.fromJson(reader)
        9 -> progressColor = progressColorAdapter.fromJson(reader)
        10 -> progressBackgroundColor = progressColorAdapter.fromJson(reader)
        11 -> cashbackButton = descriptionAdapter.fromJson(reader)
        12 -> cashbackLink = nullableStringAdapter.fromJson(reader)
        13 -> seeAllButton = descriptionAdapter.fromJson(reader)
        14 -> timeSpan = descriptionAdapter.fromJson(reader)
        15 -> badges = badgesAdapter.fromJson(reader)
        16 -> icons = iconsAdapter.fromJson(reader)
        17 -> completeColor = progressColorAdapter.fromJson(reader)
        18 -> style = styleAdapter.fromJson(reader)
        19 -> variant = variantAdapter.fromJson(reader)
        20 -> isCompleted = isCompletedAdapter.fromJson(reader)
        // An explicit null layout is rejected, even though an absent layout key is allowed.
        21 -> layout = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
            "layout", reader)
      }
    }
    // Consumes the closing brace, so any caller that keeps reading starts at the next token.
    reader.endObject()
    // A required key absent from the input throws here; for example,
    // {"widget_id":"a","widget_type":"b"} with no progress_percentage fails on that property.
    return PeldaRio(
      widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
      widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
      brandPromoId = brandPromoId,
      locationId = locationId,
      storeId = storeId,
      campaignId = campaignId,
      description = description,
      progressPercentage = progressPercentage ?: throw Util.missingProperty("progressPercentage",
          "progress_percentage", reader),
      progressCount = progressCount,
      progressColor = progressColor,
      progressBackgroundColor = progressBackgroundColor,
      cashbackButton = cashbackButton,
      cashbackLink = cashbackLink,
      seeAllButton = seeAllButton,
      timeSpan = timeSpan,
      badges = badges,
      icons = icons,
      completeColor = completeColor,
      style = style,
      variant = variant,
      isCompleted = isCompleted
    ).apply {
      // The inherited layout keeps its default when the JSON has none.
      this.layout = layout ?: this.layout
    }
  }

  /**
   * value_ is nullable only to match the base signature; callers that may pass null must use a
   * nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: PeldaRio?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, with each name followed immediately
    // by its value.
    writer.beginObject()
    writer.name("widget_id")
    widgetIdAdapter.toJson(writer, value_.widgetId)
    writer.name("widget_type")
    widgetIdAdapter.toJson(writer, value_.widgetType)
    writer.name("brand_promo_id")
    nullableStringAdapter.toJson(writer, value_.brandPromoId)
    writer.name("location_id")
    nullableStringAdapter.toJson(writer, value_.locationId)
    writer.name("store_id")
    nullableStringAdapter.toJson(writer, value_.storeId)
    writer.name("campaign_item_group_id")
    nullableStringAdapter.toJson(writer, value_.campaignId)
    writer.name("progress_description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("progress_percentage")
    // progressPercentage is non-null, so this key is always given a number.
    progressPercentageAdapter.toJson(writer, value_.progressPercentage)
    writer.name("progress_count")
    descriptionAdapter.toJson(writer, value_.progressCount)
    writer.name("progress_color")
    progressColorAdapter.toJson(writer, value_.progressColor)
    writer.name("progress_background_color")
    progressColorAdapter.toJson(writer, value_.progressBackgroundColor)
    writer.name("button_cashback")
    descriptionAdapter.toJson(writer, value_.cashbackButton)
    writer.name("link_cashback")
    nullableStringAdapter.toJson(writer, value_.cashbackLink)
    writer.name("button_see_all")
    descriptionAdapter.toJson(writer, value_.seeAllButton)
    writer.name("timespan")
    descriptionAdapter.toJson(writer, value_.timeSpan)
    writer.name("info_badge")
    badgesAdapter.toJson(writer, value_.badges)
    writer.name("progress_icons")
    iconsAdapter.toJson(writer, value_.icons)
    writer.name("complete_color_name")
    progressColorAdapter.toJson(writer, value_.completeColor)
    writer.name("style")
    styleAdapter.toJson(writer, value_.style)
    writer.name("variant")
    variantAdapter.toJson(writer, value_.variant)
    writer.name("brand_promo_complete")
    isCompletedAdapter.toJson(writer, value_.isCompleted)
    // The layout comes from the inherited Widget property, and this write is the counterpart of
    // the layout branch in fromJson.
    writer.name("layout")
    widgetIdAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }

  /**
   * Only labels the adapter for debugging and error messages, and plays no part in the JSON
   * itself.
   */
  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PeldaRio").append(')') }
}
