/*
 * Converts CheckoutData to and from JSON with Moshi, using one child adapter per field type, each
 * obtained from the Moshi instance at construction. fromJson walks the object key by key, matches
 * each name against options by position and stores the decoded value in a local variable. After
 * the object closes, it checks the six required fields and builds CheckoutData. toJson writes
 * every key in the same order with the same child adapters, so a written object reads back into
 * the same fields. No per-call state is kept on the instance; all decoding state lives in
 * fromJson's locals.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ModalWithContent
import it.rallenex.rallenex.data.model.Text

/**
 * The constructor asks moshi for every child adapter up front, so a type that Moshi cannot adapt
 * fails when this adapter is built rather than on the first read.
 */
class CheckoutDataJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutData>() {

  /**
   * selectName returns a position in this list, so the when branches 0 to 18 in fromJson depend on
   * this order. Add new names at the end, or renumber the branches to match.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "header", "alerts",
      "delivery_slot", "delivery_address",
      "meal_vouchers", "payment_method",
      "notes", "recap",
      "disclaimer", "field_overage",
      "overage_tooltip", "button_confirm",
      "confirm_enabled", "disclaimer_notes",
      "amount", "currency",
      "subscription_modal", "plus_reserved_modal",
      "replacements")

  /**
   * The third argument is only the field name Moshi uses in error messages; the empty set means no
   * qualifier annotations.
   */
  val headerAdapter: JsonAdapter<Header> = moshi.adapter(Header::class.java, emptySet(), "header")

  /**
   * List types are built with Types.newParameterizedType because List<Text> cannot be written as a
   * class literal; this call yields the full List<Text> type.
   */
  val alertsAdapter: JsonAdapter<List<Text>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Text::class.java), emptySet(),
          "alerts")

  val deliverySlotAdapter: JsonAdapter<CheckoutDeliverySlot> =
      moshi.adapter(CheckoutDeliverySlot::class.java, emptySet(), "deliverySlot")

  val deliveryAddressAdapter: JsonAdapter<CheckoutDeliveryAddress> =
      moshi.adapter(CheckoutDeliveryAddress::class.java, emptySet(), "deliveryAddress")

  val mealVouchersAdapter: JsonAdapter<CheckoutMealVouchers> =
      moshi.adapter(CheckoutMealVouchers::class.java, emptySet(), "mealVouchers")

  val paymentMethodAdapter: JsonAdapter<CheckoutPaymentMethod> =
      moshi.adapter(CheckoutPaymentMethod::class.java, emptySet(), "paymentMethod")

  /**
   * Decodes the notes key into NormeLio; the name notes here only labels error messages.
   */
  val notesAdapter: JsonAdapter<NormeLio> =
      moshi.adapter(NormeLio::class.java, emptySet(), "notes")


  val recapAdapter: JsonAdapter<CheckoutRecap> =
      moshi.adapter(CheckoutRecap::class.java, emptySet(), "recap")


  /**
   * Declared with a nullable list and nullable elements to match CheckoutData.disclaimer, whose
   * list may hold null entries.
   */
  val disclaimerAdapter: JsonAdapter<List<DynamicStringComponent?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
          emptySet(),"disclaimer")

  /**
   * Shared by field_overage and overage_tooltip. The name fieldOverage only labels errors, so
   * reusing the adapter for overage_tooltip still decodes correctly.
   */
  val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fieldOverage")
  /**
   * Also used for currency. Both call sites throw on a null result, which is what makes these two
   * strings required.
   */
  val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "buttonConfirm")
  val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "confirmEnabled")

  val disclaimerNotesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),"disclaimerNotes")

  val amountAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "amount")
  /**
   * One adapter serves both subscription_modal and plus_reserved_modal, since both hold a
   * ModalWithContent.
   */
  val modalWithContentAdapter: JsonAdapter<ModalWithContent?> =
      moshi.adapter(ModalWithContent::class.java, emptySet(), "modalWithContent")

  val replacementsAdapter: JsonAdapter<CheckoutReplacements?> =
      moshi.adapter(CheckoutReplacements::class.java, emptySet(), "replacements")

  override fun fromJson(reader: JsonReader): CheckoutData {
    reader.beginObject()
    // Every local starts as null. After the loop, null means the key was absent, or, for optional
    // fields, present with a null value.
    var header: Header? = null
    var alerts: List<Text>? = null
    var deliverySlot: CheckoutDeliverySlot? = null
    var deliveryAddress: CheckoutDeliveryAddress? = null
    var mealVouchers: CheckoutMealVouchers? = null
    var paymentMethod: CheckoutPaymentMethod? = null
    var notes: NormeLio? = null
    var recap: CheckoutRecap? = null
    var disclaimer: List<DynamicStringComponent?>? = null
    var fieldOverage: String? = null
    var overageTooltip: String? = null
    var buttonConfirm: String? = null
    var confirmEnabled: Boolean? = null
    var disclaimerNotes: List<String>? = null
    var amount: Double? = null
    var currency: String? = null
    var modalWithContent: ModalWithContent? = null
    var plusReservedModal: ModalWithContent? = null
    var replacements: CheckoutReplacements? = null
    // A key seen twice is decoded twice and the later value wins, because each branch simply
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull fires when the key is present but decodes to null; an absent key is
        // caught later by missingProperty. Both produce Moshi's JsonDataException.
        0 -> header = (headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header",
            reader))
        1 -> alerts = alertsAdapter.fromJson(reader)
        2 -> deliverySlot = deliverySlotAdapter.fromJson(reader)
        3 -> deliveryAddress = deliveryAddressAdapter.fromJson(reader)
        4 -> mealVouchers = mealVouchersAdapter.fromJson(reader)
        5 -> paymentMethod = paymentMethodAdapter.fromJson(reader)
        // The JSON key "notes" fills normeLio, not the base-class notes property, which is
        // backed by disclaimer_notes.
        6 -> notes = notesAdapter.fromJson(reader)
        7 -> recap = (recapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recap", "recap",
            reader))
        8 -> disclaimer =disclaimerAdapter.fromJson(reader)
        // field_overage and overage_tooltip are optional, so a null or absent value just leaves
        // the local null.
        9 -> fieldOverage = nullableStringAdapter.fromJson(reader)
        10 -> overageTooltip = nullableStringAdapter.fromJson(reader)
        11 -> buttonConfirm = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonConfirm",
            "button_confirm", reader))
        12 -> confirmEnabled = (booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmEnabled",
            "confirm_enabled", reader))
        13 -> disclaimerNotes =disclaimerNotesAdapter.fromJson(reader)
        14 -> amount = (amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader))
        15 -> currency = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
            reader))
        16 -> modalWithContent = modalWithContentAdapter.fromJson(reader)
        // Uses the same adapter as index 16; only the local it fills differs.
        17 -> plusReservedModal = modalWithContentAdapter.fromJson(reader)
        18 -> replacements = replacementsAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          // selectName returns -1 without consuming the name, so skipName is needed before
          // skipValue discards the value and any nested content. For example, an unknown key
          // "foo": {"a": 1} is passed over whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked here, after the whole object has been read. For example, JSON
    // with header, recap, button_confirm, confirm_enabled and amount but no currency fails with
    // missingProperty for currency, while missing optional keys just become null.
    return CheckoutData(
        header = header ?: throw Util.missingProperty("header_", "header", reader),
        alerts = alerts,
        deliverySlot = deliverySlot,
        deliveryAddress = deliveryAddress,
        mealVouchers = mealVouchers,
        paymentMethod = paymentMethod,
        normeLio = notes,
        recap = recap ?: throw Util.missingProperty("recap", "recap", reader),
        disclaimer = disclaimer,
        fieldOverage = fieldOverage,
        overageTooltip = overageTooltip,
        buttonConfirm = buttonConfirm ?: throw Util.missingProperty("buttonConfirm", "button_confirm", reader),
        confirmEnabled = confirmEnabled ?: throw Util.missingProperty("confirmEnabled", "confirm_enabled", reader),
        disclaimerNotes = disclaimerNotes,
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        modalWithContent = modalWithContent,
        plusReservedModal = plusReservedModal,
        replacements = replacements)
  }

  /**
   * A name is written for every property, nulls included. With Moshi's JsonWriter, a null value
   * written while serializeNulls is off drops its pending name from the output.
   */
  override fun toJson(writer: JsonWriter, value: CheckoutData?) {
    // A null root object is rejected. The message points callers to nullSafe(), which wraps this
    // adapter so that it writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. normeLio is written under "notes", so
    // fromJson reads it back into the same field.
    writer.beginObject()
    writer.name("header")
    headerAdapter.toJson(writer, value.header)
    writer.name("alerts")
    alertsAdapter.toJson(writer, value.alerts)
    writer.name("delivery_slot")
    deliverySlotAdapter.toJson(writer, value.deliverySlot)
    writer.name("delivery_address")
    deliveryAddressAdapter.toJson(writer, value.deliveryAddress)
    writer.name("meal_vouchers")
    mealVouchersAdapter.toJson(writer, value.mealVouchers)
    writer.name("payment_method")
    paymentMethodAdapter.toJson(writer, value.paymentMethod)
    writer.name("notes")
    notesAdapter.toJson(writer, value.normeLio)
    writer.name("recap")
    recapAdapter.toJson(writer, value.recap)
    writer.name("disclaimer")
   disclaimerAdapter.toJson(writer, value.disclaimer)
    writer.name("field_overage")
    nullableStringAdapter.toJson(writer, value.fieldOverage)
    writer.name("overage_tooltip")
    nullableStringAdapter.toJson(writer, value.overageTooltip)
    writer.name("button_confirm")
    stringAdapter.toJson(writer, value.buttonConfirm)
    writer.name("confirm_enabled")
    booleanAdapter.toJson(writer, value.confirmEnabled)
    writer.name("disclaimer_notes")
    disclaimerNotesAdapter.toJson(writer, value.disclaimerNotes)
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("subscription_modal")
    modalWithContentAdapter.toJson(writer, value.modalWithContent)
    writer.name("plus_reserved_modal")
    modalWithContentAdapter.toJson(writer, value.plusReservedModal)
    writer.name("replacements")
    replacementsAdapter.toJson(writer, value.replacements)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 12 for "CheckoutData" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("CheckoutData").append(')')
  }
}
