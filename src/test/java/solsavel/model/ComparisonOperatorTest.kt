/*
 * Checks that ComparisonOperator's serializer maps a known name to its constant and maps a name it
 * does not know, such as STARTS_WITH, to UNKNOWN instead of failing.
 */
package solsavel.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ComparisonOperatorTest {

    @Test
    fun operatorUnknownToThisVersionDecodesAsUnknown() {
        assertEquals(ComparisonOperator.UNKNOWN, Json.decodeFromString(ComparisonOperator.Serializer, "\"STARTS_WITH\""))
    }

    @Test
    fun knownOperatorDecodesByName() {
        assertEquals(ComparisonOperator.NOT_EQUALS, Json.decodeFromString(ComparisonOperator.Serializer, "\"NOT_EQUALS\""))
    }
}
