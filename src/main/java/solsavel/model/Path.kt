/*
 * Serializable path record holding an id and version under snake_case keys, plus its condition.
 */
package solsavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Path")
data class Path(
    @SerialName("path_id")
    val pathId: String,
    @SerialName("zrl_version")
    val zrlVersion: String,
    val condition: Condition
)
