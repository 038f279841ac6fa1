package app.util

/** The link without surrounding blanks; null when nothing is left. */
fun String.normalizeLink(): String? = trim().takeIf { it.isNotEmpty() }
