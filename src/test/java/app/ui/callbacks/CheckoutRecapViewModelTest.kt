/*
 * Checks the LiveData fields that CheckoutRecapViewModel publishes from applyRecap, given a
 * CheckoutRecap and a flag, and the messages it sends to an EditOrderView. With a discount code
 * and a disclaimer, it publishes the add-code button text, the remove-code title, the disclaimer
 * and its info; codeEnabled holds true, and the code is shown once as info. With an empty code, no
 * disclaimer and the flag false, the disclaimer is null, codeEnabled is false and no info is
 * shown.
 */
package app.ui.callbacks

import checkout.EditOrderView
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import it.rallenex.rallenex.data.model.checkout.CheckoutRecapSelection
import it.rallenex.rallenex.data.model.checkout.DiscountCodeForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout recap's fields as the recap section reads them, from the server's recap. */
@RunWith(RobolectricTestRunner::class)
class CheckoutRecapViewModelTest {

    private val disclaimer = listOf(DynamicStringComponent("Prices may vary"))

    /**
     * Only the discount code and whether the disclaimer is present vary. The other fields are
     * fixed texts that the assertions compare against.
     */
    private fun recap(discountCode: String?, withDisclaimer: Boolean) = CheckoutRecap(
        selection = CheckoutRecapSelection(discountCode = discountCode, automatic = false),
        cartRecap = CartRecap("recap", "cart-recap", null, null, null, null, null, null, null, null, null),
        buttonDiscountCode = listOf(DynamicStringComponent("Add a code")),
        buttonRemoveDiscountCode = "Remove code",
        discountCodeForm = DiscountCodeForm("Discount code", "Code", "Apply", "Cancel"),
        disclaimer = if (withDisclaimer) disclaimer else null,
        disclaimerInfo = "(info)",
        disclaimerDescription = null,
        buttonDismissDisclaimer = "OK",
        selmeNix = null,
        velraLix = null,
        satisfactionGuarantee = null,
    )

    /**
     * Records info messages so the test can check what the user was told; errors, retries and
     * exceptions are ignored.
     */
    private class RecordingView : EditOrderView {
        val infos = mutableListOf<String>()
        override fun showError(message: String) {}
        override fun showInfo(message: String) { infos += message }
        override fun onRetry() {}
        override fun onError(e: Exception) {}
    }

    @Test
    fun recapFieldsArePublishedForTheSection() {
        val viewModel = CheckoutRecapViewModel()
        val view = RecordingView()

        viewModel.applyRecap(recap(discountCode = "SUMMER10", withDisclaimer = true), true, view)

        assertEquals("Add a code", viewModel.components.value?.single()?.value)
        assertEquals("Remove code", viewModel.title.value)
        assertEquals(disclaimer, viewModel.disclaimer.value?.disclaimer)
        assertEquals("(info)", viewModel.disclaimer.value?.info)
        // An order being edited locks the discount code: the section disables its buttons.
        assertTrue(viewModel.enabled)
        assertEquals(true, viewModel.codeEnabled.value?.data)
        // The applied code is shown to the user.
        assertEquals(listOf("SUMMER10"), view.infos)
    }

    @Test
    fun noDisclaimerClearsItAndNoCodeShowsNothing() {
        val viewModel = CheckoutRecapViewModel()
        val view = RecordingView()

        // An empty code string is expected to produce no info message.
        viewModel.applyRecap(recap(discountCode = "", withDisclaimer = false), false, view)

        assertNull(viewModel.disclaimer.value)
        assertEquals(false, viewModel.codeEnabled.value?.data)
        assertTrue(view.infos.isEmpty())
    }
}
