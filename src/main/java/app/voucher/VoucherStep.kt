package app.voucher

/**
 * A tap on a meal voucher's quantity buttons: the change it makes to that voucher's quantity.
 */
enum class VoucherStep(val step: Int) {
    INCREASE(1),
    DECREASE(-1),
}
