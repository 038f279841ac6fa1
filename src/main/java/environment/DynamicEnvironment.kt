/*
 * Holds an environment given by an sm path and label, plus optional mw path and label.
 */
package environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.rallenex.rallenex.helper.environment.DynamicEnvironment")
data class DynamicEnvironment(
    override val smPath: String,
    val mwPath: String?,
    val smLabel: String,
    val mwLabel: String?
) : Environment
