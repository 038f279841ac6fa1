package app.conversation4

/**
 * Called with the text of a message cell that the user tapped.
 */
typealias TextCallback = (String) -> Unit
