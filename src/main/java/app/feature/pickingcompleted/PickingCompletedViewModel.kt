/*
 * Loads the picking-completed screen content once, when the view model is created, and exposes it
 * as three LiveData streams plus the button link. The order id and pick-up token come from the
 * "velraLixArgs" entry of the saved state. The call goes through execute from the delegated
 * RecaptchaRunner, and a null result pops the back stack instead of publishing anything.
 */
package app.feature.pickingcompleted

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.checkout.CheckoutNetworkSource
import app.clickcollect.data.GetPickingCompletedCall
import app.dynamictext.resourceApiCall
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixArgs
import kotlinx.coroutines.launch

class PickingCompletedViewModel(
    private val repository: CheckoutNetworkSource,
    private val delegate: NetworkStatusDelegate,
    private val navigationHandler: AppNavigator,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RecaptchaRunner by delegate {

  private val _components = MutableLiveData<List<DynamicStringComponent>>()
  val components = _components as LiveData<List<DynamicStringComponent>>

  private val _footer = MutableLiveData<List<DynamicStringComponent>>()
  val footer = _footer as LiveData<List<DynamicStringComponent>>

  private val _button = MutableLiveData<Button>()
  val button = _button as LiveData<Button>

  /**
   * Set from the loaded button link. It stays null until loading succeeds, and also after a failed
   * or skipped load.
   */
  var link: String? = null

  init {
    val args = savedStateHandle.get<String>("velraLixArgs")?.let { args ->
      VelraLixArgs.navType.parseValue(args) as VelraLixArgs
    }
    // Without saved arguments no request is made, and the LiveData never receive a value.
    if (args != null) {
      viewModelScope.launch {
        val response =
            execute(true) {
                  resourceApiCall {
                    GetPickingCompletedCall(repository, args.orderId, args.pickUpToken)()
                  }
                }
                ?: run {
                  // return@launch skips every assignment below, so observers get no value from a
                  // failed load.
                  navigationHandler.popBackStack()
                  return@launch
                }
        // title feeds components and subtitle feeds footer; the fragment wiring turns both into
        // styled text.
        _components.value = response.title
        _footer.value = response.subtitle
        _button.value = response.button
        link = response.button.link
      }
    }
  }
}
