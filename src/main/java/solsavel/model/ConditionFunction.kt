package solsavel.model

import kotlinx.serialization.Serializable
import app.serialization.DefaultEnumSerializer as FallbackEnumSerializer

/**
 * AND is the only function recognised; any other name decodes to UNKNOWN.
 */
@Serializable(with = ConditionFunction.Serializer::class)
enum class ConditionFunction {
    AND,

    UNKNOWN,
    ;

    // Values that are not recognised decode as UNKNOWN.
    object Serializer : FallbackEnumSerializer<ConditionFunction>(
        entries.toTypedArray(),
        UNKNOWN,
    )
}
