/*
 * Action that, when invoked, passes the ui state's cashback link to logWithDefaults if present.
 */
package peldario

import app.screendata.logWithDefaults

internal class ErrorMessageAction(private val viewModel: PeldaRioViewModel): () -> Unit {
	override fun invoke() {
		val url = viewModel.uiState.cashbackLink
		if (url != null) {
			viewModel.navigationHandler.logWithDefaults(url = url)
		}

	}
}
