package app.architecture

/**
 * Marker for the actions a screen's UI sends to its view model (card, menu, widget actions...).
 */
interface UiAction
