/*
 * content appends a lambda that draws ContentBlock with the given content lambda, bubble flag and
 * action, and BraleZa invokes every stored lambda with the single config it receives.
 */
package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.wrappers.ContentLambda
import callbacks.Action

/**
 * Holds composable content blocks and renders them in order.
 */
class ContentRegistry {
    val contentList: SnapshotStateList<@Composable (config: BraleZaConfig) -> Unit> =
        SnapshotStateList<@Composable (config: BraleZaConfig) -> Unit>()

    @Composable
    fun BraleZa(config: BraleZaConfig) {
        val list = contentList
        // size is read once, so blocks added during this loop are not drawn in the current pass.
        val size = list.size
        for (index in 0 until size) {
            list[index](config)
        }
    }

    fun content(
        contentLambda: ContentLambda,
        isBubble: Boolean,
        action: Action,
    ) {
        contentList.add { config ->
            ContentBlock(config, contentLambda, isBubble, Modifier, null, action)
        }
    }
}
