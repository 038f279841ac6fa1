/*
 * Drives the replacements section of checkout on top of CheckoutSectionViewModel, using the
 * replacements icon. The active flag gates both refreshIfActive and trackReplacements, so while it
 * is false neither the base behaviour nor any tracking runs. refreshContent builds a new section
 * state from the current one. It fills the title and description from replacements, or uses an
 * empty default when they are missing.
 */
package it.rallenex.rallenex.feature.checkout.replacements

import tracking.TrackingService

import textdefaults.TextDefaults

import androidx.lifecycle.MutableLiveData

import checkoutui.ReplacementsCommand

import it.rallenex.rallenex.data.model.checkout.CheckoutReplacements

import checkoutsection.CheckoutSectionViewModel

import extensions.parseStyledText
import extensions.toStyledText

import sectionicons.SectionIcon

import delegates.SharedDependencies

import app.resource.Event

class CheckoutReplacementsSectionViewModel(
    trackingService: TrackingService,
    sharedDeps: SharedDependencies
) : CheckoutSectionViewModel(
    trackingService,
    sharedDeps,
    SectionIcon.ICO_REPLACEMENTS
) {

    val stateData = MutableLiveData<Event<ReplacementsCommand>>()
    val state: MutableLiveData<Event<ReplacementsCommand>> = stateData

    val messageData = MutableLiveData<String>()
    val message: MutableLiveData<String> = messageData


    var replacements: CheckoutReplacements? = null
    var active: Boolean = false

    override fun refreshIfActive() {
        if (!active) return
        super.refreshIfActive()
    }

    override fun trackReplacements() {
        if (!active) return
        super.trackReplacements()
        // Each tracking in replacements is sent after the base tracking; nothing extra is sent
        // when replacements or its trackings are null.
        replacements?.trackings?.forEach { trackingService.track(it) }
    }

    override fun refreshContent() {

        val current = currentState()

        // Only title and description change in the copy. The title goes through parseStyledText
        // while the description uses toStyledText.
        val updated = current.copy(
            title = replacements?.title
                ?.let { parseStyledText(it) }
                ?: TextDefaults.EMPTY,
            description = replacements?.description
                ?.let {
                    it.toStyledText()
                } ?: TextDefaults.EMPTY
        )

        sectionState.value = updated

    }

}
