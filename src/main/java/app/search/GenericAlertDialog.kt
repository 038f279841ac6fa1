/*
 * Holds the texts for a simple alert dialog; the title and both button labels may be null.
 */
package app.search

data class GenericAlertDialogData(val title: String?, val message: String, val buttonPositive: String?, val buttonNegative: String?)
