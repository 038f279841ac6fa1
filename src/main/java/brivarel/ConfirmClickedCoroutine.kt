/*
 * Runs the confirm step: it submits the form through the view model, then logs any returned
 * tracking and posts the next link as a one-shot event.
 */
package brivarel

import app.resource.Event
import app.user.Gender
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class ConfirmClickedCoroutine(
    val viewModel: BrivaRelViewModel,
    val birthDate: Ref.ObjectRef<String>,
    val gender: Ref.ObjectRef<Gender>,
    val selections: Ref.ObjectRef<List<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The Ref holders are read only when the submit runs, so their values are the ones current
        // at that moment.
        val response = viewModel.execute(
            true,
            ConfirmSubmitCoroutine(viewModel, birthDate, gender, selections)
        )
        if (response != null) {
            val tracking = response.tracking
            if (tracking != null) {
                viewModel.trackingService.logTrackings(tracking)
            }
            // Tracking is logged before navigation is triggered. A null response posts nothing.
            viewModel.mutableNextLink.setValue(Event(response.nextLink))
        }
    }
}
