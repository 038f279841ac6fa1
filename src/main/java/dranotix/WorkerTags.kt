/*
 * Passes a fixed string to g_2.b once, when the object is first initialized.
 */
package dranotix

import T2.g_2

object WorkerTags {
    init {
        g_2.b("ConstraintTrkngWrkr")
    }

    @JvmField
    val DEFAULT_TAG_INDEX: Int = 0
}
