package it.rallenex.rallenex.data.model.screen

/**
 * The shopping-list recovery screen's entry in Screens. This version reads no texts from it.
 */
class ShoppingListRecoverScreen : Screen("shopping_list_recover")
