package app.voucher

/**
 * What the meal-voucher section of the checkout shows: the login button when the user is not
 * signed in to the voucher provider (NotSignedIn), or the vouchers to choose from (SignedIn).
 */
sealed interface MealVouchersContent
