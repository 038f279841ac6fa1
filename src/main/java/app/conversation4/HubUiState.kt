package app.conversation4

/**
 * Opens the file at the url it is given; a file message cell calls it when tapped.
 */
typealias HubUiState = (String) -> Unit
