package checkout.deliveryslot

import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour

/**
 * The hour as this day lists it in one of its sections (an hour kept from an earlier list is
 * looked up again in the reloaded day), or null when the day does not offer it.
 */
internal fun Day.findHour(hour: Hour?): Hour? =
    hour?.let { sections.asSequence().flatMap { section -> section.hours.asSequence() }.firstOrNull { it == hour } }
