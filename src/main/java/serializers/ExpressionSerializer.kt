/*
 * The whole JSON element is read first, and its shape picks the case: a primitive must be a
 * boolean, and an object goes to the generated ExpressionClass serializer through the same Json
 * instance, so that instance's settings apply. Writing mirrors this, so true round-trips as
 * BoolValue(true) and back to true. Any other decoder or encoder is rejected at once.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import solsavel.model.Expression

/**
 * An expression is either a bare JSON boolean (Expression.BoolValue) or an object describing a
 * comparison (Expression.ExpressionClass). Works with the Json format only.
 */
object ExpressionSerializer : KSerializer<Expression> {

    /**
     * The descriptor holds only the name and the sealed kind, with no elements, because the case
     * is decided from the JSON shape in deserialize.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("solsavel.model.Expression", PolymorphicKind.SEALED)

    override fun deserialize(decoder: Decoder): Expression {
        val input = decoder as? JsonDecoder
            ?: throw SerializationException("Expression can be read from JSON only")
        val element = input.decodeJsonElement()
        if (element is JsonPrimitive) {
            // booleanOrNull checks only the primitive's content, so a number such as 1 or a JSON
            // null gives null and throws here.
            val value = element.booleanOrNull
                ?: throw SerializationException("Expected a boolean or an expression object, got $element")
            return Expression.BoolValue(value)
        }
        // Arrays are the only JSON shape left to reach this check.
        if (element !is JsonObject) {
            throw SerializationException("Expected a boolean or an expression object, got $element")
        }
        return input.json.decodeFromJsonElement(Expression.ExpressionClass.serializer(), element)
    }

    override fun serialize(encoder: Encoder, value: Expression) {
        val output = encoder as? JsonEncoder
            ?: throw SerializationException("Expression can be written to JSON only")
        // The when is exhaustive over the two sealed cases, so adding a new Expression subclass
        // requires a branch here.
        when (value) {
            is Expression.BoolValue -> output.encodeJsonElement(JsonPrimitive(value.value))
            is Expression.ExpressionClass ->
                output.encodeJsonElement(output.json.encodeToJsonElement(Expression.ExpressionClass.serializer(), value))
        }
    }
}
