/*
 * Turns a consent broadcast into a category and status pair and passes it to the injected
 * ConsentManager; the intent action is read as the category id and the OTT_EVENT_STATUS int extra
 * as the status.
 */
package app.consent

import timber.log.Timber
import android.content.Context
import android.content.Intent
import javax.inject.Inject

class ConsentBroadcastReceiver : InjectingBroadcastReceiver() {
    @Inject lateinit var consentService: ConsentManager

    override fun onReceive(context: Context, intent: Intent) {
        // consentService is lateinit and throws if it is still unset when setStatus is reached
        // below.
        super.onReceive(context, intent)
        // A null action becomes the string null, which matches no category id, so the category is
        // UNKNOWN; a missing extra defaults to NOT_COLLECTED.
        val categoryChangedData =
            ConsentCategoryChangedData(
                category =
                    ConsentCategory.fromId(intent.action.toString()),
                consent = intent.getIntExtra(
                    "OTT_EVENT_STATUS",
                    ConsentStatus.NOT_COLLECTED.value,
                ).let { ConsentStatus.fromValue(it) },
            )
        Timber.d(
            "Received consent for ${categoryChangedData.category} with " +
                    "value: ${categoryChangedData.consent}",
        )
        consentService.setStatus(categoryChangedData)
    }
}
