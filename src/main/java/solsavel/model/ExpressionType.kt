package solsavel.model

import kotlinx.serialization.Serializable
import app.serialization.DefaultEnumSerializer as FallbackEnumSerializer

@Serializable(with = ExpressionType.Serializer::class)
enum class ExpressionType {
    /**
     * Separate from ConditionType.CALL, with its own serializer and fallback.
     */
    CALL,

    UNKNOWN,
    ;

    // Values that are not recognised decode as UNKNOWN.
    object Serializer : FallbackEnumSerializer<ExpressionType>(
        entries.toTypedArray(),
        UNKNOWN,
    )
}
