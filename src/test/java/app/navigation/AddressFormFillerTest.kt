/*
 * The view is a reflection proxy that records every method called on it, with its arguments.
 * AddressFormFiller, wrapping an AddressFormBinder over that view, is invoked once with a
 * DeliveryInput of the server's form and the saved address. The assertions read, by method name,
 * the last argument each setter got, and check which disable calls were made.
 */
package app.navigation

import app.address2.AddressFormBinder
import app.address2.AddressFormView
import app.address2.AddressInput
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData
import it.rallenex.rallenex.data.model.address.FloorValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The delivery address form is filled from the server's form and the saved address. */
@RunWith(RobolectricTestRunner::class)
class AddressFormFillerTest {

    /**
     * Method name and arguments of each view call, in call order.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val view = Proxy.newProxyInstance(
        AddressFormView::class.java.classLoader, arrayOf(AddressFormView::class.java),
    ) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        // Returns null for every call; the assertions only use the recorded calls.
        null
    } as AddressFormView

    /**
     * Wraps one text in the component list that the form's rich fields use.
     */
    private fun text(value: String) = listOf(DynamicStringComponent(value))

    /**
     * Lists city and postal code to disable; hides nothing. The "-" floor has an empty value.
     */
    private val form = DeliveryAddressForm(
        modalTitle = null, addressInfoTitle = "Delivery address", fieldFirstName = "Name",
        fieldLastName = "Surname", fieldAddress = "Street", fieldStreetNumber = "No.", fieldPostalCode = "ZIP",
        fieldFloor = "Floor", fieldElevator = text("Elevator?"), fieldCity = "City", fieldProvince = "Province",
        fieldPhoneNumber = "Phone", fieldAddressNotes = "Notes",
        floorValues = listOf(FloorValue("Ground", "0"), FloorValue("-", ""), FloorValue("First", "1")),
        elevatorTooltip = null, fieldElevatorYes = text("Yes"), fieldElevatorNo = text("No"),
        requiredDisclaimer = "* required", buttonSave = "Save", buttonCancel = "Cancel", buttonDelete = null,
        errorRequiredField = "Required", fieldsToHide = emptyList(),
        fieldsToDisable = listOf("field_city", "field_postal_code"),
    )

    /**
     * Notes are null and the floor is "1", so both the notes fallback and the floor selection are
     * exercised.
     */
    private val data = DeliveryAddressFormData(
        addressId = "a1", locationId = "l1", firstName = "Ada", lastName = "Lovelace", address = "Via Roma",
        streetNumber = "1", postalCode = "20100", floor = "1", elevator = true, city = "Milano", province = "MI",
        country = "it", phonePrefix = "+39", phone = "3331234567", addressNotes = null, doorbell = "Lovelace",
    )

    /**
     * Takes the last call of that name and needs exactly one argument. It throws if the method was
     * never called or took a different number of arguments.
     */
    private fun arg(name: String) = calls.last { it.first == name }.second.single()

    @Test
    fun deliveryFormShowsTheSavedAddressAndLocksTheListedFields() {
        AddressFormFiller(AddressFormBinder(view))(AddressInput.DeliveryInput(form, data))

        assertEquals("Delivery address", arg("showTitle"))
        assertEquals("Ada", arg("setFirstName"))
        // The prefix "+39" is passed with a trailing space.
        assertEquals("+39 ", arg("setPhonePrefix"))
        // Floors without a value are not offered; the saved floor is selected.
        assertEquals(listOf(FloorValue("Ground", "0"), FloorValue("First", "1")), arg("setFloorValues"))
        // The saved floor "1" is matched to its entry by value.
        assertEquals(FloorValue("First", "1"), arg("setFloor"))
        // Without notes the doorbell name is shown in the notes field.
        assertEquals("Lovelace", arg("setAddressNotes"))
        val names = calls.map { it.first }
        // "field_city" and "field_postal_code" lead to disableCity and disablePostalCode.
        assertTrue(names.containsAll(listOf("disableCity", "disablePostalCode")))
        // Fields not in fieldsToDisable, such as the first name, stay enabled.
        assertTrue("disableFirstName" !in names)
    }
}
