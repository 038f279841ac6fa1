package app.dialog

import app.screendata.DataConverters

class GetDialogCoroutine(
    private val viewModel: WidgetDialogViewModel,
    private val source: String,
    private val type: String,
    private val variant: String,
    private val arguments: Map<String, Any>
)  {
    suspend fun invoke() {

        // The dialog fetch goes through the shared screen-data path, with GetDialogLambda as the
        // call it runs.
        DataConverters.fetchScreenDataDefault(viewModel, false,
            GetDialogLambda(viewModel, source, type, variant, arguments),
            7
        )
    }
}
