package peldario

import app.screendata.logWithDefaults

class ErrorMessageAction(private val viewModel: PeldaRioViewModel): () -> Unit {
	override fun invoke() {
		val url = viewModel.uiState.value.cashbackLink
		// Without a cashback link this action does nothing.
		if (url != null) {
			viewModel.navigationHandler.logWithDefaults(url = url)
		}

	}
}
