/*
 * Converts an Availability model into an AvailabilityUIState, copying plain fields unchanged and
 * turning text fields into annotated strings.
 */
package availability.ui

import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText
import it.rallenex.rallenex.data.model.Availability

/**
 * Each nullable text source stays null rather than becoming an empty string; the model's address
 * becomes pickup, and slotToShow and slotToShowText are always null here.
 */
fun Availability.toAvailabilityUIState(): AvailabilityUIState =
    AvailabilityUIState(
        link = link,
        latitude = latitude,
        longitude = longitude,
        storeId = storeId,
        funnelAvailability = funnelAvailability,
        viewMapTitle = viewMapTitle,
        linkFirstAvailability = linkFirstAvailability,
        title = title?.buildAnnotatedString(),
        footerLabel = footerLabel?.buildAnnotatedString(),
        footerIcon = footerIcon,
        pickup = address?.buildAnnotatedString(),
        viewMap = viewMapButton?.toAnnotatedText(),
        content = content?.toAnnotatedText(),
        slotToShowText = null,
        slotToShow = null,
        showFirstAvailability = showFirstAvailability,
        style = style
    )
