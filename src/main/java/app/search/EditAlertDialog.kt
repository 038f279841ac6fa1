package app.search

/**
 * Title and message are required, while the hint and both buttons may be null.
 */
data class EditAlertDialog(val title: String, val message: String, val hint: String?, val buttonPositive: String?, val buttonNegative: String?)
