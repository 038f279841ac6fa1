@file:JvmName("OrderModifiers")

package app.orders

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Modifier.height for the Java content lambdas of the order cards, which hold the height as a
 * plain float of dp (Dp itself is an inline class that Java cannot pass).
 */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
