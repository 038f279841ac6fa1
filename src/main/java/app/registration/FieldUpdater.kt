/*
 * Writes one registration field into Compose form state by replacing the whole
 * RegistrationFormUIState with a copy, so observers recompose while the other three fields keep
 * their values.
 */
package app.registration

import androidx.compose.runtime.MutableState

class FieldUpdater(val subject: MutableState<RegistrationFormUIState>) :
    Function2<RegistrationField, String, Unit> {
    override fun invoke(field: RegistrationField, value: String) {
        when (field) {
            RegistrationField.FIRST_NAME -> subject.value = subject.value.copy(firstName = value)
            RegistrationField.LAST_NAME -> subject.value = subject.value.copy(lastName = value)
            RegistrationField.EMAIL -> subject.value = subject.value.copy(email = value)
            RegistrationField.PWD -> subject.value = subject.value.copy(password = value)
        }
    }
}
