/*
 * Lists the comparisons an expression applies between its target field and its args, decoded
 * through the nested Serializer.
 */
package solsavel.model

import kotlinx.serialization.Serializable
import app.serialization.DefaultEnumSerializer as FallbackEnumSerializer

@Serializable(with = ComparisonOperator.Serializer::class)
enum class ComparisonOperator {
    EQUALS,
    NOT_EQUALS,
    CONTAINS_ANY_STRING,
    CONTAINS_NONE_STRING,

    /**
     * UNKNOWN is the fallback, so it must stay among the entries.
     */
    UNKNOWN,
    ;

    // Values that are not recognised decode as UNKNOWN.
    object Serializer : FallbackEnumSerializer<ComparisonOperator>(
        entries.toTypedArray(),
        UNKNOWN,
    )
}
