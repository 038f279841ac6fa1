package it.rallenex.rallenex.helper.extension

/**
 * A tracking value as a number: numbers as they are, numeric strings parsed; anything else
 * (non-numeric text, null, other types) counts as missing.
 */
fun Any?.anyToDoubleOrNull(): Double? = when (this) {
    is Number -> toDouble()
    is String -> toDoubleOrNull()
    else -> null
}
