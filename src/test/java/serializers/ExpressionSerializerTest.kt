/*
 * Checks that Expression's serializer decodes a bare JSON boolean as a BoolValue and a JSON object
 * as an ExpressionClass carrying its type, function, target and args. It also checks that a
 * BoolValue is written back as a bare boolean and that a JSON string is rejected with a
 * SerializationException.
 */
package serializers

import kotlinx.serialization.SerializationException
import solsavel.model.ComparisonOperator
import solsavel.model.Expression
import solsavel.model.ExpressionType
import solsavel.model.TargetField
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExpressionSerializerTest {

    @Test
    fun aBareBooleanIsAValueAndAnObjectIsAComparison() {
        val value = Json.decodeFromString(Expression.serializer(), "false")
        assertTrue(value is Expression.BoolValue && !value.value)

        val call = Json.decodeFromString(
            Expression.serializer(),
            """{"type":"CALL","function":"CONTAINS_ANY_STRING","target":"PATH","args":["/cart"]}""",
        ) as Expression.ExpressionClass
        assertEquals(ExpressionType.CALL, call.type)
        assertEquals(ComparisonOperator.CONTAINS_ANY_STRING, call.function)
        assertEquals(TargetField.PATH, call.target)
        // args holds raw JSON elements, so the single argument is a JsonPrimitive whose content is
        // the unquoted string.
        assertEquals("/cart", (call.args.single() as kotlinx.serialization.json.JsonPrimitive).content)
    }

    @Test
    fun aValueIsWrittenBackAsABareBoolean() {
        assertEquals("true", Json.encodeToString(Expression.serializer(), Expression.BoolValue(true)))
    }

    @Test(expected = SerializationException::class)
    fun aStringIsNeitherAValueNorAComparison() {
        // A JSON string fits neither shape, so decoding must throw; the test fails if no
        // SerializationException is raised.
        Json.decodeFromString(Expression.serializer(), "\"yes\"")
    }
}
