/*
 * Tests BrivaRelViewModel on its own. Each case builds it against proxy services whose getBrivaRel
 * answer the case supplies, then reads its state right after construction. The form stays the same
 * apart from its validation flags, while the stored birth date and gender change from case to
 * case. The UserApiService proxy fails on any call, so none of these cases may save. A navigator
 * proxy records navigateWithArgs calls into navigations for the failed-load case.
 */
package it.rallenex.rallenex.feature.profile.brivarel

import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.user.Gender
import it.rallenex.rallenex.data.model.profile.BrivaRelForm
import it.rallenex.rallenex.data.model.profile.BrivaRelFormData
import it.rallenex.rallenex.data.model.profile.ValidationFlags
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.BrivaRelResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The personal-information (age and gender) form: the view model loads it from the server when it
 * is created, fills the date fields from the stored birthday and checks the form.
 */
@RunWith(RobolectricTestRunner::class)
class BrivaRelViewModelTest {

    /**
     * Holds the first two arguments of each navigateWithArgs call, in call order.
     */
    private val navigations = mutableListOf<Pair<String?, Any?>>()

    /**
     * Sends every call on the proxied interface to answer, by method name. A method with no
     * arguments gets an empty array rather than null.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * The picker fields and all tracking are null, so only the three flags change what the form
     * requires.
     */
    private fun form(flags: ValidationFlags) = BrivaRelForm(
        title = "About you", age = null, fieldDay = "DD", fieldMonth = "MM", fieldYear = "YYYY",
        gender = null, fieldMale = null, fieldFemale = null, fieldNonBinary = null, fieldPicker = null,
        multiSelectionPicker = null, buttonClose = "Close", buttonConfirm = "Confirm",
        askLaterButton = "Later", flags = flags, trackingOpen = null, trackingAskLater = null,
        trackingConfirm = null
    )

    /** Builds the view model against a server that answers the form request with [answer]. */
    private fun viewModel(answer: () -> BrivaRelResponse): BrivaRelViewModel {
        // answer runs inside the getBrivaRel call, so an exception it throws reaches the view
        // model from that call. Because the exception is unchecked, it passes through the proxy
        // without being wrapped.
        val sm = service<SmApiService> { name, _ ->
            if (name == "getBrivaRel") ApiResponse(answer(), Metadata(null)) else error("not used: $name")
        }
        val user = service<UserApiService> { name, _ -> error("not used: $name") }
        // Returns null for every method, and records only navigateWithArgs calls.
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += (args[0] as String?) to args[1]
            null
        }
        val tracker = service<EventTracker> { _, _ -> null }
        return BrivaRelViewModel(
            ProfileServices(sm, user),
            tracker,
            navigator,
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            SavedStateHandle()
        )
    }

    @Test
    fun loadingTheFormFillsTheStoredBirthdayAndGenderAndAllowsConfirming() {
        val vm = viewModel {
            BrivaRelResponse(
                form(ValidationFlags(validateBirthday = true, validateGender = true, validatePicker = false)),
                BrivaRelFormData(birthDate = "1990-06-05", gender = Gender.FEMALE)
            )
        }

        assertEquals("About you", vm.form.value?.title)
        // The stored "1990-06-05" is split into day "5" and month "6", without leading zeros, and
        // year "1990".
        assertEquals("5", vm.day.value)
        assertEquals("6", vm.month.value)
        assertEquals("1990", vm.year.value)
        assertEquals(Gender.FEMALE, vm.gender.value)
        assertEquals(false, vm.birthDateMissing.value?.data)
        // Both flagged fields are filled, so confirming is allowed.
        assertEquals(true, vm.confirmEnabled.value)
    }

    @Test
    fun aBirthdayBefore1900IsRejected() {
        val vm = viewModel {
            BrivaRelResponse(
                form(ValidationFlags(validateBirthday = true, validateGender = false, validatePicker = false)),
                BrivaRelFormData(birthDate = "1899-12-31", gender = null)
            )
        }

        // The year is still filled from the stored date, yet the form counts as invalid.
        assertEquals("1899", vm.year.value)
        assertEquals(false, vm.formValid.value)
    }

    @Test
    fun aRequiredGenderThatIsMissingKeepsTheFormInvalid() {
        val vm = viewModel {
            BrivaRelResponse(
                form(ValidationFlags(validateBirthday = false, validateGender = true, validatePicker = false)),
                BrivaRelFormData(birthDate = null, gender = null)
            )
        }

        // A null birth date counts as missing; the required gender is also null, so validateForm
        // returns false.
        assertEquals(true, vm.birthDateMissing.value?.data)
        assertNull(vm.gender.value)
        assertFalse(vm.validateForm())
    }

    @Test
    fun anUnreadableBirthdayCountsAsMissing() {
        val vm = viewModel {
            BrivaRelResponse(
                form(ValidationFlags(validateBirthday = false, validateGender = false, validatePicker = false)),
                BrivaRelFormData(birthDate = "05/06/1990", gender = null)
            )
        }

        // "05/06/1990" is not in year-month-day form, so no date field is filled and the date
        // counts as missing. With no flags set, the form is still valid.
        assertNull(vm.day.value)
        assertEquals(true, vm.birthDateMissing.value?.data)
        assertTrue(vm.validateForm())
    }

    @Test
    fun aFailedLoadLeavesTheScreen() {
        val vm = viewModel { throw IllegalStateException("offline") }

        assertNull(vm.form.value)
        // The failed load leads to exactly one navigateWithArgs call, with null for both
        // arguments.
        assertEquals(listOf<Pair<String?, Any?>>(null to null), navigations)
    }
}
