/*
 * Holds a builder lambda for a Json instance that parses leniently, writes default values and adds
 * contextual serializers for types that have no built-in serializer.
 */
package app.network

import app.messaging.model.MessagingItem
import app.messaging.serialization.MessagingItemSerializer
import app.serialization.AnySerializer
import app.serialization.DateSerializer
import app.serialization.LocalDateTimeSerializer
import java.time.LocalDateTime
import java.util.Date
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

/**
 * Configures the Json instance and its [SerializersModule] with contextual serializers for
 * [LocalDateTime], [Date], [Any] and [MessagingItem].
 */
internal object JsonSettings {
	/**
	 * explicitNulls = false leaves null properties out when encoding and lets missing nullable
	 * fields decode as null, and ignoreUnknownKeys stops extra response fields from failing
	 * decoding.
	 */
	val instance: JsonBuilder.() -> Unit = {
		encodeDefaults = true
		ignoreUnknownKeys = true
		explicitNulls = false
		isLenient = true
		serializersModule = SerializersModule {
			// A contextual entry applies only where a property or lookup asks for the contextual
			// serializer of that class.
			contextual(LocalDateTime::class, LocalDateTimeSerializer)
			contextual(Date::class, DateSerializer)
			contextual(Any::class, AnySerializer)
			contextual(MessagingItem::class, MessagingItemSerializer)
		}
	}
}
