package app.conversation4

/**
 * Called with the url of a link that the user tapped in a message cell.
 */
typealias LinkCallback = (String) -> Unit
