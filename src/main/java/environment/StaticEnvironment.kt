package environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed environments. Stored JSON is matched by these serial names; never rename them.
 * smPath is the environment's path sent to the backend; production sends none (see WebViewModel).
 * MOCK takes its target from the value kept under "mock_env_value" (EnvironmentHandler.getMockEnvValue).
 */
@Serializable
@SerialName("it.rallenex.rallenex.helper.environment.StaticEnvironment")
sealed class StaticEnvironment : Environment {

    @Serializable
    @SerialName("it.rallenex.rallenex.helper.environment.StaticEnvironment.CANARY")
    data object CANARY : StaticEnvironment() {
        override val smPath: String get() = "canary"
    }

    @Serializable
    @SerialName("it.rallenex.rallenex.helper.environment.StaticEnvironment.MOCK")
    data object MOCK : StaticEnvironment() {
        override val smPath: String get() = "mock"
    }

    @Serializable
    @SerialName("it.rallenex.rallenex.helper.environment.StaticEnvironment.PARROT")
    data object PARROT : StaticEnvironment() {
        override val smPath: String get() = "parrot"
    }

    @Serializable
    @SerialName("it.rallenex.rallenex.helper.environment.StaticEnvironment.PIGEON")
    data object PIGEON : StaticEnvironment() {
        override val smPath: String get() = "pigeon"
    }

    @Serializable
    @SerialName("it.rallenex.rallenex.helper.environment.StaticEnvironment.PRODUCTION")
    data object PRODUCTION : StaticEnvironment() {
        override val smPath: String get() = "production"
    }

    @Serializable
    @SerialName("it.rallenex.rallenex.helper.environment.StaticEnvironment.STAGING")
    data object STAGING : StaticEnvironment() {
        override val smPath: String get() = "staging"
    }

    @Serializable
    @SerialName("it.rallenex.rallenex.helper.environment.StaticEnvironment.TURKEY")
    data object TURKEY : StaticEnvironment() {
        override val smPath: String get() = "turkey"
    }
}
