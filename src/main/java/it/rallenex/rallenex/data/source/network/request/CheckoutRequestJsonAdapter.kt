/*
 * Converts CheckoutRequest to and from JSON by hand, using the same eighteen keys as the @Json
 * annotations. fromJson walks the object and matches each key to an index in options. It then
 * passes the value to one of four type adapters that Moshi supplies in the constructor. toJson
 * writes every key in a fixed order. Each adapter is shared by all properties of its type.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckoutRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckoutRequest>() {
  /**
   * Order matters here, because selectName returns the position of the matched key and the when
   * branches 0 to 17 in fromJson depend on it. For example, "payment_card_id" is index 10 and goes
   * to cardId, so inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "delivery_date", "delivery_time", "delivery_time_end",
      "delivery_timeframe", "delivery_cost", "delivery_cost_variation",
      "delivery_cost_variation_badge", "delivery_cost_variation_original",
      "delivery_address", "payment_method", "payment_card_id", "payment_intent_id",
      "external_payment_id", "billing_address", "notes", "discount_code", "overage", "cjevent")

  /**
   * One adapter serves all thirteen String properties. The name passed is only the first property
   * that uses it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "deliveryDate")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null reads back as null and does not fail
   * as a primitive would.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "deliveryTimeframe")

  /**
   * Shared by deliveryCost, deliveryCostVariation and deliveryCostVariationOriginal.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      setOf(), "deliveryCost")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      setOf(), "overage")

  /**
   * Every local starts as null, so a key missing from the input leaves its property null, and no
   * key is required. If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): CheckoutRequest {
    var deliveryDate: String? = null
    var deliveryTime: String? = null
    var deliveryTimeEnd: String? = null
    var deliveryTimeframe: Int? = null
    var deliveryCost: Double? = null
    var deliveryCostVariation: Double? = null
    var deliveryCostVariationBadge: String? = null
    var deliveryCostVariationOriginal: Double? = null
    var deliveryAddress: String? = null
    var paymentMethod: String? = null
    var cardId: String? = null
    var paymentIntentId: String? = null
    var externalPaymentId: String? = null
    var billingAddress: String? = null
    var notes: String? = null
    var discountCode: String? = null
    var overage: Boolean? = null
    var cjEvent: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // When a key matches, selectName consumes it. When it returns -1, the name is still pending,
      // so skipName and then skipValue drop the unknown entry and its whole value, even if that
      // value is nested.
      when (reader.selectName(options)) {
        0 -> deliveryDate = stringAdapter.fromJson(reader)
        1 -> deliveryTime = stringAdapter.fromJson(reader)
        2 -> deliveryTimeEnd = stringAdapter.fromJson(reader)
        3 -> deliveryTimeframe = intAdapter.fromJson(reader)
        4 -> deliveryCost = doubleAdapter.fromJson(reader)
        5 -> deliveryCostVariation = doubleAdapter.fromJson(reader)
        6 -> deliveryCostVariationBadge = stringAdapter.fromJson(reader)
        7 -> deliveryCostVariationOriginal = doubleAdapter.fromJson(reader)
        8 -> deliveryAddress = stringAdapter.fromJson(reader)
        9 -> paymentMethod = stringAdapter.fromJson(reader)
        10 -> cardId = stringAdapter.fromJson(reader)
        11 -> paymentIntentId = stringAdapter.fromJson(reader)
        12 -> externalPaymentId = stringAdapter.fromJson(reader)
        13 -> billingAddress = stringAdapter.fromJson(reader)
        14 -> notes = stringAdapter.fromJson(reader)
        15 -> discountCode = stringAdapter.fromJson(reader)
        16 -> overage = booleanAdapter.fromJson(reader)
        17 -> cjEvent = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject expects the closing brace, which is the next token once hasNext is false.
    reader.endObject()
    return CheckoutRequest(
        deliveryDate,
        deliveryTime,
        deliveryTimeEnd,
        deliveryTimeframe,
        deliveryCost,
        deliveryCostVariation,
        deliveryCostVariationBadge,
        deliveryCostVariationOriginal,
        deliveryAddress,
        paymentMethod,
        cardId,
        paymentIntentId,
        externalPaymentId,
        billingAddress,
        notes,
        discountCode,
        overage,
        cjEvent)
  }

  /**
   * A name is written for all eighteen properties, including null ones. Whether a null-valued key
   * actually appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CheckoutRequest?) {
    // A null request is rejected rather than written as JSON null. Callers that need null output
    // wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_date")
    stringAdapter.toJson(writer, value.deliveryDate)
    writer.name("delivery_time")
    stringAdapter.toJson(writer, value.deliveryTime)
    writer.name("delivery_time_end")
    stringAdapter.toJson(writer, value.deliveryTimeEnd)
    writer.name("delivery_timeframe")
    intAdapter.toJson(writer, value.deliveryTimeframe)
    writer.name("delivery_cost")
    doubleAdapter.toJson(writer, value.deliveryCost)
    writer.name("delivery_cost_variation")
    doubleAdapter.toJson(writer, value.deliveryCostVariation)
    writer.name("delivery_cost_variation_badge")
    stringAdapter.toJson(writer, value.deliveryCostVariationBadge)
    writer.name("delivery_cost_variation_original")
    doubleAdapter.toJson(writer, value.deliveryCostVariationOriginal)
    writer.name("delivery_address")
    stringAdapter.toJson(writer, value.deliveryAddress)
    writer.name("payment_method")
    stringAdapter.toJson(writer, value.paymentMethod)
    writer.name("payment_card_id")
    stringAdapter.toJson(writer, value.cardId)
    writer.name("payment_intent_id")
    stringAdapter.toJson(writer, value.paymentIntentId)
    writer.name("external_payment_id")
    stringAdapter.toJson(writer, value.externalPaymentId)
    writer.name("billing_address")
    stringAdapter.toJson(writer, value.billingAddress)
    writer.name("notes")
    stringAdapter.toJson(writer, value.notes)
    writer.name("discount_code")
    stringAdapter.toJson(writer, value.discountCode)
    writer.name("overage")
    booleanAdapter.toJson(writer, value.overage)
    writer.name("cjevent")
    stringAdapter.toJson(writer, value.cjEvent)
    writer.endObject()
  }

  /**
   * Only labels the adapter for debugging and plays no part in serialization.
   */
  override fun toString(): String = "GeneratedJsonAdapter(${"CheckoutRequest"})"
}
