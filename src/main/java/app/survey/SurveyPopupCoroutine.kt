/*
 * Fetches the popup screen for one survey id by casting the adapter's target to the network
 * service; any other target type throws ClassCastException.
 */
package app.survey

import app.bridge.ProxyAdapter
import it.rallenex.rallenex.data.source.network.SmApiService

class SurveyPopupCoroutine(
    private val projection: ProxyAdapter,
    private val surveyId: String
) {
    suspend fun getPopupScreenResponse(): Any? {
        val smApiService = projection.target as SmApiService
        return smApiService.getSurveyPopupScreen(surveyId)
    }
}
