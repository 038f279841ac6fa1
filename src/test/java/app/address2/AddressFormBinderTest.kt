/*
 * Tests AddressFormBinder.buildSaveAddress against an AddressFormView proxy that reads field
 * values from fields and writes error messages into errors. The proxy dispatches by method name:
 * clearErrors empties errors, setXError stores its message under X, and getX returns fields[X].
 * Each test edits fields, and sometimes the form's fieldsToHide, before calling the binder. It
 * then checks the returned address or the collected errors.
 */
package app.address2

import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.FloorValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The address form's save: the typed fields become the address to save, or the missing required
 * fields get the form's error message and nothing is saved.
 */
class AddressFormBinderTest {

    /** What the form shows: field values read by the binder, and the errors it sets. */
    private val fields = mutableMapOf<String, Any?>(
        "FirstName" to "Anna", "LastName" to "Rossi", "PhonePrefix" to "+39 ", "PhoneNumber" to "3331234567",
        "Address" to "Via Roma", "StreetNumber" to "10", "PostalCode" to "20121", "City" to "Milano",
        "Province" to "MI", "AddressNotes" to "Rossi", "Floor" to FloorValue("2nd", "2"), "Elevator" to true,
    )
    /**
     * Keys are field names with the set prefix and Error suffix removed. A save that passes leaves
     * it empty.
     */
    private val errors = mutableMapOf<String, String?>()

    private val view = Proxy.newProxyInstance(
        AddressFormView::class.java.classLoader, arrayOf(AddressFormView::class.java)
    ) { _, method, args ->
        val name = method.name
        when {
            // clear() returns Unit, and let { null } makes the handler return null for this call.
            name == "clearErrors" -> errors.clear().let { null }
            // For example, setCityError("Required") stores errors["City"] = "Required".
            name.startsWith("set") && name.endsWith("Error") -> errors.put(name.removePrefix("set").removeSuffix("Error"), args[0] as String?).let { null }
            // For example, getFloor returns fields["Floor"]. A name missing from the map yields
            // null.
            name.startsWith("get") -> fields[name.removePrefix("get")]
            else -> null
        }
    } as AddressFormView

    /**
     * errorRequiredField "Required" is the message the failing tests expect in errors. floorValues
     * contains the FloorValue("2nd", "2") that the Floor field holds.
     */
    private val form = DeliveryAddressForm(
        modalTitle = null, addressInfoTitle = "Address", fieldFirstName = "First name", fieldLastName = "Last name",
        fieldAddress = "Address", fieldStreetNumber = "No.", fieldPostalCode = "Postal code", fieldFloor = "Floor",
        fieldElevator = emptyList(), fieldCity = "City", fieldProvince = "Province", fieldPhoneNumber = "Phone",
        fieldAddressNotes = "Doorbell", floorValues = listOf(FloorValue("Ground", "0"), FloorValue("2nd", "2")),
        elevatorTooltip = null, fieldElevatorYes = emptyList(), fieldElevatorNo = emptyList(),
        requiredDisclaimer = "* required", buttonSave = "Save", buttonCancel = "Cancel", buttonDelete = null,
        errorRequiredField = "Required", fieldsToHide = emptyList(), fieldsToDisable = emptyList(),
    )

    @Test
    fun aCompleteDeliveryFormBecomesTheAddressToSave() {
        // "loc-1" and "IT" come back unchanged as locationId and country.
        val address = AddressFormBinder(view).buildSaveAddress(form, true, "loc-1", "IT")

        assertNotNull(address)
        assertEquals("loc-1", address!!.locationId)
        assertEquals("IT", address.country)
        // Prefix "+39 " and number "3331234567" join as "+393331234567", so the prefix's trailing
        // space is dropped.
        assertEquals("+393331234567", address.phoneNumber)
        assertEquals("Via Roma", address.address)
        // The saved floor is the FloorValue's "2", not its label "2nd". The doorbell below comes
        // from the AddressNotes field.
        assertEquals("2", address.floor)
        assertEquals(true, address.elevator)
        assertEquals("Rossi", address.doorbell)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun missingRequiredFieldsShowTheFormErrorAndSaveNothing() {
        fields["City"] = ""
        fields["Elevator"] = null

        val address = AddressFormBinder(view).buildSaveAddress(form, true, "loc-1", "IT")

        assertNull(address)
        // Both the empty City and the null Elevator are flagged, and no other field is, so every
        // other preset value passes.
        assertEquals(mapOf("City" to "Required", "Elevator" to "Required"), errors)
    }

    @Test
    fun aMissingPhoneStopsTheSaveAfterTheOtherChecks() {
        fields["PhoneNumber"] = null
        fields["FirstName"] = null

        assertNull(AddressFormBinder(view).buildSaveAddress(form, true, "loc-1", "IT"))
        // The missing first name is still reported next to the phone, so the phone check does not
        // cut the other checks short.
        assertEquals(mapOf("FirstName" to "Required", "PhoneNumber" to "Required"), errors)
    }

    @Test
    fun aFormHidingTheFloorSavesNoFloor() {
        fields["Floor"] = null

        // With field_floor hidden, a null Floor is not treated as missing: an address is still
        // built, with no floor.
        val address = AddressFormBinder(view).buildSaveAddress(form.copy(fieldsToHide = listOf("field_floor")), true, "loc-1", "IT")

        assertNotNull(address)
        assertNull(address!!.floor)
    }
}
