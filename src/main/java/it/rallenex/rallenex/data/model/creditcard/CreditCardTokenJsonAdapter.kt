/*
 * Converts CreditCardToken to and from JSON, requiring a non-null token and treating
 * setup_intent_id as optional. When setup_intent_id is present, even as null, the primary
 * constructor is called. When the key is absent, the constructor that applies Kotlin default
 * values is found by reflection and cached.
 */
package it.rallenex.rallenex.data.model.creditcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreditCardTokenJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<CreditCardToken>() {
	private val options = JsonReader.Options.of("token", "setup_intent_id")
	private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
	private val setupIntentIdAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "setupIntentId")

	/**
	 * Volatile so that a constructor stored by one thread is visible to others. It is filled on
	 * the first read that lacks setup_intent_id.
	 */
	@Volatile
	private var cachedConstructor: Constructor<CreditCardToken>? = null

	override fun fromJson(reader: JsonReader): CreditCardToken {
		reader.beginObject()
		var token: String? = null
		var setupIntentId: String? = null
		// Bit mask of the parameters that still need their default. -1 sets every bit; -3 (binary
		// ...11111101) clears bit 1, the setupIntentId slot, once that key has been read.
		var mask = -1

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					token = tokenAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("token", "token", reader)
				}
				1 -> {
					setupIntentId = setupIntentIdAdapter.fromJson(reader)
					mask = -3
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Only -3 means that every parameter with a default was supplied. Otherwise the mask stays
		// -1, and bit 1 makes the default constructor give setupIntentId its default.
		return if (mask == -3) {
			CreditCardToken(
				token = token ?: throw Util.missingProperty("token", "token", reader),
				setupIntentId = setupIntentId,
			)
		} else {
			// Synthetic constructor that applies the default for the missing setup_intent_id
			val constructor: Constructor<CreditCardToken> = cachedConstructor
				?: CreditCardToken::class.java
					.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					)
					.also { cachedConstructor = it }
			// The arguments follow the default constructor's parameter order: token,
			// setupIntentId, the mask, and null for the marker slot.
			constructor.newInstance(
				token ?: throw Util.missingProperty("token", "token", reader),
				setupIntentId,
				mask,
				null,
			)
		}
	}

	override fun toJson(
		writer: JsonWriter,
		value: CreditCardToken?,
	) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("token")
		tokenAdapter.toJson(writer, value.token)
		writer.name("setup_intent_id")
		setupIntentIdAdapter.toJson(writer, value.setupIntentId)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(CreditCardToken)"
}
