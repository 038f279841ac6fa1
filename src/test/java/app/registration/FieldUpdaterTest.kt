/*
 * FieldUpdater is called like a function with a RegistrationField and a new value, and writes into
 * the Compose state it wraps. Comparing the whole RegistrationFormUIState exposes any other field
 * changed by mistake.
 */
package app.registration

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class FieldUpdaterTest {

    @Test
    fun eachFieldChangesOnlyItsOwnValue() {
        val state = mutableStateOf(RegistrationFormUIState("Anna", "Rossi", "anna@example.com", "secret"))
        val updater = FieldUpdater(state)

        updater(RegistrationField.EMAIL, "new@example.com")
        assertEquals(RegistrationFormUIState("Anna", "Rossi", "new@example.com", "secret"), state.value)

        updater(RegistrationField.PWD, "changed")
        updater(RegistrationField.FIRST_NAME, "Bea")
        updater(RegistrationField.LAST_NAME, "Bianchi")
        assertEquals(RegistrationFormUIState("Bea", "Bianchi", "new@example.com", "changed"), state.value)
    }
}
