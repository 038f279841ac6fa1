/*
 * Builds the popup view model on two proxies. The API proxy accepts only getSurveyPopupScreen; it
 * records the requested survey id and returns a fixed title and text with the given buttons. The
 * navigator proxy records each navigateWithArgs target. The survey id reaches the view model
 * through SavedStateHandle under surveyId. The request has already been made when the constructor
 * returns, so the tests read the state straight after building it.
 */
package survey.popup

import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.SurveyPopupResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The survey invitation popup: it loads the survey of its link, the first button proceeds (opens
 * the survey's link) and the second dismisses; a survey with one button has no dismiss button.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyPopUpViewModelTest {

    private val surveys = mutableListOf<String>()
    private val navigations = mutableListOf<String?>()

    /**
     * Only the text and link vary; the id is "w-" plus the text, e.g. button("Start", ...) gets id
     * w-Start, the style is always PRIMARY and every trailing field is null.
     */
    private fun button(text: String, link: String?) = Button(
        "w-$text", "button", Button.ButtonStyle.PRIMARY, listOf(DynamicStringComponent(text)), link,
        null, null, null, null, null, null, null, null, null, null, null
    )

    private fun viewModel(buttons: List<Button>): SurveyPopUpViewModel {
        // Any other API method fails the require check, so a call beyond getSurveyPopupScreen
        // makes the test fail.
        val sm = Proxy.newProxyInstance(SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
            require(method.name == "getSurveyPopupScreen") { "not used: ${method.name}" }
            surveys += args[0] as String
            ApiResponse(SurveyPopupResponse(listOf(DynamicStringComponent("Two minutes?")), listOf(DynamicStringComponent("Tell us")), buttons), Metadata(null))
        } as SmApiService
        val navigator = Proxy.newProxyInstance(AppNavigator::class.java.classLoader, arrayOf(AppNavigator::class.java)) { _, method, args ->
            if (method.name == "navigateWithArgs") navigations += args[0] as String?
            null
        } as AppNavigator
        return SurveyPopUpViewModel(
            navigator, sm, NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            SavedStateHandle(mapOf("surveyId" to "s-5"))
        )
    }

    @Test
    fun theSurveyIsLoadedAndItsFirstButtonProceeds() {
        val vm = viewModel(listOf(button("Start", "https://survey/s-5"), button("Not now", null)))

        assertEquals(listOf("s-5"), surveys)
        assertEquals("Two minutes?", vm.state.title.text)
        // The second button becomes the dismiss button, and its single text component holds Not
        // now.
        assertEquals("Not now", vm.state.buttonDismiss?.button?.single()?.value)

        // Proceeding navigates to the first button's link, which must be the only recorded
        // navigation.
        vm.onProceedClicked(vm.state.buttonProceed!!)

        assertEquals(listOf<String?>("https://survey/s-5"), navigations)
    }

    @Test
    fun aSingleButtonSurveyHasNoDismiss() {
        val vm = viewModel(listOf(button("Start", "https://survey/s-5")))

        assertNull(vm.state.buttonDismiss)
    }
}
