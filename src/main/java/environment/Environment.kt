/*
 * Sealed serializable environment type; each implementation supplies an sm path.
 */
package environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.rallenex.rallenex.helper.environment.Environment")
sealed interface Environment {
    val smPath: String
}
