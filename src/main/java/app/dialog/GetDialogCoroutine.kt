/*
 * Hands the dialog fetch to the view model's refresh. GetDialogLambda does the request, and its
 * untyped result is cast to the type refresh expects.
 */
package app.dialog

import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class GetDialogCoroutine(
    private val viewModel: WidgetDialogViewModel,
    private val source: String,
    private val type: String,
    private val variant: String,
    private val arguments: Map<String, Any>
)  {
    suspend fun invoke() {

        viewModel.refresh(false, false, 0) {
            // Only Resource is checked at runtime, so a wrong payload type shows up later, where
            // the data is read.
            @Suppress("UNCHECKED_CAST")
            GetDialogLambda(viewModel, source, type, variant, arguments).invoke() as Resource<ApiResponse<ScreenData>>
        }
    }
}
