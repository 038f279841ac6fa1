package addtocart

import androidx.compose.ui.unit.dp

/**
 * Minimum height of the add-to-cart buttons and of the quantity stepper, so the compact add
 * button and the stepper that replaces it take the same space (LayoutDefaults.java, the compiled
 * form of these defaults, holds it as its static 34).
 */
val ButtonMinHeight = 34.dp
