/*
 * Converts Hour to and from JSON with Moshi, using one adapter for each distinct field type and
 * sharing it between fields of the same type and nullability. toJson writes all fourteen keys in
 * declaration order. fromJson walks the object once and routes each recognised key, by its index
 * in options, into a nullable local, skipping anything else. Only after endObject does it build
 * Hour, throwing missingProperty for any of the seven required keys that never appeared; the seven
 * optional ones stay null.
 */
package it.rallenex.rallenex.data.model.availabilities

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HourJsonAdapter(moshi: Moshi) : JsonAdapter<Hour>() {
  /**
   * The when in fromJson uses these positions, from 0 for label to 13 for style. Inserting or
   * reordering a name here shifts every case after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "time_label", "price",
      "badge", "ui_badge", "valid", "time", "time_end", "cost", "variation", "tracking",
      "delivery_timeframe", "original_variation_fee", "style")

  private val listOfDynamicStringComponentAdapter:
      JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "label")

  /**
   * Shared by price and time, which are both required strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "price")

  /**
   * Shared by badge, time_end and style, each of which may be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "badge")

  private val nullableInfoBadgeAdapter: JsonAdapter<InfoBadge?> =
      moshi.adapter(InfoBadge::class.java, emptySet(), "uiBadge")

  /**
   * Built for the primitive boolean type and used only for the required valid key.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "valid")

  /**
   * Primitive double adapter shared by the required cost and variation keys.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "cost")

  private val nullableListOfTrackingAdapter: JsonAdapter<List<Tracking>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(),
      "tracking")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, so
   * delivery_timeframe can be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "deliveryTimeframe")

  /**
   * Boxed Double for the same reason, because original_variation_fee may be null, unlike cost and
   * variation.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "originalVariationFee")


  override fun toJson(writer: JsonWriter, value: Hour?) {
    // Only a non-null Hour can be written. Writing JSON null needs the adapter wrapped with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    listOfDynamicStringComponentAdapter.toJson(writer, value.label)
    writer.name("time_label")
    listOfDynamicStringComponentAdapter.toJson(writer, value.timeLabel)
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.name("badge")
    nullableStringAdapter.toJson(writer, value.badge)
    writer.name("ui_badge")
    nullableInfoBadgeAdapter.toJson(writer, value.uiBadge)
    writer.name("valid")
    booleanAdapter.toJson(writer, value.valid)
    writer.name("time")
    stringAdapter.toJson(writer, value.time)
    writer.name("time_end")
    nullableStringAdapter.toJson(writer, value.timeEnd)
    writer.name("cost")
    doubleAdapter.toJson(writer, value.cost)
    writer.name("variation")
    doubleAdapter.toJson(writer, value.variation)
    writer.name("tracking")
    // Null optional values such as tracking are either written as null or dropped along with their
    // name, depending on the writer's serializeNulls setting.
    nullableListOfTrackingAdapter.toJson(writer, value.tracking)
    writer.name("delivery_timeframe")
    nullableIntAdapter.toJson(writer, value.deliveryTimeframe)
    writer.name("original_variation_fee")
    nullableDoubleAdapter.toJson(writer, value.originalVariationFee)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value.style)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Hour {
    // Each field starts as a nullable local, so a key that never arrives can be told apart from
    // one that did.
    var label1: List<DynamicStringComponent>? = null
    var timeLabel: List<DynamicStringComponent>? = null
    var price1: String? = null
    var badge1: String? = null
    var uiBadge: InfoBadge? = null
    var valid1: Boolean? = null
    var time1: String? = null
    var timeEnd1: String? = null
    var cost1: Double? = null
    var variation1: Double? = null
    var tracking: List<Tracking>? = null
    var deliveryTimeframe1: Int? = null
    var originalVariationFee1: Double? = null
    var style1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key that is present with an explicit null fails at once with unexpectedNull.
        // An absent required key fails only when Hour is built, with missingProperty.
        0 -> label1 = listOfDynamicStringComponentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("label", "label", reader)
        1 -> timeLabel = listOfDynamicStringComponentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timeLabel", "time_label", reader)
        2 -> price1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        // Optional keys take whatever the nullable adapter returns, so an explicit null and an
        // absent key both end up as null.
        3 -> badge1 = nullableStringAdapter.fromJson(reader)
        4 -> uiBadge = nullableInfoBadgeAdapter.fromJson(reader)
        5 -> valid1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid", "valid",
            reader)
        6 -> time1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        7 -> timeEnd1 = nullableStringAdapter.fromJson(reader)
        8 -> cost1 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
            reader)
        9 -> variation1 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variation",
            "variation", reader)
        10 -> tracking = nullableListOfTrackingAdapter.fromJson(reader)
        11 -> deliveryTimeframe1 = nullableIntAdapter.fromJson(reader)
        12 -> originalVariationFee1 = nullableDoubleAdapter.fromJson(reader)
        13 -> style1 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next key. A nested object or array
          // under an unknown key is consumed whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with every key except variation is read through to here and then
    // throws missingProperty naming variation. If cost appeared twice, its second value is the one
    // passed on.
    return Hour(
        label = label1 ?: throw Util.missingProperty("label", "label", reader),
        timeLabel = timeLabel ?: throw Util.missingProperty("timeLabel", "time_label", reader),
        price = price1 ?: throw Util.missingProperty("price", "price", reader),
        badge = badge1,
        uiBadge = uiBadge,
        valid = valid1 ?: throw Util.missingProperty("valid", "valid", reader),
        time = time1 ?: throw Util.missingProperty("time", "time", reader),
        timeEnd = timeEnd1,
        cost = cost1 ?: throw Util.missingProperty("cost", "cost", reader),
        variation = variation1 ?: throw Util.missingProperty("variation", "variation", reader),
        tracking = tracking,
        deliveryTimeframe = deliveryTimeframe1,
        originalVariationFee = originalVariationFee1,
        style = style1
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(Hour)"
}
