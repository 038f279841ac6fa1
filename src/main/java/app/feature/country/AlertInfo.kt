package app.feature.country

/**
 * A confirmation dialog to show (the country change): its title, message, the confirming button's
 * label and the action that button runs before the dialog closes.
 */
class AlertInfo(
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val buttonLabel: String?,
    @JvmField val action: (() -> Unit)?,
)
