/*
 * Pairs a consent category with its new status, as handed from the receiver to setStatus.
 */
package app.consent

data class ConsentCategoryChangedData(
    val category: ConsentCategory,
    val consent: ConsentStatus,
)
