/*
 * Names the field an expression's comparison reads; the nested serializer receives all entries,
 * with UNKNOWN as its fallback.
 */
package solsavel.model

import kotlinx.serialization.Serializable
import app.serialization.DefaultEnumSerializer as FallbackEnumSerializer

@Serializable(with = TargetField.Serializer::class)
enum class TargetField {
    PATH,
    PAGE_TITLE,
    USER_TYPE,
    LANGUAGE,

    UNKNOWN,
    ;

    // Values that are not recognised decode as UNKNOWN.
    object Serializer : FallbackEnumSerializer<TargetField>(
        entries.toTypedArray(),
        UNKNOWN,
    )
}
