package solsavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The explicit serial name keeps the wire name independent of this package.
@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Condition")
data class Condition(
    val type: ConditionType,
    val function: ConditionFunction,
    @SerialName("args")
    val expressions: List<Expression>,
)
