package app.base

/**
 * Marker of the UI hosts that show a screen's state: the activity, the widget fragments
 * (BaseWidgetFragment, and so AlertView) and the lifecycle-aware item views.
 */
interface ActivityCallbacks
