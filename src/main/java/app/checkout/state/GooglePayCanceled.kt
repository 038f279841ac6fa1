package app.checkout.state

/**
 * The Google Pay sheet was closed without paying.
 */
object GooglePayCanceled : GooglePayResult()
