package environment

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The selected environment is kept as this JSON under "env_key"; what is written must read back
 * as the same environment.
 */
class StaticEnvironmentTest {

    @Test
    fun storedMockSelectionReadsBackAsMock() {
        val stored = Json.encodeToString(Environment.serializer(), StaticEnvironment.MOCK)

        assertSame(StaticEnvironment.MOCK, Json.decodeFromString(Environment.serializer(), stored))
    }

    @Test
    fun storedDynamicEnvironmentKeepsItsPaths() {
        val qa = DynamicEnvironment("sm-qa-12", "mace-windu-qa-7", "YODA: cart|main", null)

        val stored = Json.encodeToString(Environment.serializer(), qa)

        assertEquals(qa, Json.decodeFromString(Environment.serializer(), stored))
    }
}
