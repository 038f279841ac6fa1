package it.rallenex.rallenex.data.model.screen

/**
 * The product screen's entry in Screens. This version reads no texts from it.
 */
class ProductScreen : Screen("product")
