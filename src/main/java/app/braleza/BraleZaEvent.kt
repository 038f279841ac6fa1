/*
 * Sealed, so a when over these events can be exhaustive without else.
 */
package app.braleza

sealed interface BraleZaEvent {

    object NoOp : BraleZaEvent

    data class ShareUrl(val url: String) : BraleZaEvent

    data class LoadUrlInBrowser(val url: String) : BraleZaEvent
}
