/*
 * Models one argument of a condition: a literal boolean, or a call comparing a target field
 * against raw JSON args, decoded by ExpressionSerializer.
 */
package solsavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.ExpressionSerializer

@Serializable(with = ExpressionSerializer::class)
sealed class Expression {
    /**
     * Not a data class, so two BoolValue instances with the same value are not equal.
     */
    @Serializable
    @SerialName("BoolValue")
    class BoolValue(
        val value: Boolean,
    ) : Expression()

    @Serializable
    @SerialName("ExpressionClass")
    data class ExpressionClass(
        val type: ExpressionType,
        val function: ComparisonOperator,
        val target: TargetField,
        val args: List<kotlinx.serialization.json.JsonElement>,
    ) : Expression()
}
