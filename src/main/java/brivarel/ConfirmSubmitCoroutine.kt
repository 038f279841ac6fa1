/*
 * Builds the update call from the birth date, gender, variant and selected options, and returns
 * its wrapped result to the caller, which is ConfirmClickedCoroutine through execute.
 */
package brivarel

import app.dynamictext.resourceApiCall
import app.profile.UpdateBrivaRelCall
import app.resource.Resource
import app.user.Gender
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel
import kotlin.jvm.internal.Ref

internal class ConfirmSubmitCoroutine(
    val viewModel: BrivaRelViewModel,
    val birthDate: Ref.ObjectRef<String>,
    val gender: Ref.ObjectRef<Gender>,
    val selections: Ref.ObjectRef<List<String>>,
) : suspend () -> Resource<ApiResponse<NextLinkResponse>> {
    override suspend fun invoke(): Resource<ApiResponse<NextLinkResponse>> {
        val service = viewModel.sessionScope
        val date = birthDate.element
        val selectedGender = gender.element
        // The variant comes from the navigation arguments. It is null when the key is missing or
        // the value is not a String.
        val variant = viewModel.args.navArgs.args["variant"] as? String
        // Each element is read at call time, so the request carries whatever the Ref holders
        // contain when the submit runs.
        val selected = selections.element
        return resourceApiCall(UpdateBrivaRelCall(service, date, selectedGender, variant, selected))
    }
}
