package app.stripe

/**
 * Where the checkout gets its Stripe client and publishable key from (StripeProvider).
 */
interface StripeSource
