/*
 * Builds a sealed-class serializer for StaticEnvironment by hand, pairing each listed subclass
 * with its own serializer.
 */
package environment

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Each invocation builds a fresh serializer.
 */
class StaticEnvironmentProvider : () -> KSerializer<StaticEnvironment> {
    /**
     * The opt-in is needed because SealedClassSerializer is internal serialization API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<StaticEnvironment> {
        // Classes and serializers are matched by position, so a new subclass must go into both
        // arrays at the same index.
        return SealedClassSerializer(
            "it.rallenex.rallenex.helper.environment.StaticEnvironment",
            StaticEnvironment::class,
            arrayOf(
                StaticEnvironment.CANARY::class,
                StaticEnvironment.MOCK::class,
                StaticEnvironment.PARROT::class,
                StaticEnvironment.PIGEON::class,
                StaticEnvironment.PRODUCTION::class,
                StaticEnvironment.STAGING::class,
                StaticEnvironment.TURKEY::class
            ),
            arrayOf(
                StaticEnvironment.CANARY.serializer(),
                StaticEnvironment.MOCK.serializer(),
                StaticEnvironment.PARROT.serializer(),
                StaticEnvironment.PIGEON.serializer(),
                StaticEnvironment.PRODUCTION.serializer(),
                StaticEnvironment.STAGING.serializer(),
                StaticEnvironment.TURKEY.serializer()
            )
        )
    }
}
