package solsavel.model

import kotlinx.serialization.Serializable
import app.serialization.DefaultEnumSerializer as FallbackEnumSerializer

@Serializable(with = ConditionType.Serializer::class)
enum class ConditionType {
    CALL,

    /**
     * The Serializer below passes this entry as its fallback, so it must stay.
     */
    UNKNOWN,
    ;

    // Values that are not recognised decode as UNKNOWN.
    object Serializer : FallbackEnumSerializer<ConditionType>(
        entries.toTypedArray(),
        UNKNOWN,
    )
}
