/*
 * Links a Hilt-provided view model to a Scaffold screen. ClaimScreen reads the view model's state
 * and reacts to an error event. It then passes the texts to ClaimScaffold, which puts the header
 * in the top bar and hands the body to ClaimScaffoldContent along with the scaffold's padding
 * values.
 */
package app.claim.thankyou

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.architecture.ErrorResponseEvent
import app.dynamictext.applyBarTitle
import app.helpers.EmptyValues
import app.search.TitleBar

@Composable
internal fun ClaimScaffold(
    headerText: AnnotatedString,
    titleText: AnnotatedString,
    bodyText: AnnotatedString,
    buttonText: AnnotatedString,
    onButtonClick: () -> Unit
) {
    Scaffold(
        topBar = {
            HeaderText(
                headerText
            )
        },
    ) { paddingValues ->
        ClaimScaffoldContent(
            titleText = titleText,
            bodyText = bodyText,
            onButtonClick = onButtonClick,
            buttonText = buttonText,
        )(paddingValues)
    }
}

@Composable
internal fun HeaderText(
    text: AnnotatedString,
) {
    TitleBar(text)
}

@Composable
internal fun ClaimScreen() {
    val viewModel: OrderClaimThankYouViewModel = hiltViewModel()
    val state = viewModel.state
    // The safe cast means only an ErrorResponseFailure result of consumeEvent runs applyBarTitle;
    // any other result, or null, is skipped.
    val events = viewModel.consumeEvent(state.events)
    (events as? ErrorResponseEvent.ErrorResponseFailure)?.apply {
        applyBarTitle()
    }
    // The header is passed as it is, while a null title, body or button text falls back to
    // EmptyValues.EMPTY. The arguments are positional, so their order must match ClaimScaffold's
    // parameters.
    ClaimScaffold(
        state.header,
        state.title ?: EmptyValues.EMPTY,
        state.body ?: EmptyValues.EMPTY,
        state.buttonText ?: EmptyValues.EMPTY,
        viewModel::onButtonClicked
    )
}
