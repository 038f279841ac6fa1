package extensions

/**
 * A missing flag counts as false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * Only an explicit true counts as true.
 */
fun Boolean?.isTrue(): Boolean = this == true
