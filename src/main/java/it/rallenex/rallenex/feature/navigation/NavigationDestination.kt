package it.rallenex.rallenex.feature.navigation

/**
 * Something AppNavigator hands to the root activity to act on: a route of the nav graph, a pop of
 * the back stack, a reset, an external intent or URL.
 */
interface NavigationDestination
