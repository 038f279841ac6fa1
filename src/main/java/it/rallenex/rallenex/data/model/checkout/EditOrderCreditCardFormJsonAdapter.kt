/*
 * Maps EditOrderCreditCardForm to and from a JSON object with one required "stripe_config" key.
 * The nested value is handled by the StripeConfig adapter taken from the Moshi instance, and
 * unknown keys are skipped when reading.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditOrderCreditCardFormJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditOrderCreditCardForm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stripe_config")

  private val stripeConfigAdapter: JsonAdapter<StripeConfig> =
      moshi.adapter(StripeConfig::class.java, emptySet(), "stripeConfig")

  /**
   * The 45 passed to buildString is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("EditOrderCreditCardForm").append(')') }

  override fun fromJson(reader: JsonReader): EditOrderCreditCardForm {
    var stripeConfig: StripeConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value under stripe_config throws here, and a missing key throws after the loop,
        // so a returned form always holds a non-null StripeConfig.
        0 -> stripeConfig = stripeConfigAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("stripeConfig", "stripe_config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditOrderCreditCardForm(
        stripeConfig = stripeConfig ?: throw Util.missingProperty("stripeConfig",
            "stripe_config", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EditOrderCreditCardForm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stripe_config")
    stripeConfigAdapter.toJson(writer, value.stripeConfig)
    writer.endObject()
  }
}
