/*
 * Reads and writes a StripeConfig as a JSON object holding one publishable_key string, which must
 * be present and non-null. Any other key is skipped.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StripeConfigJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<StripeConfig>() {
	private val options = JsonReader.Options.of("publishable_key")
	private val publishableKeyAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "publishableKey")

	override fun fromJson(reader: JsonReader): StripeConfig {
		reader.beginObject()
		var publishableKey: String? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit null fails here, and the error names both the property and the JSON
				// key.
				0 -> {
					publishableKey = publishableKeyAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("publishableKey", "publishable_key", reader)
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Reached after endObject; if publishable_key never appeared, missingProperty is thrown
		// instead of the object being built.
		return StripeConfig(
			publishableKey = publishableKey
				?: throw Util.missingProperty("publishableKey", "publishable_key", reader),
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value: StripeConfig?,
	) {
		// Writing null is refused; for nullable values the caller must apply nullSafe.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("publishable_key")
		publishableKeyAdapter.toJson(writer, value.publishableKey)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(StripeConfig)"
}
