package app.checkout.state

/**
 * Outcome of the Google Pay sheet: GooglePaySuccess with the payment data, GooglePayError with
 * the status the sheet closed with (null when it gave none), or a cancellation.
 */
abstract class GooglePayResult
