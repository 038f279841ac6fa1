/*
 * Converts CreditCardForm to and from a JSON object, reading keys in any order into locals and
 * building the form after endObject. title, button_save and stripe_config are required and
 * non-null, disclaimer may be missing or null, and unknown keys are skipped. The stripe_config
 * object is handed to the StripeConfig adapter that the Moshi instance supplies, so the rules of
 * that adapter apply to the nested value.
 */
package it.rallenex.rallenex.data.model.creditcard

import it.rallenex.rallenex.data.model.checkout.StripeConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditCardFormJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<CreditCardForm>() {
	private val options = JsonReader.Options.of("title", "disclaimer", "button_save", "stripe_config")
	/**
	 * Non-null String adapter used for both title and button_save.
	 */
	private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
	private val disclaimerAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "disclaimer")
	/**
	 * Adapter for the nested object, looked up once at construction and reused for every read and
	 * write.
	 */
	private val stripeConfigAdapter: JsonAdapter<StripeConfig> =
		moshi.adapter(StripeConfig::class.java, emptySet(), "stripeConfig")

	override fun fromJson(reader: JsonReader): CreditCardForm {
		reader.beginObject()
		var title: String? = null
		var disclaimer: String? = null
		var buttonSave: String? = null
		var stripeConfig: StripeConfig? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					title = titleAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("title", "title", reader)
				}
				1 -> disclaimer = disclaimerAdapter.fromJson(reader)
				2 -> {
					buttonSave = titleAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("buttonSave", "button_save", reader)
				}
				3 -> {
					// A JSON null for stripe_config is rejected here rather than passed on to the
					// form.
					stripeConfig = stripeConfigAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("stripeConfig", "stripe_config", reader)
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Example: {"title":"Add card","button_save":"Save"} reaches this point without
		// stripeConfig, and missingProperty is thrown naming stripe_config.
		return CreditCardForm(
			title = title ?: throw Util.missingProperty("title", "title", reader),
			disclaimer = disclaimer,
			buttonSave = buttonSave
				?: throw Util.missingProperty("buttonSave", "button_save", reader),
			stripeConfig = stripeConfig
				?: throw Util.missingProperty("stripeConfig", "stripe_config", reader),
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value: CreditCardForm?,
	) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		titleAdapter.toJson(writer, value.title)
		writer.name("disclaimer")
		disclaimerAdapter.toJson(writer, value.disclaimer)
		writer.name("button_save")
		titleAdapter.toJson(writer, value.buttonSave)
		writer.name("stripe_config")
		stripeConfigAdapter.toJson(writer, value.stripeConfig)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(CreditCardForm)"
}
