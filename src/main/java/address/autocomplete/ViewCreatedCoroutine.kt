/*
 * Loads the autocomplete address screen content. When a non-null screen arrives, it stores the
 * screen on the view model and fills the state's labels. The stored screen later supplies the
 * allowed countries for searches and the missing street number message. When the fetch yields
 * null, the state is left untouched.
 */
package address.autocomplete

import app.dynamictext.toAnnotatedText
import kotlinx.coroutines.flow.update

internal class ViewCreatedCoroutine(
    private val viewModel: AutocompleteAddressViewModel,
) {

    suspend operator fun invoke() {

        viewModel
            .screenDelegate
            .getData(
                fetch = { viewModel.screenDelegate.screenRepository.getAutocompleteAddress() },
                errorProcessor = null
            )?.run {

                viewModel.addressScreen = this
                // The ignore list replaces addressIds only when the screen provides one; otherwise
                // the earlier value stays.
                mapsAutocompleteIgnoreList?.let { viewModel.addressIds = it }

                // This is true only when the nav arg "type" equals click_and_collect. A missing
                // type gives null, which falls back to false.
                val isCurrentActionVelraLix =
                    viewModel.args.navArgs.args["type"]?.equals("click_and_collect") ?: false

                val currentHintTitle =
                    if (isCurrentActionVelraLix) placeholderSearchVelraLix else placeholderSearch
                    
                val currentTitle =
                    if (isCurrentActionVelraLix) titleVelraLix else title
                    
                val currentDescription =
                    if (isCurrentActionVelraLix) descriptionVelraLix else description

                // Loading is turned off and the labels are replaced, while the existing content is
                // carried over as it was.
                viewModel.state.update {
                    it.copy(
                        loading = false,
                        labels = AutocompleteAddressLabels(
                            placeholderSearch = currentHintTitle.toAnnotatedText(),
                            title = currentTitle.toAnnotatedText(),
                            description = currentDescription.toAnnotatedText(),
                            errorEmpty = errorEmpty.toAnnotatedText(),
                            errorPredictionsNotFound = errorPredictionsNotFound.toAnnotatedText()
                        ),
                        content = it.content
                    )
                }
            }
    }
}
